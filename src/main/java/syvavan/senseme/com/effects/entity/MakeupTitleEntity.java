package syvavan.senseme.com.effects.entity;

import syvavan.senseme.com.effects.adapter.MakeUpContentAdapter;

/**
 * One makeup category (lipstick, blush, ...) of the makeup panel: its uid and engine makeup type,
 * its item list (makeupContentAdapter), the item and strength picked in it, and the backup of both
 * that restoreUI brings back.
 */
public class MakeupTitleEntity {
    public String uid;
    public String name;
    /** The engine's makeup type of this category. */
    public int beauty_type;
    /** The picked item; 0 is the "none" item. */
    public int subMenusSelectedIndex;
    public int backupSelectedIndex;
    public Float makeUpStrength;
    public Float backupStrength;
    public boolean selected;
    /** Asset json of this category's items (LocalDataStore). */
    public String assets_path;
    public transient MakeUpContentAdapter makeupContentAdapter;

    public MakeupTitleEntity() {
    }

    public MakeupTitleEntity(String uid, String name, int beauty_type) {
        this.uid = uid;
        this.name = name;
        this.beauty_type = beauty_type;
    }
}
