package com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class ActivityStudyNoteLayoutBindingImpl extends ActivityStudyNoteLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
   * slots 1 to 14.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.group_data, 1);
    sViewsWithIds.put(R.id.group_empty, 2);
    sViewsWithIds.put(R.id.guile_line, 3);
    sViewsWithIds.put(R.id.iv_study_note_back, 4);
    sViewsWithIds.put(R.id.rl_loading_root, 5);
    sViewsWithIds.put(R.id.rv_study_note_photos, 6);
    sViewsWithIds.put(R.id.share_view, 7);
    sViewsWithIds.put(R.id.tv_note_course_name, 8);
    sViewsWithIds.put(R.id.tv_note_date, 9);
    sViewsWithIds.put(R.id.tv_note_desc, 10);
    sViewsWithIds.put(R.id.tv_note_empty, 11);
    sViewsWithIds.put(R.id.tv_note_max_photo, 12);
    sViewsWithIds.put(R.id.tv_note_take_photo, 13);
    sViewsWithIds.put(R.id.tv_submit_note, 14);
  }

  public ActivityStudyNoteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 15 is the slot count: the root plus the 14 views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityStudyNoteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Group) bindings[1]
      , (androidx.constraintlayout.widget.Group) bindings[2]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.RelativeLayout) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.StudyNoteShareView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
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
