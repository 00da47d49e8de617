package com.zalveren.miaolive.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tg.base.util.MessageFilter;
import com.zalveren.miaolive.model.RoomInvisible;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the screens rest on: click throttling, the preference store, text clean-up, list
 * paging, invisibility flags and ID-number checks.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Before
    public void resetThrottle() {
        ClickThrottle.reset();
    }

    // ---------------------------------------------------------------- click throttling

    @Test
    public void rapidClickIsRejectedInsideTheWindowAndAcceptedAfterIt() {
        assertFalse(ClickThrottle.isRapidClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickThrottle.RAPID_INTERVAL - 1));
        assertTrue(ClickThrottle.isRapidClick());
        // The rejected click did not move the window: it still counts from the first click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(ClickThrottle.isRapidClick());
    }

    @Test
    public void olderNamesShareOneRecord() {
        assertFalse(ClickUtil.isFastDoubleClick());
        assertTrue(ClickThrottle.isFastClick());
        assertTrue(ClickUtil.isFastClick());
        assertTrue(ClickThrottle.isWithinInterval(500L));
    }

    @Test
    public void repeatedTapNeedsTwoTapsWithinTwoSeconds() {
        assertFalse(ClickThrottle.isRepeatedTap());
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickThrottle.REPEAT_INTERVAL - 1));
        assertTrue(ClickThrottle.isRepeatedTap());
        // The pair is used up, so the next tap starts a new one.
        assertFalse(ClickThrottle.isRepeatedTap());
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickThrottle.REPEAT_INTERVAL));
        assertFalse(ClickThrottle.isRepeatedTap());
    }

    // ---------------------------------------------------------------- preferences

    @Test
    public void typedValuesReadBackUnderEveryName() {
        SpUtil.put("font_size_new", 3);
        assertEquals(3, SpUtil.getInt("font_size_new", -1));
        assertEquals(Integer.valueOf(3), SpUtil.get("font_size_new", -1));

        SpUtil.putBoolean("tip_game_close", false);
        assertFalse(SpUtil.get("tip_game_close", true));

        SpUtil.putLong("enter_room_time", 1234L);
        assertEquals(1234L, PreferenceUtil.getLong(null, "enter_room_time", 0L));
        assertEquals(1234L, PreferenceHelper.getLong(null, "enter_room_time", 0L));

        SpUtil.put("area_id", "86");
        assertEquals("86", SpUtil.getString("area_id", "0"));
    }

    @Test
    public void missingOrMistypedKeysGiveTheDefault() {
        assertEquals("0", SpUtil.getString("never_written", "0"));
        assertTrue(SpUtil.getBoolean("never_written", true));
        SpUtil.putString("typed_as_text", "x");
        assertEquals(Integer.valueOf(7), SpUtil.get("typed_as_text", 7));
        SpUtil.put("typed_as_text", null);
        assertFalse(SpUtil.contains("typed_as_text"));
    }

    // ---------------------------------------------------------------- text

    @Test
    public void messageFilterCleansPaddingAndControlCharacters() {
        assertEquals("", MessageFilter.filter(null));
        assertEquals("Tom", MessageFilter.formatText("Tom\u0000\u0000\u0000"));
        assertEquals("a\nb", MessageFilter.filterText("a\u0007\n\u001bb"));
        assertEquals("hi there", MessageFilter.filter("  hi\nthere\u0000 "));
        assertEquals("", MessageFilter.filter(" \u0000\t "));
    }

    @Test
    public void dateTimeSplitsAtTheFirstSpace() {
        assertArrayEquals(new String[]{"2024-05-01", "12:30:00"}, TimeFormatter.split("2024-05-01 12:30:00"));
        assertEquals("12:30:00", TimeFormatter.formatDateTime("2024-05-01 12:30:00")[1]);
        assertArrayEquals(new String[]{"2024-05-01", ""}, TimeFormatter.split("2024-05-01"));
        assertArrayEquals(new String[]{"", ""}, TimeFormatter.split(null));
    }

    @Test
    public void spacesAreFilteredOutOfInput() {
        SpaceInputFilter filter = new SpaceInputFilter();
        assertEquals("abc", filter.filter("a b c", 0, 5, null, 0, 0).toString());
        assertNull(filter.filter("abc", 0, 3, null, 0, 0));
    }

    // ---------------------------------------------------------------- list paging

    @Test
    public void nextPageKeepsOnlyNewItemsInOrder() {
        List<String> shown = new ArrayList<>(Arrays.asList("a", "b"));
        List<String> page = Arrays.asList("b", "c", "c", "d");
        List<String> fresh = TimeFormatter.removeDuplicates(shown, page);
        assertEquals(Arrays.asList("c", "d"), fresh);
        ListUtils.addAll(shown, fresh);
        assertEquals(Arrays.asList("a", "b", "c", "d"), shown);
        assertTrue(TimeFormatter.removeDuplicates(shown, null).isEmpty());
    }

    @Test
    public void emptinessIsNullSafe() {
        assertTrue(ListUtils.isEmpty((List<?>) null));
        assertTrue(ListUtils.isEmpty(""));
        assertFalse(ListUtils.isNotEmpty(new ArrayList<>()));
        assertTrue(ListUtils.hasText(" x "));
        assertFalse(ListUtils.hasText("   "));
        assertTrue(EmptyUtil.isNotEmpty("x"));
    }

    @Test
    public void unparsableListsAreEmptyNotNull() {
        assertTrue(JsonUtil.parseArray("not json", String[].class).isEmpty());
        assertEquals(Arrays.asList("a", "b"), JsonUtil.toList("[\"a\",\"b\"]", String[].class));
        assertNull(JsonUtil.fromJson("{bad", Object.class));
    }

    // ---------------------------------------------------------------- invisibility flags

    @Test
    public void invisibilityCountsOnlyFromTheFirstVipLevel() {
        int roomHidden = LevelUtil.SELF_ROOM;
        int enterHidden = LevelUtil.ALL_ENTER;
        assertFalse(LevelUtil.isInvisible(LevelUtil.HIDE_MIN_LEVEL - 1, roomHidden));
        assertTrue(LevelUtil.isInvisible(LevelUtil.HIDE_MIN_LEVEL, roomHidden));
        assertFalse(LevelUtil.isEnterHidden(LevelUtil.HIDE_MIN_LEVEL, roomHidden));
        assertTrue(LevelUtil.shouldHideMount(35, enterHidden));
        assertTrue(LevelUtil.isAllEnterState(enterHidden));
        assertFalse(LevelUtil.isSelfEnterState(enterHidden));
    }

    @Test
    public void roomInvisibilityChangeReplacesOnlyTheRoomBits() {
        int current = LevelUtil.SELF_ROOM | LevelUtil.SELF_ENTER;
        RoomInvisible unchanged = new RoomInvisible();
        unchanged.setRoominvisible(-1);
        assertEquals(current, LevelUtil.mergeInvisible(current, unchanged));
        RoomInvisible visible = new RoomInvisible();
        visible.setRoominvisible(0);
        assertEquals(LevelUtil.SELF_ENTER, LevelUtil.mergeInvisible(current, visible));
    }

    // ---------------------------------------------------------------- ID numbers

    @Test
    public void idNumbersNeedTheirCheckCharacterAndADate() {
        assertTrue(IdCardUtil.isValid("11010519491231002X"));
        assertTrue(IdCardUtil.isValid("11010519491231002x"));
        assertFalse(IdCardUtil.isValid("110105194912310021"));
        assertFalse(IdCardUtil.isValid("110105194913310021"));
        assertFalse(IdCardUtil.isValid("1101051949123100"));
        assertFalse(IdCardUtil.isValid(null));
    }

    // ---------------------------------------------------------------- links

    @Test
    public void adLinksOpenTheWebScreenWithTheirSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlHandler.handleUrl(activity, "https://pages.example/a?menuType=0", 2, 3);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlHandler.WEB_ACTIVITY, intent.getComponent().getClassName());
        assertEquals("web_ad", intent.getStringExtra("web_type"));
        assertEquals("https://pages.example/a?menuType=0", intent.getStringExtra("web_url"));
        assertEquals(2, intent.getIntExtra("position", 0));

        UrlHandler.openPrivacy(activity);
        assertEquals("web_privacy_protect", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("web_type"));

        UrlHandler.openUrl(activity, "");
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
