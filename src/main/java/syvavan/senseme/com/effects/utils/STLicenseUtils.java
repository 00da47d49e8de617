package syvavan.senseme.com.effects.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The SenseTime licence check. The licence is verified by the SDK's native library, which this
 * build does not have (com.syvavan.stmobile is a stand-in), so no licence can be verified and
 * checkLicense answers false: callers keep their "no licence" path.
 */
public class STLicenseUtils {

    private static final String TAG = "STLicenseUtils";

    public static boolean checkLicense(Context context, String licenseKey) {
        if (context == null || TextUtils.isEmpty(licenseKey)) {
            LogUtils.e(TAG, "checkLicense: no licence key");
            return false;
        }
        LogUtils.e(TAG, "checkLicense: licence cannot be verified without the SDK");
        return false;
    }
}
