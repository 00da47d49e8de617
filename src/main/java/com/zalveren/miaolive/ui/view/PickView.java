package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import cn.qqtheme.framework.a.b_2;
import cn.qqtheme.framework.a.c_2;
import cn.qqtheme.framework.a.i;

import com.zalveren.miaolive.R;

/**
 * The pickers of the anchor data form (BaseCertifiedActivity): weight and height wheels, the star
 * sign list and a country / province / city form. Each opens on the value shown now and hands the
 * chosen value to its listener when confirmed.
 */
public class PickView {

    /** Weight wheel range, in kg. */
    public static final int WEIGHT_MIN = 35;
    public static final int WEIGHT_MAX = 120;
    /** Height wheel range, in cm. */
    public static final int HEIGHT_MIN = 140;
    public static final int HEIGHT_MAX = 200;

    public interface OnNumberPickListener {
        void onNumberPicked(Number number);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(i country, b_2 province, c_2 city);
    }

    private final Activity activity;

    public PickView(Activity activity) {
        this.activity = activity;
    }

    /** Weight wheel; current is the weight shown now (may be empty). */
    public void showSingleNumberPicker(OnNumberPickListener listener, String current) {
        showWheel(WEIGHT_MIN, WEIGHT_MAX, 50, current, listener);
    }

    /** Height wheel; current[0] is the height shown now (may be empty). */
    public void showNumberPicker(OnNumberPickListener listener, String[] current) {
        showWheel(HEIGHT_MIN, HEIGHT_MAX, 165, first(current), listener);
    }

    /** Star sign list; current[0] is the sign shown now (may be empty). */
    public void showOptionPicker(OnOptionPickListener listener, String[] current) {
        String[] options = activity.getResources().getStringArray(R.array.constellations);
        int checked = -1;
        String value = first(current);
        for (int k = 0; k < options.length; k++) {
            if (options[k].equals(value)) {
                checked = k;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onOptionPicked(options[which]);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Country, province and city; current holds the three values shown now. */
    public void showAddressPicker(OnAddressPickListener listener, String[] current) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText[] fields = new EditText[3];
        for (int k = 0; k < fields.length; k++) {
            fields[k] = new EditText(activity);
            fields[k].setSingleLine(true);
            if (current != null && k < current.length && current[k] != null) {
                fields[k].setText(current[k]);
            }
            form.addView(fields[k]);
        }
        fields[0].setHint(R.string.anchor_city2);
        new AlertDialog.Builder(activity)
                .setView(form)
                .setPositiveButton(R.string.complete, (dialog, which) -> listener.onAddressPicked(
                        new i(fields[0].getText().toString().trim()),
                        new b_2(fields[1].getText().toString().trim()),
                        new c_2(fields[2].getText().toString().trim())))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showWheel(int min, int max, int defaultValue, String current, OnNumberPickListener listener) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        int value = defaultValue;
        if (!TextUtils.isEmpty(current)) {
            try {
                value = Math.max(min, Math.min(max, Integer.parseInt(current.trim())));
            } catch (NumberFormatException ignored) {
                // a value that is not a whole number leaves the wheel on its default
            }
        }
        picker.setValue(value);
        new AlertDialog.Builder(activity)
                .setView(picker)
                .setPositiveButton(R.string.complete, (dialog, which) -> listener.onNumberPicked(picker.getValue()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }
}
