/*
 * Holds the privacy tip layout's LinearLayout root, its image view and its tip view, using view
 * binding rather than data binding. Both inflate overloads inflate layout_privacy_tip without
 * attaching, optionally add the result to the parent, and pass it to bind. bind looks up each
 * required child by id and builds the instance only if all of them are found.
 */
package com.zalveren.miaolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalveren.miaolive.R;

public final class LayoutPrivacyTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivPrivacy;

    @NonNull
    public final android.view.View privacyTipView;

    private LayoutPrivacyTipBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivPrivacy, @NonNull android.view.View privacyTipView) {
        this.rootView = rootView;
        this.ivPrivacy = ivPrivacy;
        this.privacyTipView = privacyTipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrivacyTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that the caller must add to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches with addView afterwards; when attachToParent is true,
        // parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_privacy_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyTipBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either failed lookup break out with id still holding the missing
        // view's id, so a single throw serves both; for example, a missing privacyTipView leaves
        // id at R.id.privacyTipView.
        missingId: {
            id = R.id.ivPrivacy;
            android.widget.ImageView ivPrivacy = rootView.findViewById(id);
            if (ivPrivacy == null) {
                break missingId;
            }

            id = R.id.privacyTipView;
            android.view.View privacyTipView = rootView.findViewById(id);
            if (privacyTipView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutPrivacyTipBinding((LinearLayout) rootView, ivPrivacy, privacyTipView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
