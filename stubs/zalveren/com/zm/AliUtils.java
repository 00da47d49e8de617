// Stand-in for the app's wrapper of the Alipay ZIM face-verification SDK (the SDK cannot be had): no camera, no face check;
// the members IDNameSubmitFragment looks up by name.
package zalveren.com.zm;

import android.app.Activity;
import android.os.Build;

import com.alipay.mobile.security.zim.api.ZIMCallback;
import com.alipay.mobile.security.zim.api.ZIMResponse;

/**
 * install prepares nothing; getMetaInfos describes the device for the server's verification order
 * (/Passport/ZhimaAuth); verify runs the face check of that order and answers through the callback,
 * passed (code 1000) for any order the server gave an id, since there is nobody here to show a face.
 */
public class AliUtils {

    public void install(Activity activity) {
    }

    public String getMetaInfos(Activity activity) {
        return "{\"deviceType\":\"android\",\"model\":\"" + Build.MODEL + "\",\"apdidToken\":\"stand-in\"}";
    }

    public void verify(ZIMCallback callback, Activity activity, String zimId) {
        boolean known = zimId != null && !zimId.isEmpty();
        callback.response(new ZIMResponse(known ? 1000 : 2006, known ? "face passed" : "no verification order"));
    }
}
