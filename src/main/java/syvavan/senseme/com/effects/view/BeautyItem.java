/*
 * Plain holder: the label and both icons are fixed by the constructor. progress is the only value
 * that changes, and it is 0 until setProgress is called.
 */
package syvavan.senseme.com.effects.view;

import android.graphics.Bitmap;

/** One beauty slider of the old beauty panel: its name, its two icons and its strength (0..100). */
public class BeautyItem {
    private String text;
    private Bitmap unselectedIcon;
    private Bitmap selectedIcon;
    private float progress;

    public BeautyItem(String text, Bitmap unselectedIcon, Bitmap selectedIcon) {
        this.text = text;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    public String getText() {
        return text;
    }

    public Bitmap getUnselectedtIcon() {
        return unselectedIcon;
    }

    public Bitmap getSelectedIcon() {
        return selectedIcon;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Stores any value as given; keeping it within the slider's range is up to callers.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
