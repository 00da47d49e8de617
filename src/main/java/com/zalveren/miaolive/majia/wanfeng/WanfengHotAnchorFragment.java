package com.zalveren.miaolive.majia.wanfeng;

import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;

/**
 * Hot list of the "wanfeng" skin. It behaves like HotAnchorFragment; the event index names this
 * class's own barrage handler, so it is declared here.
 */
public class WanfengHotAnchorFragment extends HotAnchorFragment {

    @Override
    public void onEvent(HomeBarrageData data) {
        super.onEvent(data);
    }
}
