/*
 * Builds the concrete binding for activity_moments_detail. mapBindings walks the inflated tree
 * into an 11-slot array, using sIncludes for the included title layout and sViewsWithIds for views
 * found by id, and the private constructor casts each slot into the parent's fields. The layout
 * declares no variables, so mDirtyFlags only records whether the included title binding or the
 * whole binding needs a pass. executeBindings just forwards to the nested bindings.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.contentcenter.BR;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class ActivityMomentsDetailBindingImpl extends ActivityMomentsDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // 11 is the slot count and matches the size passed to mapBindings. The include sits inside
    // slot 1, the RelativeLayout kept as mboundView1, and its binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
      new String[] {"ct_browser_video_comment_head_title"},
      new int[] {2},
      new int[] {com.evrirex.contentcommon.R.layout.ct_browser_video_comment_head_title});
    // Maps each view id to its slot, 3 through 10. Slot 8 is the ViewStub that the constructor
    // wraps in vsErrorRoot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.abl_moments, 3);
    sViewsWithIds.put(R.id.moments_details_coll_titlebar, 4);
    sViewsWithIds.put(R.id.center_view_comment, 5);
    sViewsWithIds.put(R.id.moments_toolbar_btv, 6);
    sViewsWithIds.put(R.id.moments_detail_load_view, 7);
    sViewsWithIds.put(R.id.vs_error_root, 8);
    sViewsWithIds.put(R.id.moments_video_comment_detail, 9);
    sViewsWithIds.put(R.id.vs_comment_bubble, 10);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  public ActivityMomentsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMomentsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 means the included title binding is observed as local field 0,
    // which is why onFieldChange handles only case 0.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (com.evrirex.contentcommon.comment.CommentView) bindings[5]
        , (com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding) bindings[2]
        , (com.evrirex.ui.dataload.DataLoadView) bindings[7]
        , (com.evrirex.parentsmeeting.modules.contentcenter.widget.title.NormalShareTitleBar) bindings[4]
        , (com.evrirex.contentcommon.comment.view.BrowserBottomToolboxView) bindings[6]
        , (com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView) bindings[9]
        , (com.evrirex.contentcommon.comment.view.CommentBubbleView) bindings[10]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
        );
    setContainedBinding(this.includeTopCommentTitle);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Lets the proxy create the stub's binding with this binding as its container once the stub
    // inflates.
    vsErrorRoot.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: flag 1 (0x2) marks everything dirty, and a pending
        // flag 0 is dropped because a full pass covers it.
        mDirtyFlags = 0x2L;
    }
    includeTopCommentTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts, so this returns true even when only the
    // title needs rebinding.
    if (includeTopCommentTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTopCommentTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeTopCommentTitle((com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeTopCommentTitle(com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding IncludeTopCommentTitle, int fieldId) {
    // Only a whole-object change (BR._all) sets flag 0. Any other field id returns false and
    // schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared under the lock before the nested passes run, so a change arriving
        // during them sets fresh bits instead of being wiped.
        mDirtyFlags = 0;
    }
    executeBindingsOn(includeTopCommentTitle);
    // getBinding stays null until the stub is inflated, so the error view's binding runs only once
    // it exists.
    if (vsErrorRoot.getBinding() != null) {
      executeBindingsOn(vsErrorRoot.getBinding());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id without storing anything, since this layout has no variables to
    // set.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeTopCommentTitle
      flag 1 (0x2L): null
    flag mapping end*/
}
