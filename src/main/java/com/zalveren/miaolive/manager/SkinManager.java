package com.zalveren.miaolive.manager;

import java.io.File;
import java.util.Locale;

/**
 * The home skin: the tap animations of the bottom tabs, stored as
 * {@code skin/tab_<tab>.webp} in the app's storage. A tab without a stored animation answers an
 * empty address, which plays nothing.
 */
public class SkinManager {

    public enum TabType {
        HOME, FOLLOW, LIVE, MESSAGE, ME
    }

    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    private SkinManager() {
    }

    public File getSkinDir() {
        return StoragePath.getDir("skin");
    }

    public File getTabAnimFile(TabType tabType) {
        return new File(getSkinDir(), "tab_" + tabType.name().toLowerCase(Locale.ROOT) + ".webp");
    }

    /**
     * The path of the tab's animation, or "" when the skin has none.
     */
    public String getTabAnim(TabType tabType) {
        File file = getTabAnimFile(tabType);
        return file.exists() ? file.getAbsolutePath() : "";
    }
}
