/*
 * Dialog with one text field for editing a short value. Its titles, hint and starting text come
 * from the arguments, the text is capped at a maximum length, and a counter such as "3/15" updates
 * after each edit. The confirm button hands the current text to the registered OnInputListener and
 * closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.databinding.LayoutInputBinding;
import com.zalveren.miaolive.util.KeyboardUtils;

import java.util.Locale;

public class InputDF extends BaseDialogFragment {

    private LayoutInputBinding binding;
    /**
     * Shared by setupInputFields and the watcher's counter; it is read from the "content_length"
     * argument and falls back to 15.
     */
    private int maxLength = 15;
    private OnInputListener listener;

    public interface OnInputListener {
        void onInput(String content);
    }

    /**
     * The keys match the ones setupInputFields reads; the length limit keeps its default of 15.
     */
    public static InputDF newInstance(String topTitle, String title, String hintContent, String content) {
        Bundle args = new Bundle();
        args.putString("topTitle", topTitle);
        args.putString("title", title);
        args.putString("hintContent", hintContent);
        args.putString("content", content);
        InputDF fragment = new InputDF();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_input, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDefaultWindow();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupInputFields();
        // The keyboard appears after a 50 ms delay, and the cursor is placed after any starting
        // text.
        KeyboardUtils.showSoftInputDelayed(binding.etContent, 50);
        binding.etContent.setSelection(binding.etContent.length());
    }


    private void setupInputFields() {
        Bundle args = getArguments();
        // Without arguments the titles, hint and counter stay as the layout sets them, but the
        // watcher and confirm button are still attached below.
        if (null != args) {
            binding.tvTopTitle.setText(args.getString("topTitle"));
            binding.tvTitle.setText(args.getString("title"));
            binding.etContent.setHint(args.getString("hintContent"));
            String contentInitial = args.getString("content", "");
            maxLength = args.getInt("content_length", 15);
            int length = contentInitial.length();
            // Starting text longer than the limit is cut: 20 characters with a limit of 15 keep
            // the first 15, and the counter reads "15/15".
            if (length > maxLength) contentInitial = contentInitial.substring(0, maxLength);
            binding.etContent.setText(contentInitial);
            // The LengthFilter stops typing or pasting past the limit, so the counter never shows
            // more than maxLength.
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            String tip = String.format(Locale.getDefault(), "%d/%d", contentInitial.length(), maxLength);
            binding.tvCount.setText(tip);
        }

        binding.etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String tip = String.format(Locale.getDefault(), "%d/%d", s.length(), maxLength);
                binding.tvCount.setText(tip);
            }
        });

        binding.btnConfirm.setOnClickListener(v -> {
            // The dialog dismisses even when no listener is set, and the text is then dropped.
            if (null != listener) listener.onInput(binding.etContent.getText().toString());
            dismiss();
        });
    }
}
