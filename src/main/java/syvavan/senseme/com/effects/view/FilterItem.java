package syvavan.senseme.com.effects.view;

import android.graphics.Bitmap;

/** A filter of the filter list: its name, its icon and the path of its model file. */
public class FilterItem {
    public String name;
    public Bitmap icon;
    public String model;

    public FilterItem(String name, Bitmap icon, String model) {
        this.name = name;
        this.icon = icon;
        this.model = model;
    }
}
