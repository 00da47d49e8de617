/*
 * Binds RoomTurnInfo items for the lottery banner pager, where view type 1 uses the lottery
 * layout. Binding shows the item's remaining seconds as mm:ss and tags the page root "Lottery".
 * refreshVisibleTime later finds a page by that tag and rewrites its countdown from the model
 * LotteryDrawManager holds, not from the bound item, so a ticking clock needs no rebind.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.ItemBannerLotteryBinding;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryDrawManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class LotteryBannerAdapter extends MultiItemAdapter<RoomTurnInfo> {

    /**
     * init with initial items
     *
     * @param data initial items
     */
    public LotteryBannerAdapter(List<RoomTurnInfo> data) {
        super(data);
        addItemType(1, R.layout.item_banner_lottery);
    }

    /**
     * Remaining time is in seconds and is scaled to milliseconds for SimpleDateFormat. UTC keeps
     * the device's time zone offset out. For example, 125 becomes 125000 ms and shows 02:05. Only
     * minutes and seconds are printed, so 3725 also shows 02:05. At zero or below, the text is
     * left as it was.
     */
    private void bindRemainTime(ItemBannerLotteryBinding itemBannerLotteryBinding, RoomTurnInfo roomTurnInfo) {
        long remainTime = roomTurnInfo.getModel().getRemainTime();
        if (remainTime > 0) {
            SimpleDateFormat sdfTime = new SimpleDateFormat("mm:ss");//输入要转化的时间格式
            sdfTime.setTimeZone(TimeZone.getTimeZone("UTC"));
            String times = sdfTime.format(remainTime * 1000);
            itemBannerLotteryBinding.timeLottery.setText(times);
        }
        // The tag is set even when no time is shown, so refreshVisibleTime can still find the
        // page.
        itemBannerLotteryBinding.layoutLottery.setTag("Lottery");
    }


    @Override
    protected void convert(@NonNull ViewDataBinding bind, RoomTurnInfo item, int viewType) {
        // Bindings of any other type are left untouched.
        if (bind instanceof ItemBannerLotteryBinding) {
            bindRemainTime((ItemBannerLotteryBinding) bind, item);
        }
    }

    public void refreshVisibleTime(ViewPager2 viewPager) {
        // findViewWithTag returns the first tagged view in the pager's hierarchy, so when several
        // lottery pages exist, only one of them is updated.
        ViewGroup lotteryView = viewPager.findViewWithTag("Lottery");

        if (lotteryView != null) {
            TextView textView = lotteryView.findViewById(R.id.time_lottery);
            LotteryDrawModel turntableInfo = LotteryDrawManager.getInstance().getLotteryModel();
            // Without a current model, the countdown keeps its last text.
            if (turntableInfo == null) return;
            long remainTime = turntableInfo.getRemainTime();
            if (remainTime > 0) {
                SimpleDateFormat sdfTime = new SimpleDateFormat("mm:ss");//输入要转化的时间格式
                sdfTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                String times = sdfTime.format(remainTime * 1000);
                textView.setText(times);
            }
        }
    }
}
