/*
 * Binds the course scan screen: the root container, a close image and a title layout view. bind
 * reuses the root as flZxingParent and looks up the other two by id. It throws a
 * NullPointerException naming the first one missing.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkCourseScanActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView; no lookup is made for it.
     */
    @NonNull
    public final ConstraintLayout flZxingParent;

    @NonNull
    public final ImageView scanCloseIv;

    /**
     * This is kept as a plain View, so whatever view carries scan_title_layout is accepted.
     */
    @NonNull
    public final View scanTitleLayout;

    private MkCourseScanActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flZxingParent, @NonNull ImageView scanCloseIv,
            @NonNull View scanTitleLayout) {
        this.rootView = rootView;
        this.flZxingParent = flZxingParent;
        this.scanCloseIv = scanCloseIv;
        this.scanTitleLayout = scanTitleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MkCourseScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MkCourseScanActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This passes false so the returned view is the layout root. Attaching is done by hand and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.mk_course_scan_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MkCourseScanActivityBinding bind(@NonNull View rootView) {
        // Looks up each required view; a missing one breaks out to report its id.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // before any id is checked.
            ConstraintLayout flZxingParent = (ConstraintLayout) rootView;

            id = R.id.scan_close_iv;
            ImageView scanCloseIv = rootView.findViewById(id);
            if (scanCloseIv == null) {
                break missingId;
            }

            id = R.id.scan_title_layout;
            View scanTitleLayout = rootView.findViewById(id);
            if (scanTitleLayout == null) {
                break missingId;
            }

            return new MkCourseScanActivityBinding((ConstraintLayout) rootView, flZxingParent,
                    scanCloseIv, scanTitleLayout);
        }
        // id is the one whose lookup failed; for example, R.id.scan_title_layout when only the
        // close image was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
