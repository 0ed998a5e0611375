/*
 * Binds the live-video plan item layout to its views. A static table gives each view that has an
 * id a numbered slot, and the constructor asks the data binding library to fill a 19-slot array by
 * walking the inflated tree. It then passes each slot, cast to its widget type, to the superclass.
 * The binding has no variables and no observed fields, so rebinding only moves a dirty flag:
 * invalidateAll raises it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListLiveVideoBindingImpl extends ItemPlanListLiveVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids start at slot 1. For example, the view with
        // R.id.tv_title lands in slot 7 and reaches the superclass as the TextView cast from
        // bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_header_divider, 1);
        sViewsWithIds.put(R.id.ll_date, 2);
        sViewsWithIds.put(R.id.view_time_flag, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.rl_content_card, 5);
        sViewsWithIds.put(R.id.iv_arrow_enter, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_change_course_tips, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.ll_schedule_course_state, 10);
        sViewsWithIds.put(R.id.ll_schedule_living_icon, 11);
        sViewsWithIds.put(R.id.iv_schedule_course_living, 12);
        sViewsWithIds.put(R.id.tv_schedule_course_state, 13);
        sViewsWithIds.put(R.id.tv_teacher_name, 14);
        sViewsWithIds.put(R.id.ll_quick_parent, 15);
        sViewsWithIds.put(R.id.tv_quick, 16);
        sViewsWithIds.put(R.id.ll_task, 17);
        sViewsWithIds.put(R.id.study_task, 18);
    }

    public ItemPlanListLiveVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one slot for the root plus the 18 id slots above. mapBindings must build the array
        // before this() runs so it can be passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemPlanListLiveVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the superclass parameter in the same position. The 0 declares no
        // observable local fields, which is why onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // The root is slot 0 and is stored as llCourseItem. Clearing its tag drops the layout
        // marker that mapBindings read.
        this.llCourseItem.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs after the field initializer, so the dirty flag goes from all ones to 1 and a first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written while holding this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing, since this binding holds no variables to
            // update.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so change events never need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind just clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
