/*
 * Wraps a layout that exposes no child views: only its ConstraintLayout root is kept, and getRoot
 * returns it. inflate creates that root and bind wraps it.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

import java.util.Objects;

public final class MainActivityVideolistItemSpaceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private MainActivityVideolistItemSpaceBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MainActivityVideolistItemSpaceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainActivityVideolistItemSpaceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root rather than the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.main_activity_videolist_item_space, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MainActivityVideolistItemSpaceBinding bind(View view) {
        // The only check is that a null view throws NullPointerException with the message
        // rootView. No child IDs are looked up, so any ConstraintLayout is accepted.
        Objects.requireNonNull(view, "rootView");
        // A root of another class throws ClassCastException here.
        return new MainActivityVideolistItemSpaceBinding((ConstraintLayout) view);
    }
}
