/*
 * Creates the evaluation binding from a single scan of the inflated tree into a 14-element array.
 * The constructor casts those slots in the parent's parameter order. Nothing is bound, so the
 * dirty flag is the only state. The constructor sets the flag through invalidateAll, requestRebind
 * schedules executeBindings, and that pass clears it, which hasPendingBindings then reports.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListV3EvaluationBindingImpl extends ItemPlanListV3EvaluationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers run in layout order. For example, R.id.rv_list is slot 8 and becomes rvList,
   * while the root clRoot sits in slot 0 and has no entry.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_location, 1);
    sViewsWithIds.put(R.id.view_time_flag, 2);
    sViewsWithIds.put(R.id.tv_tip, 3);
    sViewsWithIds.put(R.id.view_time_line, 4);
    sViewsWithIds.put(R.id.cl_content, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.iv_arrow, 7);
    sViewsWithIds.put(R.id.rv_list, 8);
    sViewsWithIds.put(R.id.nsv_fold_status, 9);
    sViewsWithIds.put(R.id.ll_fold_status, 10);
    sViewsWithIds.put(R.id.tv_status, 11);
    sViewsWithIds.put(R.id.rv_status_list, 12);
    sViewsWithIds.put(R.id.view_bottom_line, 13);
  }

  public ItemPlanListV3EvaluationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the 13 mapped ids plus the root in slot 0. There are no included layouts, so sIncludes
    // is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemPlanListV3EvaluationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // clContent is slot 5 but comes first among the view arguments, because the parent lists its
    // parameters alphabetically. The 0 means no observable fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptNestedScrollView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptRecyclerView) bindings[12]
        , (com.evrirex.ui.widget.WeightTextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (com.evrirex.ui.widget.WeightTextView) bindings[6]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[4]
        );
    // Drops the root's tag once mapping has used it. setRootTag then ties this binding to the root
    // view for later lookups.
    this.clRoot.setTag(null);
    setRootTag(root);
    // Swaps the all-ones initial flags for 0x1 and schedules the first pass.
    invalidateAll();
  }

  /**
   * Sets the single bit under the lock shared with executeBindings and hasPendingBindings, then
   * asks for a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true until a pass has cleared the flag.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Never reports a change, because no fields are observed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Keeps no variable and returns true whatever id is given.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  /**
   * With no expressions to evaluate, a pass just resets the flags to 0.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
