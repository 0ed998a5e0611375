/*
 * Connects the image-and-text screen's inflated view tree to typed view fields and passes binding
 * work down to the one included header binding. The public constructor calls mapBindings to
 * collect 16 views into an array: the root, a RelativeLayout found by its binding tag and the
 * include are located by tags, and the rest by the id table. The private constructor passes them
 * to the superclass in its parameter order. A dirty-flag field guarded by this object's lock
 * records pending work: invalidateAll sets bit 1, a whole-object change in the header sets bit 0,
 * and executeBindings clears both and then runs the header's pending bindings.
 */
package com.evrirex.contentcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.BR;
import com.evrirex.contentcommon.R;

public class ActivityImageTextBindingImpl extends ActivityImageTextBinding {

    /**
     * Tells mapBindings which tagged child holds an include, which array slot receives the
     * include's binding and which layout to bind it with.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 16 matches the binding array length passed to mapBindings. The include sits
        // under the view at index 0 (the root) and its binding is stored at index 3, which the
        // constructor casts to the header binding type.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"ct_browser_video_comment_head_title"},
            new int[] {3},
            new int[] {R.layout.ct_browser_video_comment_head_title});
        // Maps view ids to binding array slots for views found by id instead of by tag. For
        // example, R.id.fl_webview_container maps to 4, so bindings[4] becomes the FrameLayout
        // argument. Slots 0, 1 and 3 are absent here because they are filled through tags and the
        // include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icde_app_title_main, 2);
        sViewsWithIds.put(R.id.fl_webview_container, 4);
        sViewsWithIds.put(R.id.browser_view_comment, 5);
        sViewsWithIds.put(R.id.probar_browser_loading, 6);
        sViewsWithIds.put(R.id.comment_bottom_view, 7);
        sViewsWithIds.put(R.id.ll_browser_net_status, 8);
        sViewsWithIds.put(R.id.iv_browser_net_status, 9);
        sViewsWithIds.put(R.id.tv_image_text_status_content, 10);
        sViewsWithIds.put(R.id.btn_browser_error_refresh, 11);
        sViewsWithIds.put(R.id.rl_title_browswer, 12);
        sViewsWithIds.put(R.id.btn_brower_right_icon, 13);
        sViewsWithIds.put(R.id.rl_video_comment_detail, 14);
        sViewsWithIds.put(R.id.bubble_text_comment, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the included header binding is observed as
        // local field 0. The casts must follow the base constructor's parameter order, and each
        // index must agree with the tables above.
        super(bindingComponent, root, 1
            , (com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding) bindings[3]
            , (com.evrirex.contentcommon.comment.CommentView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[11]
            , (com.evrirex.contentcommon.comment.view.CommentBubbleView) bindings[15]
            , (com.evrirex.contentcommon.comment.view.BrowserBottomToolboxView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Registers the header as local field 0. Its change notifications then arrive in
        // onFieldChange, and this binding becomes its parent for rebinding.
        setContainedBinding(this.browserSuspendVideoTitle);
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry binding markers.
        this.llRootBrowser.setTag(null);
        // Kept only so its tag can be cleared. It has no public field.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass once construction is
        // complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1 alone. Bit 0 is set only by a header change in
                // onChangeBrowserSuspendVideoTitle.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the header so that both bindings rebind in the next pass.
        browserSuspendVideoTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first. The header's pending state is
            // checked outside the lock, under its own locking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (browserSuspendVideoTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagates the owner to the header so that it follows the same lifecycle.
        browserSuspendVideoTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the header registered by setContainedBinding. Any other id is
            // reported as unhandled by returning false.
            case 0 :
                return onChangeBrowserSuspendVideoTitle((com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrowserSuspendVideoTitle(com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding BrowserSuspendVideoTitle, int fieldId) {
        // Reacts only to a whole-object change (BR._all), setting bit 0. Changes to single
        // properties of the header return false and leave the flags untouched.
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
            // Clears the flags under the lock before doing work, so an invalidation that arrives
            // during the pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass. This binding has no expressions
        // of its own.
        executeBindingsOn(browserSuspendVideoTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): browserSuspendVideoTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
