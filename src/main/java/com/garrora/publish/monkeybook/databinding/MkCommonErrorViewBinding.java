/*
 * Binds the shared error view layout: an image, a retry text view and a tip text view inside a
 * ConstraintLayout root. inflate creates the layout and calls bind. bind requires all three ids
 * and otherwise throws a NullPointerException naming the first one missing.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkCommonErrorViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * This is typed as AppCompatTextView. The view under retryBtn must be that class or a
     * subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView retryBtn;

    @NonNull
    public final AppCompatTextView tvTip;

    private MkCommonErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull AppCompatTextView retryBtn, @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.retryBtn = retryBtn;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MkCommonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MkCommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This passes false so bind gets the layout root rather than the parent. Attaching
        // afterwards requires parent to be non-null.
        View root = inflater.inflate(R.layout.mk_common_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MkCommonErrorViewBinding bind(@NonNull View rootView) {
        // Looks up each required view; a missing one breaks out to report its id.
        int id;
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.retryBtn;
            AppCompatTextView retryBtn = rootView.findViewById(id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast here, after the lookups. This is the only place the root's type is
            // checked.
            return new MkCommonErrorViewBinding((ConstraintLayout) rootView, ivEmpty, retryBtn,
                    tvTip);
        }
        // For instance, with iv_empty present but retryBtn missing, id is R.id.retryBtn here and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
