/*
 * Shows up to 20 room-user avatars plus one trailing cell that counts the remaining online users.
 * The constructor and updateData both rebuild the private items list through fillList. convert
 * then draws each position either as a user cell or as the count cell. A user cell gets a grade
 * border, the avatar or a default head, a level or potential badge and an optional frame effect.
 * updateData is throttled through a static timestamp that every instance shares.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.adapter.CommonAdapter;
import com.app.ui.adapter.ViewHolder;
import com.tg.base.util.LevelResources;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.EnterEffectManager;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.LevelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends CommonAdapter<RoomUser> {

    private int itemSize;
    /**
     * Online users beyond those in the list given to updateData, never below 0; the trailing cell
     * shows this number.
     */
    private int extraCount;

    /**
     * Static, so the 500 ms throttle in updateData applies to all GalleryAdapter instances
     * together, not to each one on its own.
     */
    private static long lastRefreshTime;

    public GalleryAdapter(FragmentActivity activity, List<RoomUser> userList) {
        super(activity, R.layout.gallery_item, userList);
        inflater = LayoutInflater.from(activity);
        itemSize = DensityUtil.dpToPx(33);
        // A new list is assigned before fillList clears and refills it; the caller's list is only
        // read.
        items = new ArrayList<>();
        fillList(userList);
    }

    /**
     * Copies at most the first 20 users into items, and a null list leaves items empty. For 25
     * users, indices 0 to 19 are copied.
     */
    private void fillList(List<RoomUser> users) {
        items.clear();
        if (users != null) {
            if (users.size() <= 20) {
                items.addAll(users);
            } else {
                for (int i = 0; i < 20; i++) {
                    items.add(users.get(i));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        int size = items.size();
        // After fillList, items never holds more than 20 entries, so this cap repeats that limit.
        if (size > 20) {
            size = 20;
        }
        // One extra slot is added for the trailing count cell: 20 users give 21 items and an empty
        // list gives 1.
        size++;
        return size;
    }

    @Override
    public void convert(ViewHolder holder, RoomUser item, int position) {

        CircleImageView roomUserImg = (CircleImageView) holder.getView(R.id.room_user_img);
        PhotoView pictureEffect = (PhotoView) holder.getView(R.id.picture_effect);
        ImageView userLevel = (ImageView) holder.getView(R.id.iv_user_level);
        TextView extraCountText = (TextView) holder.getView(R.id.tv_online_user_count);
        // Hidden first, so the count cell never shows a frame effect left over from a recycled
        // view.
        pictureEffect.setVisibility(View.GONE);

        // The slot after the last user is the count cell; with 20 users it is position 20. Its
        // text is hidden while extraCount is 0.
        if (position == items.size()) {
            roomUserImg.setVisibility(View.GONE);
            userLevel.setVisibility(View.GONE);
            extraCountText.setVisibility(extraCount > 0 ? View.VISIBLE : View.GONE);
            extraCountText.setText(context.getString(R.string.value_more_people, extraCount + ""));
        } else {
            roomUserImg.setVisibility(View.VISIBLE);
            userLevel.setVisibility(View.VISIBLE);
            extraCountText.setVisibility(View.GONE);
            // The border colour comes from the grand level, and the border is 1 dp wide.
            int borderColor = LevelResources.getHeadColorByGrade(item.getGrandLevel());
            roomUserImg.setBorderColor(ContextCompat.getColor(context, borderColor));
            roomUserImg.setBorderWidth(DensityUtil.dpToPx(1));
            // Users whose level and invisible flag make them hidden get the default head instead
            // of their photo.
            if (LevelUtil.isInvisible(item.getLevel(), item.getInvisible())) {
                roomUserImg.setImageResource(R.drawable.ic_default_head_img);
            } else {
                roomUserImg.setImage(item.getPhoto());
            }

            int level = item.getLevel();
            // Level 11 and up shows the level icon. Below that, potential 1 shows the check badge
            // and anything else is INVISIBLE, which keeps the badge's space.
            if (level >= 11) {
                userLevel.setVisibility(View.VISIBLE);
                userLevel.setImageResource(LevelResources.getLevelIcon(level));
            } else {
                if (item.getPotential() == 1) {
                    userLevel.setVisibility(View.VISIBLE);
                    userLevel.setImageResource(R.drawable.ic_pageview_check_on);
                } else {
                    userLevel.setVisibility(View.INVISIBLE);
                }
            }

            // A null result means the user has no frame effect, so any running animation is
            // stopped and the view hidden.
            PropsInfo info = EnterEffectManager.getInstance().getPropsInfo(item.getPicFrameEffect(), 2);
            if (info != null) {
                pictureEffect.setVisibility(View.VISIBLE);
                String cartoon = info.getEnterCartoon();
                // Keeps only the part after the last slash as the local file name, so
                // "x/y/frame.webp" gives "frame.webp". With no slash, lastIndexOf returns -1 and
                // the whole string is kept.
                cartoon = cartoon.substring(cartoon.lastIndexOf("/") + 1);
                File file = new File(FileUtil.getFileDir(context, "props_store"), cartoon);
                // A stored copy under props_store is preferred. Otherwise smallCartoon is loaded
                // directly, as a WebP animation or a still image according to FileUtil.isWebp.
                if (file.exists() && !file.isDirectory()) {
                    if (FileUtil.isWebp(file.getAbsolutePath())) {
                        pictureEffect.setWebpAnim(file);
                    } else {
                        pictureEffect.setImageFire(file);
                    }
                } else {
                    if (FileUtil.isWebp(info.getSmallCartoon())) {
                        pictureEffect.setWebpAnim(info.getSmallCartoon());
                    } else {
                        pictureEffect.setImage(info.getSmallCartoon());
                    }
                }
            } else {
                pictureEffect.stopWebAnim();
                pictureEffect.setVisibility(View.GONE);
            }
        }
    }

    public void updateData(List<RoomUser> users, int onlineSize) {
        // A call within 500 ms of the last applied update is dropped entirely, including its
        // onlineSize.
        if (System.currentTimeMillis() - lastRefreshTime < 500) {
            return;
        }
        // Counted against the full list, not the 20 shown: onlineSize 35 with 25 users gives 10.
        this.extraCount = onlineSize - users.size();
        if (extraCount < 0) {
            extraCount = 0;
        }
        fillList(users);
        notifyDataSetChanged();
        // The timestamp is set only after a refresh has been applied.
        lastRefreshTime = System.currentTimeMillis();
    }
}
