/*
 * Declares the typed handle for the comment head title layout: five view references fixed at
 * construction, plus static factories that either inflate that layout or bind a view already
 * inflated from it. Overloads without a component pass DataBindingUtil's default component. Every
 * path names the same layout resource, so callers get a binding for that layout whichever entry
 * point they use.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.R;

public abstract class CtVideoCommentHeadTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView creativeVideoCommentTitle;
    @NonNull
    public final TextView creativeVideoCommentTitleNum;
    @NonNull
    public final LinearLayout llCommentSort;
    @NonNull
    public final RelativeLayout rlVideoCommentTitle;
    @NonNull
    public final TextView tvCommentSortTitle;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its table of watched
     * fields. Each view reference is stored once and, being final, is never reassigned.
     */
    protected CtVideoCommentHeadTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView creativeVideoCommentTitle, TextView creativeVideoCommentTitleNum,
        LinearLayout llCommentSort, RelativeLayout rlVideoCommentTitle,
        TextView tvCommentSortTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creativeVideoCommentTitle = creativeVideoCommentTitle;
        this.creativeVideoCommentTitleNum = creativeVideoCommentTitleNum;
        this.llCommentSort = llCommentSort;
        this.rlVideoCommentTitle = rlVideoCommentTitle;
        this.tvCommentSortTitle = tvCommentSortTitle;
    }

    @NonNull
    public static CtVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root,  boolean attachToRoot) {
        // Delegates to the component overload below, supplying DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root,  boolean attachToRoot,
           @Nullable Object component) {
        // inflateInternal inflates R.layout.ct_video_comment_head_title under the given parent and
        // returns the binding the library creates for it.
        return ViewDataBinding.<CtVideoCommentHeadTitleBinding>inflateInternal(inflater, R.layout.ct_video_comment_head_title, root, attachToRoot, component);
    }

    @NonNull
    public static CtVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below with the default component, so the result has no parent and
        // is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtVideoCommentHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<CtVideoCommentHeadTitleBinding>inflateInternal(inflater, R.layout.ct_video_comment_head_title, null, false, component);
    }

    public static CtVideoCommentHeadTitleBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtVideoCommentHeadTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the binding is resolved by this layout's resource id; a view from
        // another layout does not yield this type.
        return (CtVideoCommentHeadTitleBinding)bind(component, view, R.layout.ct_video_comment_head_title);
    }
}
