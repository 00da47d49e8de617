package syvavan.senseme.com.effects.entity;

/** One filter category (portrait, scenery, ...) of the filter panel; assets_path is the json of its filters. */
public class FilterTitleEntity {
    public String uid;
    public String name;
    public String assets_path;
    /** The picked filter; -1 none. */
    public int selectedIndex = -1;
    public float strength = 0.8f;
}
