/*
 * Maps the numeric type of each in-room function entry to an icon and a label, through a fixed
 * switch over codes 1 to 14. Code 4 takes its icon and name from the game center config held by
 * AppConfigManager. Code 12 is filled in only after setGameCount has stored a positive count.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemRoomFunctionBinding;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.RoomFunctionInfo;

import java.util.List;

public class RoomFunctionAdapter extends BaseAdapter<RoomFunctionInfo, ItemRoomFunctionBinding> {
    /**
     * Count of games set by setGameCount, read only for type 12 in convert. Defaults to 0.
     */
    private int gameCount;
    private Context context;
    /**
     * These two values equal type codes 9 and 10, which convert handles.
     */
    public static final int FUNC_MX_GAME = 9;
    public static final int FUNC_SHARE = 10;

    /**
     * The list is taken as a raw List, so its element type is not checked here, while convert
     * expects RoomFunctionInfo items.
     */
    public RoomFunctionAdapter(List list, int layoutResId, Context context) {
        super(list, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull ItemRoomFunctionBinding binding, RoomFunctionInfo info, int position) {
        switch (info.type) {
            case 1:
                binding.ivFunction.setImageResource(R.mipmap.ic_function_quiz);
                binding.tvFunction.setText(R.string.quiz_quiz);
                break;
            case 2:
                binding.ivFunction.setImageResource(R.mipmap.ic_function_live_shop);
                binding.tvFunction.setText(R.string.sale);
                break;
            case 3:
                binding.ivFunction.setImageResource(R.mipmap.ic_game_dice);
                binding.tvFunction.setText(R.string.shaizi);
                break;
            case 4:
                // The config is looked up on every bind, so a change in AppConfigManager shows the
                // next time this row is bound. With no config, a built-in icon and the game_play
                // label are used.
                GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
                if (gameCenterInfo != null) {
                    binding.ivFunction.setImage(gameCenterInfo.getIcon3());
                    binding.tvFunction.setText(gameCenterInfo.getGameName());
                } else {
                    binding.ivFunction.setImageResource(R.drawable.ic_game_live);
                    binding.tvFunction.setText(R.string.game_play);
                }
                break;
            case 5:
                binding.ivFunction.setImageResource(R.drawable.ic_game_pick_card);
                binding.tvFunction.setText(R.string.pick_card);
                break;
            case 6:
                binding.ivFunction.setImageResource(R.drawable.ic_new_user_shop);
                binding.tvFunction.setText(R.string.new_user_shop);
                break;
            case 7:
                binding.ivFunction.setImageResource(R.drawable.ic_game_gold_excavator);
                binding.tvFunction.setText(R.string.tiger_machine);
                break;
            case 8:
                binding.ivFunction.setImageResource(R.drawable.ic_game_multiplayer);
                binding.tvFunction.setText(R.string.multiplayer_game);
                break;
            case 9:
                binding.ivFunction.setImageResource(R.drawable.ic_game_korea);
                binding.tvFunction.setText(R.string.korea_play);
                break;
            case 10:
                binding.ivFunction.setImageResource(R.drawable.ic_game_inter_invite);
                binding.tvFunction.setText(R.string.share_anchor);
                break;
            case 11:
                binding.ivFunction.setImageResource((R.drawable.ic_node_game_entry));
                binding.tvFunction.setText(R.string.game);
                break;
            case 12:
                // With a gameCount of 0 or less, nothing is set for this row, so it keeps whatever
                // icon and label the view already had.
                if (gameCount > 0) {
                    binding.ivFunction.setImageResource((R.drawable.ic_game_happy_six));
                    binding.tvFunction.setText(R.string.game_happy_six);
                }
                break;
            case 13:
                binding.ivFunction.setImageResource(R.drawable.ic_game_wallet);
                binding.tvFunction.setText(R.string.version5_website);
                break;
            case 14:
                binding.ivFunction.setImageResource(R.drawable.ic_game_play);
                binding.tvFunction.setText(R.string.mx_game);
                break;


            // Unknown type codes also leave the icon and label as they were.
            default:
                break;
        }
        binding.viewDot.setVisibility(info.isShowDot ? View.GONE : View.VISIBLE);

    }

    /**
     * Stores the count only. A row of type 12 reflects it when it is next bound.
     */
    public void setGameCount(int count) {
        this.gameCount = count;
    }
}
