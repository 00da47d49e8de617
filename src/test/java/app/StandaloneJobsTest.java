/*
 * Unit tests of small static helpers and of Rx plumbing, run under Robolectric so that Android
 * classes such as Base64 and Activity work. They cover string helpers that return empty text
 * instead of throwing, text masking reached through reflection, Base64 that tolerates bad input,
 * random tokens, sizes of CENC sample entries, a scheduler that runs work inline on chosen
 * threads, and navigation bar heights. The Rx tests change global RxJavaPlugins state, so every
 * test starts and ends with the plugins unlocked and reset.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import app.rx.RxSchedulerHooks;
import app.rx.ThreadGatedScheduler;
import app.security.TokenGenerator;
import app.text.Base64Codec;
import app.text.SafeStrings;
import app.text.TextMasker;

import com.effective.android.panel.info.DeviceInfo;
import com.zalveren.miaolive.TestAppHolder;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mp4.cenc.SampleEncryption;
import mp4.cenc.TencBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stand-alone public calls: safe strings, masking, Base64 that never throws, tokens, the CENC
 * sample entry and tenc box, the Rx scheduler gating and the panel device info.
 */
@RunWith(RobolectricTestRunner.class)
public class StandaloneJobsTest {

    /**
     * Runs both before and after each test. This keeps hooks that a test installs, such as the
     * wrapped io scheduler or an error handler, and any lockdown left by the application's
     * onCreate from reaching the next test.
     */
    @Before
    @After
    public void resetRx() {
        TestAppHolder.unlockRxPlugins();
    }

    @Test
    public void safeStringsRejectOutOfRangeIndexesInsteadOfThrowing() {
        // Out-of-range start or end indexes, an end before the start, and null input all give an
        // empty string; a null target leaves the text unchanged.
        assertEquals("cd", SafeStrings.substringFrom("abcd", 2));
        assertEquals("", SafeStrings.substringFrom("abcd", 4));
        assertEquals("", SafeStrings.substringFrom("abcd", 5));
        assertEquals("", SafeStrings.substringFrom("abcd", -1));
        assertEquals("", SafeStrings.substringFrom(null, 0));
        assertEquals("bc", SafeStrings.substringRange("abcd", 1, 3));
        assertEquals("", SafeStrings.substringRange("abcd", 2, 2));
        assertEquals("", SafeStrings.substringRange("abcd", 3, 2));
        assertEquals("", SafeStrings.substringRange("abcd", 0, 5));
        assertEquals("a-c", SafeStrings.replaceSafe("abc", "b", "-"));
        assertEquals("abc", SafeStrings.replaceSafe("abc", null, "-"));
    }

    @Test
    public void maskingHidesEverySecondLetterDigitOrIdeograph() throws Exception {
        // The masking methods are private and static, hence the reflection and the null receiver.
        Method mask = TextMasker.class.getDeclaredMethod("maskText", String.class);
        mask.setAccessible(true);
        assertEquals("*", mask.invoke(null, "-"));
        assertEquals("*", mask.invoke(null, "a"));
        // Letters and digits are counted across the whole string and the hyphen is skipped, so a
        // and c stay while b and d are masked. A string of a single character, even a hyphen, is
        // masked entirely.
        assertEquals("a*-c*", mask.invoke(null, "ab-cd"));
        assertEquals("1*3*5*7*9*", mask.invoke(null, "1234567890"));
        assertEquals("", mask.invoke(null, ""));
        Method concat = TextMasker.class.getDeclaredMethod("concatMasked", String.class, String.class);
        concat.setAccessible(true);
        assertEquals("id:1*3", concat.invoke(null, "id:", "123"));
        assertEquals("", concat.invoke(null, "", null));
    }

    @Test
    public void base64CodecRoundTripsAndNeverThrows() {
        byte[] data = {1, 2, 3, (byte) 250};
        String encoded = Base64Codec.encodeBase64(data, Base64.NO_WRAP);
        assertArrayEquals(data, Base64Codec.decodeBase64(encoded, Base64.NO_WRAP));
        // Undecodable input gives an empty array, and null input an empty string, rather than an
        // exception.
        assertEquals(0, Base64Codec.decodeBase64("%%%", Base64.DEFAULT).length);
        assertEquals("", Base64Codec.encodeBase64(null, Base64.DEFAULT));
    }

    @Test
    public void tokensCarryEightRandomBytes() {
        String token = TokenGenerator.generateToken();
        // Eight bytes are 64 bits, which URL-safe Base64 without padding writes in ceil(64 / 6) =
        // 11 characters.
        assertEquals(11, token.length());
        assertEquals(8, Base64.decode(token, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).length);
        assertNotEquals(token, TokenGenerator.generateToken());
    }

    @Test
    public void sampleEntriesPickTheNarrowestPairAndCountTheirSize() {
        SampleEncryption entry = new SampleEncryption();
        // An entry with no IV and no pairs has size 0; an 8-byte IV adds its 8 bytes.
        assertEquals(0, entry.getSize());
        entry.iv = new byte[8];
        assertEquals(8, entry.getSize());

        // The arguments sit just past the signed byte, short and int ranges. The test checks that
        // the values come back unchanged and that equal arguments give equal pairs.
        SampleEncryption.Pair small = entry.createPair(127, 127);
        SampleEncryption.Pair wide = entry.createPair(128, 32768);
        SampleEncryption.Pair widest = entry.createPair(32768, 2147483648L);
        assertEquals("P(127|127)", small.toString());
        assertEquals(128, wide.clear());
        assertEquals(32768L, wide.getValue());
        assertEquals(2147483648L, widest.getValue());
        assertEquals(entry.createPair(100, 40000), entry.createPair(100, 40000));
        assertNotEquals(entry.createPair(100, 100), entry.createPair(128, 100));

        entry.pairs = new SampleEncryption.Pair[]{small, wide, widest};
        assertEquals(8 + 2 + 18, entry.getSize());
        assertEquals("tenc", new TencBox().getType());
    }

    @Test
    public void gatedSchedulerRunsInlineOnAcceptedThreads() throws Exception {
        // A single pool thread named pool makes it visible whether work ran there or on the
        // caller.
        Scheduler pool = Schedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "pool")));
        // The gate accepts only threads whose names start with RxCached. The JUnit thread does not
        // match, so the first task is handed to the pool.
        ThreadGatedScheduler gated = new ThreadGatedScheduler(pool, thread -> thread.getName().startsWith("RxCached"));
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        gated.scheduleDirect(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("pool", ranOn.get().getName());

        // On an accepted thread the task runs inline, so it has finished by the time
        // scheduleDirect returns and join needs no latch.
        Thread caller = new Thread(() -> gated.scheduleDirect(() -> ranOn.set(Thread.currentThread())), "RxCachedTest");
        caller.start();
        caller.join();
        assertSame(caller, ranOn.get());

        // A gate that throws must not lose the task: the error reaches the RxJavaPlugins error
        // handler and the work still goes to the pool.
        ThreadGatedScheduler throwing = new ThreadGatedScheduler(pool, thread -> {
            throw new IllegalStateException("boom");
        });
        AtomicReference<Throwable> reported = new AtomicReference<>();
        RxJavaPlugins.setErrorHandler(reported::set);
        CountDownLatch delegated = new CountDownLatch(1);
        throwing.scheduleDirect(delegated::countDown);
        assertTrue(delegated.await(5, TimeUnit.SECONDS));
        assertTrue(reported.get() instanceof IllegalStateException);
    }

    @Test
    public void gatedSchedulerHandsBackAPeriodicTimerOnAcceptedThreads() throws Exception {
        Scheduler pool = Schedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "pool")));
        ThreadGatedScheduler gated = new ThreadGatedScheduler(pool, thread -> thread.getName().startsWith("RxCached"));
        AtomicReference<Disposable> timer = new AtomicReference<>();
        CountDownLatch ticked = new CountDownLatch(2);
        // The periodic task is started from an accepted thread, and a Disposable must come back to
        // that thread. The daemon flag and the bounded join keep a blocked caller from hanging the
        // run.
        Thread caller = new Thread(() -> timer.set(gated.schedulePeriodicallyDirect(ticked::countDown, 0, 10, TimeUnit.MILLISECONDS)), "RxCachedTest");
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        assertNotNull("the calling thread gets its timer back", timer.get());
        assertTrue(ticked.await(5, TimeUnit.SECONDS));
        // Stops the timer so it does not keep ticking into later tests.
        timer.get().dispose();
    }

    @Test
    public void ioHookGatesTheIoScheduler() throws Exception {
        // After wrapIoScheduler, Schedulers.io() itself returns the gated wrapper.
        RxSchedulerHooks.wrapIoScheduler();
        assertTrue(Schedulers.io() instanceof ThreadGatedScheduler);
        // Built with null because only the thread test is used. The io handler accepts RxCached
        // threads and rejects computation threads, and the computation handler accepts its own
        // pool's threads.
        RxSchedulerHooks.IoSchedulerHandler handler = new RxSchedulerHooks.IoSchedulerHandler(null);
        assertTrue(handler.test(new Thread("RxCachedThreadScheduler-1")));
        assertTrue(!handler.test(new Thread("RxComputationThreadPool-1")));
        assertTrue(new RxSchedulerHooks.ComputationSchedulerHandler(null).test(new Thread("RxComputationThreadPool-1")));
    }

    @Test
    public void navigationBarCountsInLandscapeOnlyWhenVisible() {
        // DeviceInfo needs a real Window, so a Robolectric activity supplies one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceInfo info = new DeviceInfo(activity.getWindow(), true, 50, 90, 0, 0, 1920, 1780, 1830);
        // The same height comes back when either flag is true, and 0 only when both are false.
        assertEquals(90, info.getNavigationBarHeightFor(true, false));
        assertEquals(90, info.getNavigationBarHeightFor(false, true));
        assertEquals(0, info.getNavigationBarHeightFor(false, false));
    }
}
