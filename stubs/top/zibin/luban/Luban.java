// Stand-in for Luban image compression (not served by Maven Central): hands back the original file uncompressed; only
// the members the program calls.
package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class Luban {
    private final Context context;
    private String path;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Reports start at once, then the (uncompressed) file or an error on the main thread. */
    public void launch() {
        if (listener == null) {
            return;
        }
        listener.onStart();
        Handler handler = new Handler(Looper.getMainLooper());
        File file = path == null ? null : new File(path);
        if (file != null && file.exists()) {
            handler.post(() -> listener.onSuccess(file));
        } else {
            handler.post(() -> listener.onError(new java.io.FileNotFoundException(String.valueOf(path))));
        }
    }
}
