/*
 * Supplies the concrete binding for content_moments_detail. mapBindings walks the inflated tree
 * into a 16-slot array, placing the included title binding at slot 1 and the views found by id at
 * slots 2 to 15, and the private constructor casts the slots into the parent's fields in parameter
 * order. The layout declares no variables, so mDirtyFlags only records whether the included
 * binding or everything needs a pass. executeBindings merely runs the nested title binding.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.contentcenter.BR;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class ContentMomentsDetailBindingImpl extends ContentMomentsDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // There are 16 slots, matching the count passed to mapBindings. The include is declared on
    // slot 0, the root ConstraintLayout, so its binding sits at slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, 
      new String[] {"ct_browser_video_comment_head_title"},
      new int[] {1},
      new int[] {com.evrirex.contentcommon.R.layout.ct_browser_video_comment_head_title});
    // Maps each view id to the slot where mapBindings stores that view, 2 through 15. The root has
    // no entry because it always occupies slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.moments_details_expand_titlebar, 2);
    sViewsWithIds.put(R.id.tv_common_moments_title, 3);
    sViewsWithIds.put(R.id.iv_common_moments_reader_image, 4);
    sViewsWithIds.put(R.id.grid_common_moments_images, 5);
    sViewsWithIds.put(R.id.barrier, 6);
    sViewsWithIds.put(R.id.layout_common_moments_reader_player, 7);
    sViewsWithIds.put(R.id.mom_detail_knowledge_nebula_view, 8);
    sViewsWithIds.put(R.id.mom_detail_exec_view, 9);
    sViewsWithIds.put(R.id.detail_common_more_exersice, 10);
    sViewsWithIds.put(R.id.cc_ll_topic_list, 11);
    sViewsWithIds.put(R.id.layout_common_momments_morning_read, 12);
    sViewsWithIds.put(R.id.space_divider, 13);
    sViewsWithIds.put(R.id.view_comment_divider, 14);
    sViewsWithIds.put(R.id.browser_comment_vote_view, 15);
  }

  public ContentMomentsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ContentMomentsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes clMomentsContent, the root. A local field count of 1 covers the included
    // title binding, observed as local field 0.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (com.evrirex.contentcommon.comment.view.CtCommentVoteView) bindings[15]
        , (com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.evrirex.contentcommon.view.exercise.MoreExerciseCardView) bindings[10]
        , (com.evrirex.ui.widget.NineGridView) bindings[5]
        , (com.evrirex.ui.widget.SelectableRoundedImageView) bindings[4]
        , (com.evrirex.parentsmeeting.module.audio.reader.ReaderPlayerLayout) bindings[7]
        , (com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.MommentsDetailMorningReadCard) bindings[12]
        , (com.evrirex.parentsmeeting.modules.contentcenter.widget.pratice.MomentWebViewLayout) bindings[9]
        , (com.evrirex.contentcommon.view.knowledgenebula.MommentsDetailKnowledgeNebulaCard) bindings[8]
        , (com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.MomentsExpandHeaderBar) bindings[2]
        , (android.widget.Space) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[14]
        );
    // Registers the included binding as part of this one before invalidateAll runs, so the first
    // pass reaches it.
    setContainedBinding(this.browserVideoTitle);
    // Clears the tag that mapBindings read on the root. setRootTag then stores this binding on the
    // root view so it can be looked up from that view later.
    this.clMomentsContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only flag 1 (0x2), the catch-all, overwriting any pending flag 0. The nested title
        // binding is invalidated separately because its flags are its own.
        mDirtyFlags = 0x2L;
    }
    browserVideoTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also returns true while only the included title binding has pending work.
    if (browserVideoTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner, so it follows the same lifecycle as
    // this binding.
    browserVideoTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeBrowserVideoTitle((com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBrowserVideoTitle(com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding BrowserVideoTitle, int fieldId) {
    // Whole-object changes (BR._all) set flag 0 and return true. Any other field id is ignored and
    // returns false.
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
        // Flags are reset under the lock before the nested pass. With no variables, running the
        // included binding is the only work.
        mDirtyFlags = 0;
    }
    executeBindingsOn(browserVideoTitle);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id even though nothing is stored, because this layout declares no
    // variables.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): browserVideoTitle
      flag 1 (0x2L): null
    flag mapping end*/
}
