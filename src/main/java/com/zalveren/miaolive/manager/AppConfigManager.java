package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.AppConfig;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Game;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.VrRoomThemeBean;
import com.zalveren.miaolive.net.LiveApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server configuration of the app: the feature switches (a name and a data string per
 * {@link SwitchId}), the game center, the quick chat phrases, voice-room themes and a few
 * addresses. Values arrive through the setters (and {@link #load()} for the app config);
 * until then switch data answers the defaults below, so callers can split and parse it.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    /**
     * Switch data used while the server has sent none. Numeric switches default to values that
     * keep their feature harmless; others default to empty (feature off).
     */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("GIFT_NUM", "1,10,66,99,188,520,1314");
        // the thanks gift a red packet's receive dialog offers: it must name a catalogue gift
        DEFAULTS.put("GIFT_SEND", "1");
        DEFAULTS.put("RED_PACKET_PRICE", "0");
        DEFAULTS.put("FULL_BARRAGE_PRICE", "0");
        DEFAULTS.put("TRANSFER_PRICE", "0");
        DEFAULTS.put("BARRAGE_PRICE", "0");
        DEFAULTS.put("PHOTO_COINS", "0");
        // the draw times offered for a lottery, in seconds (5 or 10 minutes)
        DEFAULTS.put("LOTTERY_TIME_CONFIG", "300,600");
        // the blind box's price of one draw on its two tabs (BlindBoxNewDF)
        DEFAULTS.put("BLIND_BOX", "100,200");
    }

    private final Map<String, BaseConfig> switches = new HashMap<>();
    private GameCenterInfo gameCenterInfo;
    private BaseConfig gameTfConfig;
    private List<Game> gameCenter = new ArrayList<>();
    private List<String> speakList = new ArrayList<>();
    private List<VrRoomThemeBean> vrRoomThemes;
    private String catAddress = "";
    private String senseTimeLicense = "";
    private String ip = "";
    private boolean autoIntoRoom;

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    private AppConfigManager() {
    }

    private static String key(SwitchId switchId) {
        return String.valueOf(switchId);
    }

    /**
     * Loads the app config (voice-room themes, new users' auto-enter) from the server; a sign-in
     * (LoginManager) does it.
     */
    public void load() {
        LiveApi.getAppConfig().subscribe(this::setAppConfig, throwable -> {
        });
    }

    public synchronized void setAppConfig(AppConfig config) {
        if (config != null) {
            vrRoomThemes = config.getVrRoomThemeList();
            autoIntoRoom = config.isAutoIntoRoom();
        }
    }

    // ---- switches

    public synchronized void setSwitchConfig(SwitchId switchId, BaseConfig config) {
        if (config == null) {
            switches.remove(key(switchId));
        } else {
            switches.put(key(switchId), config);
        }
    }

    /**
     * The switch as the server sent it; while none was sent, its default (a switch with no
     * default: null).
     */
    public synchronized BaseConfig getSwitchConfig(SwitchId switchId) {
        BaseConfig config = switches.get(key(switchId));
        String def = DEFAULTS.get(key(switchId));
        return config == null && def != null ? new BaseConfig(key(switchId), def) : config;
    }

    /**
     * The data of a switch; never null.
     */
    public synchronized String getSwitchData(SwitchId switchId) {
        BaseConfig config = switches.get(key(switchId));
        if (config != null && config.getData() != null) {
            return config.getData();
        }
        String def = DEFAULTS.get(key(switchId));
        return def == null ? "" : def;
    }

    public String extract(SwitchId switchId) {
        return getSwitchData(switchId);
    }

    /**
     * A switch is on when its data is "1".
     */
    public boolean isSwitchOn(SwitchId switchId) {
        return "1".equals(getSwitchData(switchId).trim());
    }

    // ---- games

    public synchronized GameCenterInfo getGameCenterInfo() {
        return gameCenterInfo;
    }

    public synchronized void setGameCenterInfo(GameCenterInfo gameCenterInfo) {
        this.gameCenterInfo = gameCenterInfo;
    }

    public synchronized List<Game> getGameCenter() {
        return new ArrayList<>(gameCenter);
    }

    public synchronized void setGameCenter(List<Game> games) {
        gameCenter = games == null ? new ArrayList<>() : new ArrayList<>(games);
    }

    /**
     * The config (name and address) of the TF game, or null.
     */
    public synchronized BaseConfig getGameTfConfig() {
        return gameTfConfig;
    }

    public synchronized void setGameTfConfig(BaseConfig gameTfConfig) {
        this.gameTfConfig = gameTfConfig;
    }

    // ---- rooms

    /**
     * The quick chat phrases; a copy the caller may change.
     */
    public synchronized List<String> getSpeakList() {
        return new ArrayList<>(speakList);
    }

    public synchronized void setSpeakList(List<String> list) {
        speakList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized List<VrRoomThemeBean> getVrRoomThemes() {
        return vrRoomThemes;
    }

    public synchronized void setVrRoomThemes(List<VrRoomThemeBean> vrRoomThemes) {
        this.vrRoomThemes = vrRoomThemes;
    }

    public synchronized boolean isAutoIntoRoom() {
        return autoIntoRoom;
    }

    public synchronized void setAutoIntoRoom(boolean autoIntoRoom) {
        this.autoIntoRoom = autoIntoRoom;
    }

    // ---- addresses

    public synchronized String getCatAddress() {
        return catAddress;
    }

    public synchronized void setCatAddress(String catAddress) {
        this.catAddress = catAddress == null ? "" : catAddress;
    }

    public synchronized String getSenseTimeLicense() {
        return senseTimeLicense;
    }

    public synchronized void setSenseTimeLicense(String senseTimeLicense) {
        this.senseTimeLicense = senseTimeLicense == null ? "" : senseTimeLicense;
    }

    /**
     * The push server address reported for the anchor.
     */
    public synchronized String getIp() {
        return ip;
    }

    public synchronized void setIp(String ip) {
        this.ip = ip == null ? "" : ip;
    }
}
