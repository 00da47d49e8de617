/*
 * Forwards each SwitchId lookup to the AppConfigManager singleton and keeps no state of its own,
 * so its results change whenever that manager's switches change.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.SwitchId;

/**
 * Older entry point to the server switches; the switches are those of {@link AppConfigManager}.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private ConfigManager() {
    }

    /**
     * Returns the whole switch entry, while getValue returns only its data text.
     */
    public BaseConfig getConfig(SwitchId switchId) {
        return AppConfigManager.getInstance().getSwitchConfig(switchId);
    }

    public String getValue(SwitchId switchId) {
        return AppConfigManager.getInstance().getSwitchData(switchId);
    }

    /**
     * Returns the same text as getValue; getSwitchValue below is a third name for the same lookup.
     */
    public String getString(SwitchId switchId) {
        return getValue(switchId);
    }

    public String getSwitchValue(SwitchId switchId) {
        return getValue(switchId);
    }
}
