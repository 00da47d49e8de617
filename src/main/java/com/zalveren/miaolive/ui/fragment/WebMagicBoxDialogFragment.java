package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;

import com.zalveren.miaolive.model.User;

/**
 * The magic box H5 page of a room, as a bottom sheet over the room. The page gets the user idx
 * appended to the url it is opened with.
 */
public class WebMagicBoxDialogFragment extends WebBottomDialogFragment {

    public static WebMagicBoxDialogFragment newInstance(String url) {
        WebMagicBoxDialogFragment fragment = new WebMagicBoxDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("heightDp", 480);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (url != null) {
            url = url + (url.contains("?") ? "&" : "?") + "useridx=" + User.get().getIdx();
        }
    }
}
