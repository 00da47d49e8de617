// Stand-in for Genius-Android graphics (not served by Maven Central; called by its obfuscated member name): the bitmap is
// returned unblurred; only the members the program calls.
package net.qiujuer.genius.graphics;

import android.graphics.Bitmap;

public class Blur {
    private Blur() {
    }

    /** Blurs the bitmap in place with the given radius; the stand-in leaves it as it is. */
    public static Bitmap b(Bitmap bitmap, int radius) {
        return bitmap;
    }
}
