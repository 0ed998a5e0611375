/*
 * Wraps the book_alert_dialog layout: two plain Views and three TextViews under a ConstraintLayout
 * root. Both inflate overloads end in bind, which resolves the five children in declaration order.
 * It returns an instance only when all five are found; the first absent child instead raises a
 * NullPointerException that names its resource. The fields are final and set once in the private
 * constructor.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class BookAlertDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * These two fields are typed as plain View, so any widget with these ids satisfies the lookup.
     */
    @NonNull
    public final View bookAlertDialogButtonView;

    @NonNull
    public final View commonAlertDialogLine;

    @NonNull
    public final TextView privaryAgree;

    @NonNull
    public final TextView privaryNotagree;

    @NonNull
    public final TextView provaryDetailsTv;

    private BookAlertDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bookAlertDialogButtonView, @NonNull View commonAlertDialogLine,
            @NonNull TextView privaryAgree, @NonNull TextView privaryNotagree,
            @NonNull TextView provaryDetailsTv) {
        this.rootView = rootView;
        this.bookAlertDialogButtonView = bookAlertDialogButtonView;
        this.commonAlertDialogLine = commonAlertDialogLine;
        this.privaryAgree = privaryAgree;
        this.privaryNotagree = privaryNotagree;
        this.provaryDetailsTv = provaryDetailsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here, then adding manually, keeps the parent's layout params while leaving
        // the attach decision to this method; attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.book_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookAlertDialogBinding bind(@NonNull View rootView) {
        // After a break, id still refers to the view that could not be found.
        int id;
        missingId: {
            // The lookup order here fixes which missing view is reported when several are absent.
            id = R.id.book_alert_dialog_button_view;
            View bookAlertDialogButtonView = rootView.findViewById(id);
            if (bookAlertDialogButtonView == null) {
                break missingId;
            }
            id = R.id.common_alert_dialog_line;
            View commonAlertDialogLine = rootView.findViewById(id);
            if (commonAlertDialogLine == null) {
                break missingId;
            }
            id = R.id.privary_agree;
            TextView privaryAgree = rootView.findViewById(id);
            if (privaryAgree == null) {
                break missingId;
            }
            id = R.id.privary_notagree;
            TextView privaryNotagree = rootView.findViewById(id);
            if (privaryNotagree == null) {
                break missingId;
            }
            id = R.id.provary_details_tv;
            TextView provaryDetailsTv = rootView.findViewById(id);
            if (provaryDetailsTv == null) {
                break missingId;
            }
            // Reached only when none of the five lookups broke out. The root must be a
            // ConstraintLayout for the cast to succeed.
            return new BookAlertDialogBinding((ConstraintLayout) rootView, bookAlertDialogButtonView,
                    commonAlertDialogLine, privaryAgree, privaryNotagree, provaryDetailsTv);
        }
        // getResourceName converts the id into package:type/entry form. For example, a missing
        // details view yields a message ending in id/provary_details_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
