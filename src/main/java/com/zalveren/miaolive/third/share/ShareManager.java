package com.zalveren.miaolive.third.share;

import android.content.Intent;

/**
 * Where rooms hand their activity results after a share; see {@link ShareHelper}.
 */
public final class ShareManager {

    private ShareManager() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }
}
