package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.SwitchId;

/**
 * Whether a server switch is open; the switches are those of {@link AppConfigManager}.
 */
public class SwitchManager {

    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    private SwitchManager() {
    }

    public boolean isOpen(SwitchId switchId) {
        return AppConfigManager.getInstance().isSwitchOn(switchId);
    }
}
