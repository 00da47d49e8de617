package com.zalveren.page;

/**
 * Clicks on the security and privacy page: a policy link (0 camera, 1 photos, 2 microphone,
 * 3 location), the system permission settings, or the push settings.
 */
public interface SecurityListener {
    void onLinkClick(int type);

    void onPermissionSettingClick();

    void onPushSettingClick();
}
