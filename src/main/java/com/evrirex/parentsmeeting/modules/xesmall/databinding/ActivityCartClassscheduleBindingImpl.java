/*
 * Concrete binding for activity_cart_classschedule that finds the layout's views and tracks
 * whether a rebind is pending. The static block maps each view id to an array slot. The public
 * constructor passes that map to mapBindings, which fills a 13-slot array, and the private
 * constructor casts each slot into a field of the parent class. Binding state is one dirty-flag
 * word guarded by synchronized(this): invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. No variables or observed fields are handled, so binding never touches
 * the views.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class ActivityCartClassscheduleBindingImpl extends ActivityCartClassscheduleBinding  {

    /**
     * Null: no included layouts are mapped, so mapBindings has no include entries to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot where mapBindings stores the view with that id. For example,
        // fl_no_course_tip maps to 10, and the private constructor casts bindings[10] to
        // FrameLayout for flNoCourseTip. Slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icde_app_title_main, 1);
        sViewsWithIds.put(R.id.tvConflictNotice, 2);
        sViewsWithIds.put(R.id.fl_schedule_root_loading_main, 3);
        sViewsWithIds.put(R.id.nsv_schedule_sv, 4);
        sViewsWithIds.put(R.id.tv_schedule_month, 5);
        sViewsWithIds.put(R.id.iv_schedule_calendar_left, 6);
        sViewsWithIds.put(R.id.iv_schedule_calendar_right, 7);
        sViewsWithIds.put(R.id.rlMonthParent, 8);
        sViewsWithIds.put(R.id.rcy_course_list, 9);
        sViewsWithIds.put(R.id.fl_no_course_tip, 10);
        sViewsWithIds.put(R.id.tvCourseNotice, 11);
        sViewsWithIds.put(R.id.mDataLoadView, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCartClassscheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus the twelve mapped ids in slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCartClassscheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered. The casts follow the
        // parent constructor's parameter order, not slot order, so flNoCourseTip comes first from
        // slot 10.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.evrirex.ui.dataload.DataLoadView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag stores this binding on root so a later
        // lookup from that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so a bind pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as dirty; this binding only ever uses bit 0x1.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the all-ones start value and 0x1L count as pending until executeBindings writes
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: the value is ignored and every variableId is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. With no expressions to evaluate, the views keep whatever state
            // inflation gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
