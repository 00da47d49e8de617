/*
 * Exercises helper classes from the app and base modules one call at a time under Robolectric. The
 * helpers cover dates, lenient JSON reading, phone input grouping, zip extraction, text and stream
 * helpers, level resources, density conversion, host reachability, and shortening of numbers and
 * text. Checks that touch resources compare against strings or densities taken from the same
 * application context, so the expected values follow the environment. The TemporaryFolder rule
 * gives the zip and stream tests a fresh directory for each test, which JUnit deletes afterwards.
 */
package com.zalveren.miaolive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.tg.base.util.CharSequenceUtils;
import com.tg.base.util.DisplayUtils;
import com.tg.base.util.IoUtils;
import com.tg.base.util.LevelResources;
import com.tg.base.util.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One job each for the stand-alone helpers, through their own public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application context, used for string resources and display metrics.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dateUtilFormatsDurationsAndDaysLeft() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, and with the hours flag off the
        // expected text drops the hour part.
        assertEquals("01:02:05", DateUtil.formatDurationWithHours(3725, true));
        assertEquals("02:05", DateUtil.formatDurationWithHours(3725, false));
        // 25 hours round up to 2 days; beyond a week the end date is shown.
        assertEquals(context.getString(com.zalveren.miaolive.R.string.time_day, 2),
                DateUtil.formatDaysLeft(context, 25, "2024-06-01"));
        // 24 * 8 is 192 hours, or eight days, which is past one week, so the end date string is
        // expected instead of a day count.
        assertEquals(context.getString(com.zalveren.miaolive.R.string.time_end_date, "2024-06-01"),
                DateUtil.formatDaysLeft(context, 24 * 8, "2024-06-01"));
        assertTrue(DateUtil.isToday(System.currentTimeMillis()));
        // Unparsable text yields null rather than an exception.
        assertNull(DateUtil.parseDateTime("not a date"));
    }

    /** An object with boxed numbers, as the server models have. */
    static class Counts {
        /**
         * Boxed fields let a zero read from an empty string be told apart from a field left null.
         */
        Integer count;
        Long total;
        String name;
    }

    @Test
    public void gsonUtilReadsEmptyNumbersAsZero() {
        // An empty string and the text null both become 0 in number fields, and a JSON object in a
        // String field is kept as its raw JSON text.
        Counts counts = GsonUtil.fromJson2("{\"count\":\"\",\"total\":\"null\",\"name\":{\"a\":1}}", Counts.class);
        assertNotNull(counts);
        assertEquals(Integer.valueOf(0), counts.count);
        assertEquals(Long.valueOf(0L), counts.total);
        assertEquals("{\"a\":1}", counts.name);
        // Non-numeric text in a number field makes the whole read return null.
        assertNull(GsonUtil.fromJson2("{\"count\":\"abc\"}", Counts.class));
    }

    @Test
    public void phoneWatcherGroupsDigitsAndEnablesTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        Button button = new Button(activity);
        final String[] notified = new String[1];
        // The anonymous subclass overrides notifyInputChanged to capture the text, without spaces,
        // each time the watcher reports a change.
        edit.addTextChangedListener(new PhoneNumberTextWatcher(edit, button) {
            @Override
            public void notifyInputChanged() {
                notified[0] = edit.getText().toString().replace(" ", "");
            }
        });
        // Eleven digits are grouped 3, 4 and 4 with spaces, and the full number enables the
        // button.
        edit.setText("13812345678");
        assertEquals("138 1234 5678", edit.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals("13812345678", notified[0]);
        // a pasted number spaced otherwise keeps all its digits
        edit.setText("138 12345678");
        assertEquals("138 1234 5678", edit.getText().toString());
        // Clearing the field disables the button again.
        edit.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void zipExtractorWritesEntriesAndSkipsOnesOutside() throws Exception {
        File zip = folder.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry comes before the file inside it, so the extractor must handle both
            // kinds of entry.
            out.putNextEntry(new ZipEntry("img/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("img/a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            // If written, this parent-directory name would land beside the target folder, and the
            // assertion checks that spot stays empty.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File target = folder.newFolder("out");
        ZipExtractor.INSTANCE.unzip(zip.getPath(), target.getPath());
        assertEquals("hello", new String(Files.readAllBytes(new File(target, "img/a.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(folder.getRoot(), "evil.txt").exists());
    }

    @Test
    public void charSequenceUtilsTreatsZeroAsEmpty() {
        assertTrue(CharSequenceUtils.isEmpty(null));
        // A "0" string counts as not empty for isNotEmpty, while isNotEmptyNorZero rejects it.
        assertTrue(CharSequenceUtils.isNotEmpty("0"));
        assertFalse(CharSequenceUtils.isNotEmptyNorZero("0"));
        assertTrue(CharSequenceUtils.isNotEmptyNorZero("10"));
    }

    @Test
    public void ioUtilsCopiesStreams() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copyStream reports true on success, and the output stream can still be read back
        // afterwards.
        assertTrue(IoUtils.copyStream(new ByteArrayInputStream("abc".getBytes(StandardCharsets.UTF_8)), out));
        assertEquals("abc", out.toString("UTF-8"));
        File file = new File(folder.getRoot(), "copy.bin");
        // Three bytes in should produce a three-byte file.
        assertTrue(IoUtils.copyStreamToFile(new ByteArrayInputStream(new byte[]{1, 2, 3}), file));
        assertEquals(3, file.length());
        // closeQuietly takes several closeables, here including a null one, and the test expects
        // no exception.
        IoUtils.closeQuietly(out, null);
    }

    @Test
    public void levelResourcesMapsVipLevels() {
        assertEquals(com.tg.base.R.drawable.vip39, LevelResources.getVipIcon(LevelResources.VIP_LEVEL_39));
        // Level 33 is expected to have no VIP icon and returns 0, while level 34 still counts as a
        // VIP level.
        assertEquals(0, LevelResources.getVipIcon(33));
        assertEquals("至尊", LevelResources.getLevelName(39));
        assertEquals("无", LevelResources.getLevelName(1));
        assertTrue(LevelResources.isVipLevel(34));
        assertEquals(com.tg.base.R.drawable.icon_anchor_level2, LevelResources.getAnchorLevelIcon(40));
    }

    @Test
    public void displayUtilsScalesByDensity() {
        float density = context.getResources().getDisplayMetrics().density;
        // Dp becomes pixels by density with rounding; for example, at density 2.0, 10 * 2 + 0.5 =
        // 20.5 truncates to 20.
        assertEquals((int) (10 * density + 0.5f), DisplayUtils.dpToPx(10));
        // DensityUtil.dp2px must agree with DisplayUtils.dpToPx.
        assertEquals(DisplayUtils.dpToPx(10), DensityUtil.dp2px(10));
    }

    @Test
    public void networkUtilsResolvesLocalHost() {
        assertTrue(NetworkUtils.isHostReachable("http://localhost"));
    }

    @Test
    public void countsAndTextsAreShortenedAtTheirThresholds() {
        // Below 100000 the count is printed as it is, at 100000 it becomes ten-thousands with two
        // decimals and a W suffix, and negative input gives an empty string.
        assertEquals("99999", FormatUtil.formatTenThousand(99999));
        assertEquals("10.00W", FormatUtil.formatTenThousand(100000));
        assertEquals("", FormatUtil.formatTenThousand(-1));
        // With a limit of 5, six characters come back whole, while seven are cut to five followed
        // by two ellipsis characters.
        assertEquals("abcdef", FormatUtil.ellipsizeText("abcdef", 5));
        assertEquals("abcde\u2026\u2026", FormatUtil.ellipsizeText("abcdefg", 5));
        assertEquals("138 1234 5678", FormatUtil.formatPhoneNumber("13812345678"));
        // maskPhone replaces the middle four digits with asterisks and returns null for empty
        // input.
        assertEquals("138****5678", CommonUtil.maskPhone("13812345678"));
        assertNull(CommonUtil.maskPhone(""));
    }
}
