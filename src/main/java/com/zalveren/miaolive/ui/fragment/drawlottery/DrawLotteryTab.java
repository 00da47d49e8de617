package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;

/**
 * What the four tabs of DrawLotteryActivity share: the DrawLottery of a tab (its type for the
 * activity's checks, condition and sub-condition as message 90001 carries them, the draw time the
 * server's lottery-time switch offers first) and handing it to the activity.
 */
final class DrawLotteryTab {

    private DrawLotteryTab() {
    }

    static DrawLottery create(int type, int condition, int subCondition) {
        DrawLottery drawLottery = new DrawLottery();
        drawLottery.type = type;
        drawLottery.setCondition(condition);
        drawLottery.setSubCondition(subCondition);
        String times = ConfigManager.getInstance().getValue(SwitchId.LOTTERY_TIME_CONFIG);
        if (!TextUtils.isEmpty(times)) {
            drawLottery.setLotteryDuration(Integer.parseInt(times.split(",")[0].trim()));
        }
        return drawLottery;
    }

    static DrawLotteryActivity host(Fragment fragment) {
        return (DrawLotteryActivity) fragment.requireActivity();
    }
}
