package syvavan.senseme.com.effects.entity;

/** A filter of the filter panel: its name, icon and model path (loaded by the effects engine). */
public class FilterItemEntity {
    public String name;
    public String iconUrl;
    public String model;
}
