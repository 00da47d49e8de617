/*
 * A plain holder of four collections. Each one stays null until its setter runs. The getters hand
 * back the same objects the setters took, so a change made through one reader shows to every other
 * reader.
 */
package syvavan.senseme.com.effects.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The filter and makeup lists of the beauty panel, read together (BeautySettingView). */
public class BeautyViewData {
    /**
     * Filter titles only; the filters shown under them sit in listFilterContent, under string keys
     * that this class never checks against the titles.
     */
    private ArrayList<FilterTitleEntity> listFilterTitle;
    private HashMap<String, List<FilterItemEntity>> listFilterContent;
    private ArrayList<MakeupTitleEntity> listMakeupTitle;
    /**
     * Keyed like listFilterContent; HashMap.get gives null for a key with no entry, so callers
     * must handle a missing list.
     */
    private HashMap<String, List<MakeupItemEntity>> listMakeupContent;

    public ArrayList<FilterTitleEntity> getListFilterTitle() {
        return listFilterTitle;
    }

    public void setListFilterTitle(ArrayList<FilterTitleEntity> listFilterTitle) {
        this.listFilterTitle = listFilterTitle;
    }

    public HashMap<String, List<FilterItemEntity>> getListFilterContent() {
        return listFilterContent;
    }

    public void setListFilterContent(HashMap<String, List<FilterItemEntity>> listFilterContent) {
        this.listFilterContent = listFilterContent;
    }

    public ArrayList<MakeupTitleEntity> getListMakeupTitle() {
        return listMakeupTitle;
    }

    public void setListMakeupTitle(ArrayList<MakeupTitleEntity> listMakeupTitle) {
        this.listMakeupTitle = listMakeupTitle;
    }

    public HashMap<String, List<MakeupItemEntity>> getListMakeupContent() {
        return listMakeupContent;
    }

    public void setListMakeupContent(HashMap<String, List<MakeupItemEntity>> listMakeupContent) {
        this.listMakeupContent = listMakeupContent;
    }
}
