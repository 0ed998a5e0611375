/*
 * Maps the video detail screen's view tree to typed fields and keeps two included sub-layouts and
 * two title-bar stubs in step with it. The static tables tell mapBindings which slot of a 31-entry
 * array each view lands in. The private constructor passes those slots, cast to their widget
 * types, to the parent class. The layout binds no variables, so executeBindings sets no view
 * values; it only flushes pending work in the included bindings and in any inflated stub. A 64-bit
 * dirty mask, read and written while synchronized on this object, records which child changed or
 * whether everything must be rebound.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.BR;

@SuppressWarnings("unchecked")
public class CtVideoActivityDetailBindingImpl extends CtVideoActivityDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 is the total slot count: slot 0 is the root, slot 1 holds the includes, slots 2 and 3
        // are the included layouts, and slots 4 to 30 are the 27 views listed below. It must match
        // the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The view in slot 1 holds two included layouts. Names, target slots and layout resources
        // are matched by position, so the comment head title lands in slot 2 and the course detail
        // comment in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"ct_video_comment_head_title", "ct_video_course_detail_comment"},
            new int[] {2, 3},
            new int[] {com.evrirex.parentsmeeting.modules.creative.R.layout.ct_video_comment_head_title,
                com.evrirex.parentsmeeting.modules.creative.R.layout.ct_video_course_detail_comment});
        // Views that carry an id but no binding expression; each id is paired with the fixed slot
        // the constructor later casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.rv_comment, 4);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.ct_literacy_show_all_view, 5);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.fl_video_container, 6);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.videoPageStateLayout, 7);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.ivTopWindowVideoBackground, 8);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.vv_top_window_video_view_player, 9);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.creative_rl_stay_title, 10);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.rl_stay_title_container, 11);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.iv_stay_title_img, 12);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.tv_stay_title_content, 13);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.iv_rl_stay_back, 14);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.fl_verticalVideo_full_screen, 15);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.fl_verticalVideo_attention, 16);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.creative_rl_video_title, 17);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.icde_app_title_main, 18);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.rl_left_content, 19);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.stub_title_bar_left, 20);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.rl_right_content, 21);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.stub_title_bar_right, 22);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.layout_custom, 23);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.v_include_app_title_main_line, 24);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.creative_video_detail_back, 25);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.creativeVideoDetailBackTemp, 26);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.tvVideoName, 27);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.rl_video_detail_exer, 28);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.rl_video_comment_detail, 29);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.creative.R.id.bubble_video_comment, 30);
    }

    public CtVideoActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the filled slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CtVideoActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, one for each included binding, matching ids
        // 0 and 1 in onFieldChange. Arguments follow the parent constructor's parameter order, not
        // slot order, so a slot index must always move together with its cast.
        super(bindingComponent, root, 2
            , (com.evrirex.contentcommon.comment.view.CommentBubbleView) bindings[30]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyShowAllCourseView) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCourseDetailCommentBinding) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[23]
            , (com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCommentHeadTitleBinding) bindings[2]
            , (com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView) bindings[29]
            , (com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoExercisesView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[24]
            , (com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.CtVideoPageStateLayout) bindings[7]
            , (com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.CommentObserverVideoView) bindings[9]
            );
        // Clears the tags that mapBindings used to find the root and the slot-1 container, leaving
        // them null once mapping is done.
        this.creativeRlParent.setTag(null);
        // Makes this binding the container of both included bindings, so a rebind request from
        // either child is forwarded to this binding.
        setContainedBinding(this.includeCtVideoCourseDetailComment);
        setContainedBinding(this.layoutVideoCommentTitle);
        this.pageStateLayout.setTag(null);
        // The stubs may not be inflated yet. Naming this binding as their container attaches
        // whatever binding they get on inflation to this one, which is why executeBindings checks
        // getBinding first.
        this.stubTitleBarLeft.setContainingBinding(this);
        this.stubTitleBarRight.setContainingBinding(this);
        // Tags the root view with this binding so that lookups from the view, such as
        // DataBindingUtil.getBinding, return this object.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; it comes last so that every field
        // set above is already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which belongs to no child and stands for a full rebind. Assigning
                // it, rather than OR-ing, drops any single-child flags already set, because a full
                // rebind covers them.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated after this binding's own flag is set and outside the lock, so
        // each included layout also rebinds fully.
        layoutVideoCommentTitle.invalidateAll();
        includeCtVideoCourseDetailComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones value the field holds
            // before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no flags of its own, work can still be pending in either included binding. The
        // result is false only when this binding and both children are clean.
        if (layoutVideoCommentTitle.hasPendingBindings()) {
            return true;
        }
        if (includeCtVideoCourseDetailComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings so they observe on the same lifecycle;
        // the stub bindings are not given it here.
        super.setLifecycleOwner(lifecycleOwner);
        layoutVideoCommentTitle.setLifecycleOwner(lifecycleOwner);
        includeCtVideoCourseDetailComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a watched child was registered under: 0 for the course detail
        // comment, 1 for the comment head title. Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCtVideoCourseDetailComment((com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCourseDetailCommentBinding) object, fieldId);
            case 1 :
                return onChangeLayoutVideoCommentTitle((com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCommentHeadTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCtVideoCourseDetailComment(com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCourseDetailCommentBinding IncludeCtVideoCourseDetailComment, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty; a report for any single
        // property id sets no flag and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is flag 0. OR-ing keeps the other pending flags, so a mask of 0x4
                    // left by invalidateAll becomes 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVideoCommentTitle(com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoCommentHeadTitleBinding LayoutVideoCommentTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is flag 1; for example a mask of 0x4 becomes 0x6, and
                    // hasPendingBindings then returns true until executeBindings clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared first, under the lock, so a change reported while the children
            // run sets its flag again instead of being wiped afterwards.
            mDirtyFlags = 0;
        }
        // With no variables to write, the only work is flushing the two included bindings, head
        // title first.
        executeBindingsOn(layoutVideoCommentTitle);
        executeBindingsOn(includeCtVideoCourseDetailComment);
        // A stub has a binding only after its ViewStub has been inflated, so each side of the
        // title bar is flushed only when its layout exists.
        if (stubTitleBarLeft.getBinding() != null) {
            executeBindingsOn(stubTitleBarLeft.getBinding());
        }
        if (stubTitleBarRight.getBinding() != null) {
            executeBindingsOn(stubTitleBarRight.getBinding());
        }
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id and value is accepted and nothing is stored, so this call has no effect on the
        // views.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCtVideoCourseDetailComment
        flag 1 (0x2L): layoutVideoCommentTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
