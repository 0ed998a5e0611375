/*
 * Builds the detail item binding by scanning the inflated view tree once. The scan puts each
 * id-bearing view into a slot of a 16-element array, and the constructor casts those slots into
 * the parent constructor. No variables or observable fields are bound, so the rebind cycle only
 * moves the dirty flag. The constructor sets the flag through invalidateAll, requestRebind
 * schedules executeBindings, and executeBindings clears it, while hasPendingBindings reads the
 * same flag under the instance lock.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListV3DetailBindingImpl extends ItemPlanListV3DetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. For example, R.id.tv_task_title maps to
   * 7, and bindings[7] becomes tvTaskTitle. Slot 0 has no entry here and holds the root view.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_task_parent, 1);
    sViewsWithIds.put(R.id.rl_task_icon_parent, 2);
    sViewsWithIds.put(R.id.lottie_view, 3);
    sViewsWithIds.put(R.id.iv_task_icon, 4);
    sViewsWithIds.put(R.id.rl_task_info, 5);
    sViewsWithIds.put(R.id.ll_task_title, 6);
    sViewsWithIds.put(R.id.tv_task_title, 7);
    sViewsWithIds.put(R.id.tv_task_sub_state, 8);
    sViewsWithIds.put(R.id.ll_task_container, 9);
    sViewsWithIds.put(R.id.tv_task_time, 10);
    sViewsWithIds.put(R.id.tv_task_state, 11);
    sViewsWithIds.put(R.id.ll_button_container, 12);
    sViewsWithIds.put(R.id.tv_study_status, 13);
    sViewsWithIds.put(R.id.tv_status_arrow, 14);
    sViewsWithIds.put(R.id.tv_status_no_arrow, 15);
  }

  public ItemPlanListV3DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 16 slots are the 15 ids above plus the root at index 0. sIncludes is null because there
    // are no included layouts to map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ItemPlanListV3DetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 local field count matches onFieldChange, which never reports a change. Slots are taken
    // in the parent's alphabetical order, so llButtonContainer comes from slot 12 while
    // llCourseItem is the root in slot 0.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RecyclerLottieAnimationView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (com.evrirex.ui.widget.WeightTextView) bindings[7]
        );
    // Clears the root view's plain tag after mapping has read it. setRootTag then records this
    // binding on the root, so a later bind on that view can find it.
    this.llCourseItem.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with the single bit 0x1 and schedules a
    // pass, so hasPendingBindings stays true until executeBindings runs.
    invalidateAll();
  }

  /**
   * 0x1 is the only bit this class uses. The write happens under the instance lock, so it cannot
   * interleave with the clear in executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction until the first executeBindings, and again after each
   * invalidateAll until the next pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Always returns false because no fields are observed, which matches the 0 passed as the local
   * field count.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Stores nothing and returns true for any variable id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  /**
   * There is nothing to evaluate, so a pass only zeroes the flags, after which hasPendingBindings
   * returns false.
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
