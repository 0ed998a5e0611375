/*
 * Declares the binding for the v3 course study item layout, holding six public final view
 * references that the constructor sets once. Static factories inflate item_course_study_v3 or bind
 * a view already inflated from it. Overloads without a component fetch the default
 * DataBindingComponent and pass it to the deprecated overload, which calls into ViewDataBinding
 * and casts the result.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemCourseStudyV3Binding extends ViewDataBinding {
    /**
     * Content, desc and status are plain TextViews, while icon is the only ImageView.
     */
    public final TextView ivCourseStudyV3Content;
    public final TextView ivCourseStudyV3Desc;
    public final ImageView ivCourseStudyV3Icon;
    public final TextView ivCourseStudyV3Status;
    /**
     * The title field is a WeightTextView rather than a plain TextView, so the layout must declare
     * that widget at this id.
     */
    public final WeightTextView ivCourseStudyV3Title;
    /**
     * llRoot is the item's root view, filled from slot 0 by the subclass.
     */
    public final LinearLayout llRoot;

    /**
     * Stores each view as given, in the order the subclass casts them from its bindings array.
     */
    protected ItemCourseStudyV3Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivCourseStudyV3Content, TextView ivCourseStudyV3Desc, ImageView ivCourseStudyV3Icon, TextView ivCourseStudyV3Status, WeightTextView ivCourseStudyV3Title, LinearLayout llRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCourseStudyV3Content = ivCourseStudyV3Content;
        this.ivCourseStudyV3Desc = ivCourseStudyV3Desc;
        this.ivCourseStudyV3Icon = ivCourseStudyV3Icon;
        this.ivCourseStudyV3Status = ivCourseStudyV3Status;
        this.ivCourseStudyV3Title = ivCourseStudyV3Title;
        this.llRoot = llRoot;
    }

    public static ItemCourseStudyV3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated item view is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCourseStudyV3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemCourseStudyV3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_course_study_v3, root, attachToRoot, component);
    }

    public static ItemCourseStudyV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCourseStudyV3Binding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller attaches getRoot() itself.
        return (ItemCourseStudyV3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_course_study_v3, null, false, component);
    }

    public static ItemCourseStudyV3Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCourseStudyV3Binding bind(View view, Object component) {
        // The cast assumes that view is the root of item_course_study_v3.
        return (ItemCourseStudyV3Binding) bind(component, view, R.layout.item_course_study_v3);
    }

}
