/*
 * Binds room users into a VIP list. Hidden users get a placeholder avatar and name, no sex icon
 * and a grand level of 0. Rows also show newcomer and rare tags, plus an entrance-effect frame
 * looked up through EnterEffectManager. The frame prefers a file cached in the "props_store"
 * folder and falls back to the remote small-cartoon URL.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemVipUserBinding;
import com.zalveren.miaolive.manager.EnterEffectManager;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.LevelUtil;

import java.io.File;
import java.util.List;

public class VipUserAdapter extends BaseAdapter<RoomUser, ItemVipUserBinding> {
    private Context context;

    public VipUserAdapter(Context context,List<RoomUser> list){
        super(list,R.layout.item_vip_user);
        this.context = context;

    }


    @Override
    protected void bindData(@NonNull ItemVipUserBinding binding, RoomUser item, int position) {
        binding.setPosition(position);
        binding.setListener(listener);

        boolean hideUser = LevelUtil.isHiddenUser(item.getLevel(), item.getInvisible());

        if (hideUser) {
            binding.sexIcon.setVisibility(View.GONE);
        } else {
            binding.sexIcon.setVisibility(View.VISIBLE);
            // Sex 1 shows the male icon, and every other value shows the female one.
            binding.sexIcon.setImageResource(item.getSex() == 1 ? R.drawable.icon_male : R.drawable.icon_female);
        }


        // The newcomer tag needs both star level 0 and potential 1.
        if (item.getStarLevel() == 0 && item.getPotential() == 1) {
            binding.newcomerTag.setVisibility(View.VISIBLE);
        } else {
            binding.newcomerTag.setVisibility(View.GONE);
        }
        binding.rareTag.setVisibility(item.getRareIdx() == 1 ? View.VISIBLE : View.GONE);
        // Hidden users pass a grand level of 0, so the level view does not show their real grand
        // level.
        binding.levelView.initLevelRes(item.getLevel(), hideUser ? 0 : item.getGrandLevel());

        if (hideUser) {
            binding.avatar.setImageResource(R.drawable.icon_default_hidden_portrait);
            binding.nameText.setText(context.getString(R.string.HideUserName));
        } else {
            binding.avatar.setImage(item.getPhoto());
            binding.nameText.setText(item.getNickname());
        }

        // The effect view is made visible first and hidden only when no props info is found, so
        // each bind fully resets it.
        binding.effectView.setVisibility(View.VISIBLE);
        PropsInfo propsInfo = EnterEffectManager.getInstance().getPropsInfo(item.getPicFrameEffect(), 2);

        if (propsInfo != null) {
            // The cached file name is the text after the last '/' of the enter-cartoon URL. For
            // example, ".../a/b.webp" gives "b.webp", and a URL with no slash keeps the whole
            // string.
            String url = propsInfo.getEnterCartoon().substring(propsInfo.getEnterCartoon().lastIndexOf("/") + 1);
            File file = new File(FileUtil.getCacheFolder(context, "props_store"), url);
            if (file.exists()) {
                // WebP files go to the animated WebP player, and any other file goes to
                // setImageFire.
                if (FileUtil.isWebp(file.getAbsolutePath())) {
                    binding.effectView.setWebpAnim(file);
                } else {
                    binding.effectView.setImageFire(file);
                }
            } else {
                // With no cached file, the smaller cartoon URL is shown instead, chosen by the
                // same WebP test.
                if (FileUtil.isWebp(propsInfo.getSmallCartoon())) {
                    binding.effectView.setWebpAnim(propsInfo.getSmallCartoon());
                } else {
                    binding.effectView.setImage(propsInfo.getSmallCartoon());
                }
            }
        } else {
            // The animation is stopped before the view is hidden, so a recycled row does not keep
            // playing an earlier effect.
            binding.effectView.stopWebAnim();
            binding.effectView.setVisibility(View.GONE);
        }
    }


}
