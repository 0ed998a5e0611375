/*
 * Concrete binding for the plan-list layout. A static table gives sixteen views with ids an array
 * slot each, and the public constructor walks the inflated tree into a seventeen-slot array whose
 * slot 0 is the root. The private constructor then hands every slot to the parent's fields, with
 * the root going to container. The layout has no variables or expressions, so invalidateAll marks
 * a dirty bit and requests a rebind, and executeBindings only clears it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityPlanListV3LayoutBindingImpl extends ActivityPlanListV3LayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the bindings array; slot 0 is left for the root, so the ids
        // run from 1 to 16 and mapBindings is asked for 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_left_all, 2);
        sViewsWithIds.put(R.id.tv_plan_title, 3);
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.header_view, 6);
        sViewsWithIds.put(R.id.task_view, 7);
        sViewsWithIds.put(R.id.divider_pad, 8);
        sViewsWithIds.put(R.id.sl_theme_card, 9);
        sViewsWithIds.put(R.id.theme_card, 10);
        sViewsWithIds.put(R.id.pull_refresh, 11);
        sViewsWithIds.put(R.id.rv_plan, 12);
        sViewsWithIds.put(R.id.class_foot, 13);
        sViewsWithIds.put(R.id.ll_pad_right_parent, 14);
        sViewsWithIds.put(R.id.tv_return_current_reading, 15);
        sViewsWithIds.put(R.id.dlv_loading_view, 16);
    }

    public ActivityPlanListV3LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and places each view whose id appears in sViewsWithIds at
        // its slot, plus the root at slot 0, before the private constructor reads the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPlanListV3LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // argument is appbarLayout, taken from slot 5 because R.id.appbar_layout maps to 5, and
        // the third is container, taken from slot 0.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.evrirex.ui.smartrefresh.footer.ClassicsFooter) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (com.evrirex.ui.dataload.DataLoadView) bindings[16]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3HeaderView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.evrirex.ui.smartrefresh.SmartRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.ShadowLayout) bindings[9]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3TaskView) bindings[7]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3ThemeCardView) bindings[10]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.PlanListV3Toolbar) bindings[1]
            , (com.evrirex.ui.widget.WeightTextView) bindings[3]
            , (com.evrirex.parentsmeeting.widget.YuanHeiTiTextView) bindings[15]
            );
        // container is the root from slot 0, so its binding tag is cleared here instead of through
        // a separate root field.
        this.container.setTag(null);
        // Records this binding on the root so a later lookup of that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; it stays set until executeBindings clears it, so
                // hasPendingBindings reports true in between.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it, so a concurrent invalidate is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable ids exist for this layout, so nothing is stored and every call reports
            // success whatever variableId is.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so executing the bindings reduces to resetting the dirty
            // flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
