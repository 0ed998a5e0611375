/*
 * Declares the binding for the study center guide fragment layout. It holds nine public final view
 * references, set once in the constructor, and static factories that inflate the layout or bind an
 * existing view. Overloads without a component take the default DataBindingComponent and delegate
 * to the deprecated overload. That overload calls into ViewDataBinding and casts the result to
 * this type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class FragmentStudyCenterGuideBinding extends ViewDataBinding {
    /**
     * guideData is filled from slot 4 in the subclass, which finds it by the guide_data id.
     */
    public final RelativeLayout guideData;
    /**
     * guideIknow is the only Button in the layout and comes from slot 8.
     */
    public final Button guideIknow;
    /**
     * guideRoot is the layout's root view; the subclass fills it from slot 0 rather than from an
     * id entry.
     */
    public final RelativeLayout guideRoot;
    /**
     * The three step images take slots 5, 6 and 7, in step order.
     */
    public final ImageView guideStep1;
    public final ImageView guideStep2;
    public final ImageView guideStep3;
    /**
     * guideTaskCourseContent is filled from slot 3, and the FrameLayout guideTaskCourseLayout
     * below it from slot 2.
     */
    public final LinearLayout guideTaskCourseContent;
    public final FrameLayout guideTaskCourseLayout;
    public final RelativeLayout guideTitle;

    /**
     * Stores each view as given. The subclass supplies the views already cast from its bindings
     * array, in this parameter order.
     */
    protected FragmentStudyCenterGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout guideData, Button guideIknow, RelativeLayout guideRoot, ImageView guideStep1, ImageView guideStep2, ImageView guideStep3, LinearLayout guideTaskCourseContent, FrameLayout guideTaskCourseLayout, RelativeLayout guideTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideData = guideData;
        this.guideIknow = guideIknow;
        this.guideRoot = guideRoot;
        this.guideStep1 = guideStep1;
        this.guideStep2 = guideStep2;
        this.guideStep3 = guideStep3;
        this.guideTaskCourseContent = guideTaskCourseContent;
        this.guideTaskCourseLayout = guideTaskCourseLayout;
        this.guideTitle = guideTitle;
    }

    /**
     * When attachToRoot is true, the inflated view is added under root before the binding is
     * returned.
     */
    public static FragmentStudyCenterGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStudyCenterGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentStudyCenterGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_center_guide, root, attachToRoot, component);
    }

    public static FragmentStudyCenterGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStudyCenterGuideBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the caller attaches getRoot() itself.
        return (FragmentStudyCenterGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_center_guide, null, false, component);
    }

    public static FragmentStudyCenterGuideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStudyCenterGuideBinding bind(View view, Object component) {
        // The cast assumes that view is the root of fragment_study_center_guide.
        return (FragmentStudyCenterGuideBinding) bind(component, view, R.layout.fragment_study_center_guide);
    }

}
