package syvavan.senseme.com.effects.enumType;

/** Which try-on parameter a seek bar drives (TryOnManagerImpl.setTryOnStrength). */
public enum TryOnSeekBarType {
    TYPE_STRENGTH,
    TYPE_HIGHLIGHT,
    TYPE_MIDTONE,
    TYPE_LINE_WIDTH_RATIO
}
