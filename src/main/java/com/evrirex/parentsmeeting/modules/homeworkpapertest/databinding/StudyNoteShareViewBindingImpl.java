/*
 * Concrete binding for the study note share layout that only resolves views by id and holds no
 * bindable variables or observable fields. A static table maps each view id to a slot in the array
 * that mapBindings fills. The private constructor casts those slots into the parent's typed fields
 * and keeps slot 0 as the root ConstraintLayout, then marks the binding dirty. Since nothing is
 * bound, executeBindings only clears the dirty flag.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class StudyNoteShareViewBindingImpl extends StudyNoteShareViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers here must match the array indices cast in the private constructor; for example,
   * R.id.guile_line goes to slot 3, which becomes guileLine.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_study_note_bg, 1);
    sViewsWithIds.put(R.id.iv_study_note_logo, 2);
    sViewsWithIds.put(R.id.guile_line, 3);
    sViewsWithIds.put(R.id.tv_share_note_name, 4);
    sViewsWithIds.put(R.id.tv_share_note_course_name, 5);
    sViewsWithIds.put(R.id.tv_share_note_desc, 6);
    sViewsWithIds.put(R.id.iv_study_note_page_footer, 7);
    sViewsWithIds.put(R.id.iv_study_note_one_image, 8);
    sViewsWithIds.put(R.id.rv_share_images, 9);
    sViewsWithIds.put(R.id.iv_note_share_avatar, 10);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public StudyNoteShareViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eleven slots are needed: slot 0 for the root plus the ten views with ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private StudyNoteShareViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (com.evrirex.ui.widget.CircleImageView) bindings[10]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[7]
      , (com.evrirex.ui.widget.tagview.FlowLayout) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Associates this binding with the root view, so a later bind on the same root can find it.
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
