/*
 * Runs two ui/fragment pieces under Robolectric on a bare AppCompatActivity. A SealDialogFragment
 * is shown with arguments and a listener, and then its positive button's label and click callback
 * are checked. A PublishTextWatcher is attached to an EditText, and its counter TextView is read
 * after text is set.
 */
package com.zalveren.miaolive.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalveren.miaolive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screens of ui/fragment as the room shows them: the mute confirmation offers the right action
 * and reports the confirm press; the headline counter follows the typed text.
 */
@RunWith(RobolectricTestRunner.class)
public class SealDialogAndHeadlineCounterTest {

    @Test
    public void muteConfirmOffersMuteAndReportsTheConfirmPress() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SealDialogFragment dialog = new SealDialogFragment();
        Bundle args = new Bundle();
        // With seal_is_seal set to false, the positive button is expected to carry the ban_talk
        // string.
        args.putBoolean("seal_is_seal", false);
        dialog.setArguments(args);
        // A one-element array lets the lambda set a flag, because a captured local must be
        // effectively final.
        boolean[] confirmed = {false};
        dialog.setSealListener(() -> confirmed[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "seal");
        // show() commits the fragment transaction asynchronously, so the main looper is idled
        // before getDialog() is read.
        ShadowLooper.idleMainLooper();

        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals(activity.getString(R.string.ban_talk),
                alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled again so that any posted click handling runs before the flag is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
    }

    @Test
    public void headlineCounterFollowsTheText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditText content = new EditText(activity);
        TextView counter = new TextView(activity);
        content.addTextChangedListener(new PublishTextWatcher(counter));
        // The counter shows the character count: two Han characters, one space and four letters
        // give 7.
        content.setText("头条 news");
        assertEquals("7", counter.getText().toString());
    }
}
