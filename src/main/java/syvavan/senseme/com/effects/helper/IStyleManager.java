package syvavan.senseme.com.effects.helper;

/** Style packages (a filter group plus a makeup group) on the effects engine (StyleManagerImpl). */
public interface IStyleManager {

    /** Replaces the current style with the package at this path; returns its package id. */
    int changeStyle(String packagePath, float filterStrength, float makeupStrength);

    void updateStyleFilterStrength(float strength);

    void updateStyleMakeupStrength(float strength);

    void clearStyle();
}
