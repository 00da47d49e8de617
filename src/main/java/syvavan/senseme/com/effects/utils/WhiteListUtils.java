package syvavan.senseme.com.effects.utils;

/**
 * The GAN SoC whitelist under the name its callers import (CameraRender, AppHomeActivity); the
 * logic is helper.WhiteListUtils.
 */
public class WhiteListUtils extends syvavan.senseme.com.effects.helper.WhiteListUtils {
}
