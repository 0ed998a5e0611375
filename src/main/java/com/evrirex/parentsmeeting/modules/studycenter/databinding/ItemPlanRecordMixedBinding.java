/*
 * Gives typed access to the views of the item_plan_record_mixed layout through androidx data
 * binding. These are a date row with a time flag and tip, an info block with title, subtitle, icon
 * and progress bar, and a state row with text and arrow. Callers get an instance from inflate,
 * which inflates the layout, or from bind, which wraps a view already inflated from it. The
 * overloads without a component argument use DataBindingUtil's default component and delegate to
 * the deprecated overloads, which pass R.layout.item_plan_record_mixed to ViewDataBinding. The
 * fields are assigned once in the constructor and never reassigned.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanRecordMixedBinding extends ViewDataBinding {

    @NonNull
    public final View itemHeaderDivider;

    @NonNull
    public final ImageView ivIconRight;

    @NonNull
    public final ImageView ivStateArrow;

    @NonNull
    public final LinearLayout llCourseItem;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final RelativeLayout rlInfo;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewTimeFlag;

    /**
     * Only subclasses call this. The views must arrive in the same order as the fields. The first
     * three arguments go to ViewDataBinding and the rest are stored as given.
     */
    protected ItemPlanRecordMixedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View itemHeaderDivider, ImageView ivIconRight, ImageView ivStateArrow,
            LinearLayout llCourseItem, LinearLayout llDate, LinearLayout llState,
            ProgressBar pbProgress, RelativeLayout rlInfo, TextView tvState, TextView tvSubtitle,
            TextView tvTip, TextView tvTitle, View viewTimeFlag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHeaderDivider = itemHeaderDivider;
        this.ivIconRight = ivIconRight;
        this.ivStateArrow = ivStateArrow;
        this.llCourseItem = llCourseItem;
        this.llDate = llDate;
        this.llState = llState;
        this.pbProgress = pbProgress;
        this.rlInfo = rlInfo;
        this.tvState = tvState;
        this.tvSubtitle = tvSubtitle;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewTimeFlag = viewTimeFlag;
    }

    /**
     * Attaches the inflated view to root only when attachToRoot is true. With a non-null root and
     * false, root's layout params still apply to the new view.
     */
    @NonNull
    public static ItemPlanRecordMixedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlanRecordMixedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPlanRecordMixedBinding>inflateInternal(inflater, R.layout.item_plan_record_mixed, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ItemPlanRecordMixedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlanRecordMixedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPlanRecordMixedBinding>inflateInternal(inflater, R.layout.item_plan_record_mixed, null, false, component);
    }

    public static ItemPlanRecordMixedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells ViewDataBinding which binding to build; the cast assumes that id maps to
     * this class.
     */
    @Deprecated
    public static ItemPlanRecordMixedBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemPlanRecordMixedBinding)bind(component, view, R.layout.item_plan_record_mixed);
    }
}
