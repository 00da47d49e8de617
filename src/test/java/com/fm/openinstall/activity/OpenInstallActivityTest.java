/*
 * Checks the intent tagging of OpenInstallActivity through a minimal subclass. A screen launched
 * with the openinstall_intent extra adds that extra to the intents it starts, and after pause and
 * stop the extra is gone from its own intent.
 */
package com.fm.openinstall.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every launch from an OpenInstall activity is tagged, and the tag on its own intent is cleared on stop. */
@RunWith(RobolectricTestRunner.class)
public class OpenInstallActivityTest {

    /**
     * Overrides wakeup with an empty body, so only the tagging runs.
     */
    public static class Screen extends OpenInstallActivity {
        @Override
        protected void wakeup(com.fm.openinstall.h.a_2 appData) {
        }
    }

    @Test
    public void launchesAreTaggedAndTheTagIsClearedOnStop() {
        Intent start = new Intent().putExtra("openinstall_intent", true);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, start).setup();
        Screen screen = controller.get();

        screen.startActivity(new Intent("next"));
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("openinstall_intent", false));

        controller.pause().stop();
        assertFalse(screen.getIntent().hasExtra("openinstall_intent"));
    }
}
