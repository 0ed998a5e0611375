/*
 * Maps the consumer-goods plan-list layout onto the views its abstract parent declares. A static
 * table numbers 18 views by id, and mapBindings walks the inflated tree into a 19-slot array whose
 * slot 0 is the root. The private constructor casts each slot and passes it to the parent in
 * parameter order. Nothing is bound to data, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the object's lock.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListV3ConsumerGoodsBindingImpl extends ItemPlanListV3ConsumerGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.rv_list gets slot 10, and bindings[10] becomes rvList, the ninth view
        // argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_location, 1);
        sViewsWithIds.put(R.id.view_time_flag, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.view_time_line, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.nsv_content, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
        sViewsWithIds.put(R.id.rv_plan_other_task, 11);
        sViewsWithIds.put(R.id.nsv_fold_status, 12);
        sViewsWithIds.put(R.id.ll_fold_status_content, 13);
        sViewsWithIds.put(R.id.tv_status_content, 14);
        sViewsWithIds.put(R.id.ll_fold_status, 15);
        sViewsWithIds.put(R.id.tv_status, 16);
        sViewsWithIds.put(R.id.rv_status_list, 17);
        sViewsWithIds.put(R.id.view_bottom_line, 18);
    }

    public ItemPlanListV3ConsumerGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One root slot plus 18 id slots gives 19; the array must exist before this() so it can be
        // forwarded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemPlanListV3ConsumerGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slot numbers. bindings[5] goes first
        // as clContent, and the root at bindings[0] becomes clItemPlanListV3Preparation.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptNestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptRecyclerView) bindings[17]
            , (com.evrirex.ui.widget.WeightTextView) bindings[16]
            , (com.evrirex.ui.widget.WeightTextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (com.evrirex.ui.widget.WeightTextView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the layout marker that mapBindings read from the root.
        this.clItemPlanListV3Preparation.setTag(null);
        // Records this binding on the root so the library can find it again from that view.
        setRootTag(root);
        // The field initializer has already run, so this replaces all ones with 1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing more specific is tracked.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since no variables exist for this layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the parent, no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to run, so a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
