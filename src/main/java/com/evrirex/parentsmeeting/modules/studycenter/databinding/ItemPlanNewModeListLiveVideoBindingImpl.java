/*
 * Builds the concrete binding for the live-video plan list item. On construction it walks the
 * inflated view tree once and collects each view whose id appears in sViewsWithIds into its own
 * slot of an Object array. It then passes those slots to the parent constructor as typed fields.
 * The layout declares no binding variables, so the dirty flag only records whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanNewModeListLiveVideoBindingImpl extends ItemPlanNewModeListLiveVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // holds the root view, which is why mapBindings asks for 24 slots for these 23 ids. For
        // example, R.id.tv_title goes to slot 8, which the private constructor casts to TextView
        // and passes as tvTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_header_divider, 1);
        sViewsWithIds.put(R.id.ll_date, 2);
        sViewsWithIds.put(R.id.view_time_flag, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.rl_content_card, 5);
        sViewsWithIds.put(R.id.iv_arrow_enter, 6);
        sViewsWithIds.put(R.id.ll_plan_titel_time_parent, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.iv_task_open_state, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.ll_schedule_course_state, 11);
        sViewsWithIds.put(R.id.ll_schedule_living_icon, 12);
        sViewsWithIds.put(R.id.iv_schedule_course_living, 13);
        sViewsWithIds.put(R.id.tv_schedule_course_state, 14);
        sViewsWithIds.put(R.id.ll_task_list_parent, 15);
        sViewsWithIds.put(R.id.ll_plan_pre_read_task_parent, 16);
        sViewsWithIds.put(R.id.iv_plan_pre_read_icon, 17);
        sViewsWithIds.put(R.id.tv_plan_pre_read_title, 18);
        sViewsWithIds.put(R.id.tv_plan_pre_read_state, 19);
        sViewsWithIds.put(R.id.rv_plan_pre_read_task_detail, 20);
        sViewsWithIds.put(R.id.rv_plan_task_detail, 21);
        sViewsWithIds.put(R.id.view_other_task_divider, 22);
        sViewsWithIds.put(R.id.rv_other_task_detail, 23);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true until executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public ItemPlanNewModeListLiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemPlanNewModeListLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. Each cast must
        // match the view type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[17]
            , (LottieAnimationView) bindings[13]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[23]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (View) bindings[22]
            , (View) bindings[3]
            );
        // Clears the root's plain tag. setRootTag then stores this binding on the root so that
        // DataBindingUtil.getBinding can recover it from the view later.
        this.llCourseItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so any id is accepted and the value is dropped. The method
        // returns true for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, under the same lock used by invalidateAll and hasPendingBindings.
        // After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
