// Stand-in for the toast library that com.tg.base.util.ToastUtils wraps (called by its obfuscated name): shows a
// plain android.widget.Toast on the main thread.
package b.i.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class i_2 {
    private static Application application;
    private static Handler mainHandler;

    private i_2() {
    }

    /** Initialises the library with the application. */
    public static void a(Application app) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Shows a short toast; ignored before {@link #a(Application)} or for empty text. */
    public static void e(CharSequence text) {
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }
}
