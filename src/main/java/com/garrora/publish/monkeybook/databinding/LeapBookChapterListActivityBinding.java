/*
 * Gives typed access to the views of the leap_book_chapter_list_activity layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind looks up ten
 * children by id in a fixed order and builds the binding only when all ten are found. At the first
 * missing one it throws with that id's resource name. Callers reach two RecyclerViews, several
 * ImageViews, a title view and a MultipleStatusView through the final fields.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;

/**
 * The constructor is private, so every instance comes from bind and holds non-null views from a
 * single inflated tree.
 */
public final class LeapBookChapterListActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ConstraintLayout, so the view with id fl_accuracy must be that type or a
     * subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout flAccuracy;

    @NonNull
    public final ImageView ivAccuracy;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackEmpty;

    @NonNull
    public final ImageView ivBackTop;

    @NonNull
    public final ImageView ivBg;

    /**
     * Like rvTopMenu, this only holds the RecyclerView; no adapter or layout manager is set here,
     * so both stay empty until the caller supplies them.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView rvTopMenu;

    @NonNull
    public final FZYYZCTextView tvTitle;

    /**
     * A child found by the id view_status, not the root, unlike the kzyd detail binding, where
     * viewStatus is the root itself.
     */
    @NonNull
    public final MultipleStatusView viewStatus;

    private LeapBookChapterListActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flAccuracy, @NonNull ImageView ivAccuracy,
            @NonNull ImageView ivBack, @NonNull ImageView ivBackEmpty,
            @NonNull ImageView ivBackTop, @NonNull ImageView ivBg, @NonNull RecyclerView listView,
            @NonNull RecyclerView rvTopMenu, @NonNull FZYYZCTextView tvTitle,
            @NonNull MultipleStatusView viewStatus) {
        this.rootView = rootView;
        this.flAccuracy = flAccuracy;
        this.ivAccuracy = ivAccuracy;
        this.ivBack = ivBack;
        this.ivBackEmpty = ivBackEmpty;
        this.ivBackTop = ivBackTop;
        this.ivBg = ivBg;
        this.listView = listView;
        this.rvTopMenu = rvTopMenu;
        this.tvTitle = tvTitle;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeapBookChapterListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach return a detached root; the caller must add it to a
        // hierarchy, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeapBookChapterListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so inflate returns the layout root rather than the parent, which
        // bind needs for its cast and lookups.
        View root = inflater.inflate(R.layout.leap_book_chapter_list_activity, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeapBookChapterListActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so a break leaves it on the failing id; if list_view
        // is absent, the six lookups before it succeed and the error names list_view.
        missingId: {
            id = R.id.fl_accuracy;
            ConstraintLayout flAccuracy = rootView.findViewById(id);
            if (flAccuracy == null) {
                break missingId;
            }

            id = R.id.iv_accuracy;
            ImageView ivAccuracy = rootView.findViewById(id);
            if (ivAccuracy == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_back_empty;
            ImageView ivBackEmpty = rootView.findViewById(id);
            if (ivBackEmpty == null) {
                break missingId;
            }

            id = R.id.iv_back_top;
            ImageView ivBackTop = rootView.findViewById(id);
            if (ivBackTop == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.list_view;
            RecyclerView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.rv_top_menu;
            RecyclerView rvTopMenu = rootView.findViewById(id);
            if (rvTopMenu == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FZYYZCTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The id here is view_status, while the lecture-detail layout uses viewStatus, so each
            // layout must keep its own spelling for bind to find the view.
            id = R.id.view_status;
            MultipleStatusView viewStatus = rootView.findViewById(id);
            if (viewStatus == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; a root that is not a ConstraintLayout
            // throws a ClassCastException here.
            return new LeapBookChapterListActivityBinding((ConstraintLayout) rootView, flAccuracy,
                    ivAccuracy, ivBack, ivBackEmpty, ivBackTop, ivBg, listView, rvTopMenu, tvTitle,
                    viewStatus);
        }
        // Reached only through a break; getResourceName turns the failing id into its
        // package:type/name form, and it throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
