/*
 * Creates the evaluation item binding from one scan of the inflated tree into a 7-element array
 * and casts the slots into the parent constructor. With nothing bound, only the dirty flag
 * changes. invalidateAll sets it, requestRebind schedules executeBindings, which clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListV3EvaluationItemBindingImpl extends ItemPlanListV3EvaluationItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array. For example,
    // R.id.ivCourseStudyV3EvaluationTitle is slot 4 and becomes ivCourseStudyV3EvaluationTitle,
    // while the root clRoot is slot 0.
    sViewsWithIds.put(R.id.rlEvaluationIcon, 1);
    sViewsWithIds.put(R.id.ivCourseStudyV3EvaluationIcon, 2);
    sViewsWithIds.put(R.id.iv_red, 3);
    sViewsWithIds.put(R.id.ivCourseStudyV3EvaluationTitle, 4);
    sViewsWithIds.put(R.id.ivCourseStudyV3EvaluationContent, 5);
    sViewsWithIds.put(R.id.ivCourseStudyV3EvaluationStatus, 6);
  }

  public ItemPlanListV3EvaluationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 slots are the 6 ids above plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemPlanListV3EvaluationItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the parent's alphabetical order, so rlEvaluationIcon, which is slot 1, is
    // passed last.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (com.evrirex.ui.widget.WeightTextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    // Clears the root's tag after mapping, and setRootTag then records this binding on the root
    // view.
    this.clRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets bit 0x1 under the instance lock and requests a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True until executeBindings has zeroed the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * False in every case, since 0 observable fields were registered.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Accepts any id by returning true, but stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  /**
   * A pass only clears the flags, because there is nothing to evaluate.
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
