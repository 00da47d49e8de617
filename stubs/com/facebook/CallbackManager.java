// Stand-in for the Facebook SDK (sign-in service, not rebuilt): only the members the program calls.
package com.facebook;

import android.content.Intent;

/** Receives the login activity's result. The stand-in LoginManager answers at once, so there is none. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
