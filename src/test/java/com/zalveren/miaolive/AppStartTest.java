package com.zalveren.miaolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.fragment.LoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the manifest's application (AppHolder) is created and its onCreate runs to
 * the end, then the launcher screen (LoginActivity) resumes with the login page in it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndLoginScreenResumes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppHolder);
        assertSame(RuntimeEnvironment.getApplication(), AppHolder.getInstance());
        // onCreate installs the default bus with the generated subscriber index (EventBus prints
        // its index count).
        assertTrue(EventBus.getDefault().toString(), EventBus.getDefault().toString().contains("indexCount=1"));
        assertNotNull(AppHolder.getInstance().getConnectionLiveData());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
        assertTrue(String.valueOf(page), page instanceof LoginFragment);
        assertTrue(page.isResumed());
        assertNotNull(page.getView());
    }
}
