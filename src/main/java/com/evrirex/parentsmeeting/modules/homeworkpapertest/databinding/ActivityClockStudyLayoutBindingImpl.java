package com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class ActivityClockStudyLayoutBindingImpl extends ActivityClockStudyLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
   * slots 1 to 9.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.guile_line, 1);
    sViewsWithIds.put(R.id.iv_study_note_back, 2);
    sViewsWithIds.put(R.id.rl_loading_root, 3);
    sViewsWithIds.put(R.id.rv_study_note_photos, 4);
    sViewsWithIds.put(R.id.share_view, 5);
    sViewsWithIds.put(R.id.tv_note_course_name, 6);
    sViewsWithIds.put(R.id.tv_note_course_title, 7);
    sViewsWithIds.put(R.id.tv_note_max_photo, 8);
    sViewsWithIds.put(R.id.tv_submit_note, 9);
  }

  public ActivityClockStudyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 10 is the slot count: the root plus the 9 views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityClockStudyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Guideline) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.StudyNoteShareView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No variables are declared, so 0x1 is the only flag and it stands for "rebind
        // everything".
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
  public boolean setVariable(int variableId, Object variable)  {
    // The layout declares no variables. Every id is reported as set, and nothing is stored.
    boolean variableSet = true;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
