/*
 * Builds the header binding from one scan of the view tree, wires in the nested title binding and
 * keeps the two in step. The included title is registered as observed local field 0, so its
 * changes set bit 0x1 through onFieldChange, while invalidateAll sets bit 0x2. executeBindings
 * clears both bits and then runs the child's bindings through executeBindingsOn. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also forward to the child, so the pair is
 * refreshed, reported and given a lifecycle owner together.
 */
package com.evrirex.contentcommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.BR;
import com.evrirex.contentcommon.R;

public class LayoutImageTextHeaderBindingImpl extends LayoutImageTextHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 5 matches the bindings array. setIncludes(0, ...) records that the root in slot 0
        // contains one include tagged ct_browser_video_comment_head_title, whose binding goes into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"ct_browser_video_comment_head_title"},
            new int[] {1},
            new int[] {R.layout.ct_browser_video_comment_head_title});
        // Ids start at slot 2 because slot 0 is the root and slot 1 holds the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wv_comment_browser, 2);
        sViewsWithIds.put(R.id.view_comment_divider, 3);
        sViewsWithIds.put(R.id.browser_comment_vote_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutImageTextHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 entries: the root, the child binding, then the three views with
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutImageTextHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to a binding type because mapBindings stores the included layout's
        // binding there, not its view. The 1 matches the single observed child.
        super(bindingComponent, root, 1
            , (com.evrirex.contentcommon.comment.view.CtCommentVoteView) bindings[4]
            , (com.evrirex.contentcommon.databinding.CtBrowserVideoCommentHeadTitleBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (com.evrirex.lib.corebrowser.view.XesWebView) bindings[2]
            );
        // Registers the child as local field 0 so its changes reach onFieldChange. Without this
        // call, title updates would never mark this binding dirty.
        setContainedBinding(this.browserVideoTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh cover the included title.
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
        // Pending work in the child counts as pending here even when this binding's own flags are
        // clear.
        if (browserVideoTitle.hasPendingBindings()) {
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
        // Forwards the owner so the included title uses the same lifecycle owner as this binding.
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
        switch (fieldId) {
            // BR._all is the id for a change of all properties. Any other field id from the child
            // is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        // ORs the bit in rather than assigning it, so a pending 0x2 from
                        // invalidateAll is kept.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child is rebound on every pass, whichever bit was set, since this layout has no
        // expressions of its own.
        executeBindingsOn(browserVideoTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
