/*
 * Binds the leap_base_alert layout: a ConstraintLayout root holding four TextViews, two plain
 * Views and a Guideline. inflate creates the layout, and bind resolves all seven children in
 * order. It throws on the first missing one with its resource name, and otherwise builds the
 * binding.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class LeapBaseAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout helper that draws nothing, yet bind still requires it to
     * be present.
     */
    @NonNull
    public final Guideline guideline1;

    /**
     * Typed only as View, so any view type with id h_line satisfies bind; the same holds for
     * vLine.
     */
    @NonNull
    public final View hLine;

    /**
     * Typed as TextView, so a Button in the layout also fits, because Button extends TextView;
     * click listeners are set by the caller.
     */
    @NonNull
    public final TextView leftBtn;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    private LeapBaseAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
            @NonNull View hLine, @NonNull TextView leftBtn, @NonNull TextView rightBtn,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.hLine = hLine;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeapBaseAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach return a detached root, for example to give to a dialog as
        // its content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeapBaseAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so inflate returns the layout root and bind gets the view it
        // expects; a non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.leap_base_alert, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeapBaseAlertBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it on the failing id; if tv_subtitle is
        // absent, the four lookups before it succeed and the error names tv_subtitle.
        missingId: {
            id = R.id.guideline1;
            Guideline guideline1 = rootView.findViewById(id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.h_line;
            View hLine = rootView.findViewById(id);
            if (hLine == null) {
                break missingId;
            }

            id = R.id.left_btn;
            TextView leftBtn = rootView.findViewById(id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightBtn = rootView.findViewById(id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout
            // throws a ClassCastException here.
            return new LeapBaseAlertBinding((ConstraintLayout) rootView, guideline1, hLine, leftBtn,
                    rightBtn, tvSubtitle, tvTitle, vLine);
        }
        // Reached only through a break; getResourceName gives the package:type/name form of the
        // failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
