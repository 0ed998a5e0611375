/*
 * Concrete binding for activity_course_message that fills the superclass's view fields from one
 * array lookup. sViewsWithIds gives each view id a slot from 1 to 10 in the array that mapBindings
 * builds; slot 0 holds the root RelativeLayout. The private constructor passes those slots to the
 * superclass in its parameter order. The layout binds no variables, so the dirty flags only record
 * whether a rebind is pending, and executeBindings just clears them.
 */
package com.evrirex.contentcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrirex.contentcommon.R;

public class ActivityCourseMessageBindingImpl extends ActivityCourseMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_title, 1);
    sViewsWithIds.put(R.id.rl_back, 2);
    sViewsWithIds.put(R.id.tv_title_content, 3);
    sViewsWithIds.put(R.id.rl_loading, 4);
    sViewsWithIds.put(R.id.ll_tab, 5);
    sViewsWithIds.put(R.id.tbl_title, 6);
    sViewsWithIds.put(R.id.tv_count, 7);
    sViewsWithIds.put(R.id.vp_container, 8);
    sViewsWithIds.put(R.id.rl_write_comment, 9);
    sViewsWithIds.put(R.id.tv_write_comment, 10);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityCourseMessageBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots cover the root plus the ten ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityCourseMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[10]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root is tagged with this layout's tag string.
    this.mboundView0.setTag("layout/activity_course_message_0");
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the one pending full rebind.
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
    boolean variableSet = true;
      // No variables exist, so the value is ignored and true is returned for any id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, so a rebind counts as pending until executeBindings clears it; the
   * constructor's invalidateAll sets it to 1 first.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
