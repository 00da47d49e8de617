/*
 * Copies the app's layout, view and string resource ids into named constants for the Agora code;
 * each constant holds the same value as its R counterpart.
 */
package com.zalveren.agora;

import com.zalveren.miaolive.R;

/**
 * The app resources that the Agora fragments use, by group.
 */
public final class ResourceIds {
    /**
     * Private: the class only groups constants and is never instantiated.
     */
    private ResourceIds() {
    }

    public static final class LayoutIds {
        public static final int video_call_fragment = R.layout.video_call_fragment;
        public static final int pk_fragment = R.layout.pk_fragment;
        public static final int layout_myself_camera_close_tip = R.layout.layout_myself_camera_close_tip;
        public static final int layout_other_camera_close_tip = R.layout.layout_other_camera_close_tip;
        public static final int layout_not_see_user_tip = R.layout.layout_not_see_user_tip;
    }

    /**
     * Ids of views that sit inside the layouts above.
     */
    public static final class ViewIds {
        public static final int pk_live_root = R.id.pk_live_root;
        public static final int fl_oneself = R.id.fl_oneself;
        public static final int fl_other = R.id.fl_other;
        public static final int cl_camera_preview = R.id.cl_camera_preview;
        public static final int layout_big = R.id.layout_big;
        public static final int remote_video_view_container = R.id.remote_video_view_container;
        public static final int group_camera_close = R.id.group_camera_close;
        public static final int tv_camera_close = R.id.tv_camera_close;
    }

    public static final class StringIds {
        /**
         * RtcEngineHolder.start reads this string and passes it as the app id to RtcEngine.create.
         */
        public static final int private_app_id = R.string.private_app_id;
        public static final int already_close_camera = R.string.already_close_camera;
        public static final int other_close_tip = R.string.other_close_tip;
        public static final int nojurisdiction_video_anchor_tip = R.string.nojurisdiction_video_anchor_tip;
        public static final int nojurisdiction_video_user_tip = R.string.nojurisdiction_video_user_tip;
    }
}
