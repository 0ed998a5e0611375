/*
 * Concrete binding for activity_sc_my_class_schedule. It is built by one mapBindings pass that
 * fills a view array indexed through the sViewsWithIds table, and the array entries are then
 * handed by position to the base constructor. The root, a LinearLayout at slot 0, is kept
 * privately in mboundView0. No variables are bound and no fields are watched, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty flag.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityScMyClassScheduleBindingImpl extends ActivityScMyClassScheduleBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ids take slots 1 to 14, and slot 0 belongs to the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_app_title_main, 1);
    sViewsWithIds.put(R.id.ib_title_bar_back, 2);
    sViewsWithIds.put(R.id.tv_title_bar_content, 3);
    sViewsWithIds.put(R.id.tv_schedule_date, 4);
    sViewsWithIds.put(R.id.tv_schedule_today, 5);
    sViewsWithIds.put(R.id.fl_schedule_root_loading_main, 6);
    sViewsWithIds.put(R.id.nsv_schedule_sv, 7);
    sViewsWithIds.put(R.id.tv_schedule_month, 8);
    sViewsWithIds.put(R.id.iv_schedule_calendar_left, 9);
    sViewsWithIds.put(R.id.iv_schedule_calendar_right, 10);
    sViewsWithIds.put(R.id.vp_month_pager, 11);
    sViewsWithIds.put(R.id.rcy_course_list, 12);
    sViewsWithIds.put(R.id.fl_no_course_tip, 13);
    sViewsWithIds.put(R.id.rl_course_container, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityScMyClassScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 15 slots: the 14 ids in sViewsWithIds plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityScMyClassScheduleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 13 is filled by fl_no_course_tip and becomes flNoCourseTip, the first view argument.
    // Moving an entry in the table or the argument list would misassign views.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (com.ldf.calendar.view.MonthPager) bindings[11]
        );
    // The root is read from slot 0 into a private field, because the base class declares no field
    // for it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag. setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag. The all-ones starting value is replaced here when the
        // constructor calls invalidateAll.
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
      // Accepts any id and ignores the value, as there is no variable.
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A pass has nothing to apply, so it only resets the flags, which makes hasPendingBindings
      // return false.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so no change is ever reported.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
