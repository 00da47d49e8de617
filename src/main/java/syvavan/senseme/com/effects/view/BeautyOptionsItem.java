package syvavan.senseme.com.effects.view;

/** A tab of the old beauty panel (basic beauty, reshape, makeup, filter ...). */
public class BeautyOptionsItem {
    public String name;

    public BeautyOptionsItem(String name) {
        this.name = name;
    }
}
