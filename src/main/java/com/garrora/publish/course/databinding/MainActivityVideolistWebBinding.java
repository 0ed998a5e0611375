/*
 * Wraps a layout whose root is a MultipleStatusView and that exposes no child views. inflate
 * creates the layout and bind wraps its root, which both getRoot and scanResultCourseStatusView
 * return.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

import java.util.Objects;

public final class MainActivityVideolistWebBinding implements ViewBinding {
    private final MultipleStatusView rootView;
    /**
     * Always the same object as rootView.
     */
    public final MultipleStatusView scanResultCourseStatusView;

    private MainActivityVideolistWebBinding(MultipleStatusView rootView, MultipleStatusView scanResultCourseStatusView) {
        this.rootView = rootView;
        this.scanResultCourseStatusView = scanResultCourseStatusView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MultipleStatusView getRoot() {
        return this.rootView;
    }

    public static MainActivityVideolistWebBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainActivityVideolistWebBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.main_activity_videolist_web, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MainActivityVideolistWebBinding bind(View view) {
        // The only check is that a null view throws NullPointerException with the message
        // rootView; no child IDs are looked up.
        Objects.requireNonNull(view, "rootView");
        // A root of any other class throws ClassCastException here.
        MultipleStatusView multipleStatusView = (MultipleStatusView) view;
        // The single root fills both fields.
        return new MainActivityVideolistWebBinding(multipleStatusView, multipleStatusView);
    }
}
