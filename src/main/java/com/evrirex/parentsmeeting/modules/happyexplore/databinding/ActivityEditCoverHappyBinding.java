/*
 * Holds typed references to the twelve views of the activity_edit_cover_happy layout and offers
 * static inflate and bind entry points for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, both with this
 * layout id. Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The
 * fields are final and are set once by the constructor, which a concrete subclass calls with views
 * it has already located in the inflated tree.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrirex.parentsmeeting.modules.happyexplore.R;

public abstract class ActivityEditCoverHappyBinding extends ViewDataBinding {

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ShapeableImageView ivThumb;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The three Space fields are empty spacers that draw nothing; they only take up room in the
     * layout.
     */
    @NonNull
    public final Space spaceThumbBottom;

    @NonNull
    public final Space spaceThumbTop;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDes;

    /**
     * Parameters follow field-name order, and a subclass supplies the views by position. Any
     * reordering here must match the subclass's casts, or views land in the wrong fields.
     */
    protected ActivityEditCoverHappyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Group group, ImageView ivAlbum, ImageView ivBack,
            ImageView ivPreview, ShapeableImageView ivThumb, RecyclerView recyclerView,
            Space spaceThumbBottom, Space spaceThumbTop, Space spaceTop, TextView tvAlbum,
            TextView tvConfirm, TextView tvDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.ivAlbum = ivAlbum;
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.ivThumb = ivThumb;
        this.recyclerView = recyclerView;
        this.spaceThumbBottom = spaceThumbBottom;
        this.spaceThumbTop = spaceThumbTop;
        this.spaceTop = spaceTop;
        this.tvAlbum = tvAlbum;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
    }

    /**
     * root supplies the parent layout params, and attachToRoot decides whether the new view is
     * also added to root.
     */
    @NonNull
    public static ActivityEditCoverHappyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditCoverHappyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditCoverHappyBinding>inflateInternal(inflater, R.layout.activity_edit_cover_happy, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attachment, so no parent layout params are applied to the
     * root view.
     */
    @NonNull
    public static ActivityEditCoverHappyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditCoverHappyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityEditCoverHappyBinding>inflateInternal(inflater, R.layout.activity_edit_cover_happy, null, false, component);
    }

    /**
     * Wraps a view of this layout that is already inflated instead of inflating a new one.
     */
    public static ActivityEditCoverHappyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditCoverHappyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEditCoverHappyBinding)bind(component, view, R.layout.activity_edit_cover_happy);
    }
}
