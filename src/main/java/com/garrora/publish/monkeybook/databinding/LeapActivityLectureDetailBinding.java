/*
 * Gives typed access to the views of the leap_activity_lecture_detail layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind looks up ten
 * children by id in a fixed order and stops at the first one that is absent. It then throws with
 * that id's resource name, or otherwise builds the binding. Unlike the kzyd detail binding,
 * viewStatus here is a MultipleStatusView found among the children, not the root.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;
import com.garrora.publish.video.player.control.BookVpTvProjectionView;

/**
 * The constructor is private, so bind is the only way to get an instance with all views checked
 * non-null.
 */
public final class LeapActivityLectureDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BookVpTvProjectionView bvTvProjectionView;

    @NonNull
    public final CardView cvTvMirror;

    /**
     * Declared as CardView, so the view with id fl_right_main_container must be a CardView or a
     * subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final CardView flRightMainContainer;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackEmpty;

    @NonNull
    public final ImageView ivMirrorTv;

    /**
     * Only the RecyclerView itself is held; it shows no items until the caller gives it an adapter
     * and a layout manager.
     */
    @NonNull
    public final RecyclerView rvLeftLectureMenu;

    @NonNull
    public final FZYYZCTextView tvChapterName;

    @NonNull
    public final MultipleStatusView viewStatus;

    private LeapActivityLectureDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull BookVpTvProjectionView bvTvProjectionView, @NonNull CardView cvTvMirror,
            @NonNull CardView flRightMainContainer, @NonNull ImageView imgBg,
            @NonNull ImageView ivBack, @NonNull ImageView ivBackEmpty,
            @NonNull ImageView ivMirrorTv, @NonNull RecyclerView rvLeftLectureMenu,
            @NonNull FZYYZCTextView tvChapterName, @NonNull MultipleStatusView viewStatus) {
        this.rootView = rootView;
        this.bvTvProjectionView = bvTvProjectionView;
        this.cvTvMirror = cvTvMirror;
        this.flRightMainContainer = flRightMainContainer;
        this.imgBg = imgBg;
        this.ivBack = ivBack;
        this.ivBackEmpty = ivBackEmpty;
        this.ivMirrorTv = ivMirrorTv;
        this.rvLeftLectureMenu = rvLeftLectureMenu;
        this.tvChapterName = tvChapterName;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeapActivityLectureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach leave the root without parent layout params, for callers
        // that attach it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeapActivityLectureDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so inflate returns the layout root and not the parent; the
        // optional attach follows as its own step.
        View root = inflater.inflate(R.layout.leap_activity_lecture_detail, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeapActivityLectureDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it on the failing id; if tv_chapter_name
        // is missing, the eight lookups before it succeed and the message names tv_chapter_name.
        missingId: {
            id = R.id.bv_tv_projection_view;
            BookVpTvProjectionView bvTvProjectionView = rootView.findViewById(id);
            if (bvTvProjectionView == null) {
                break missingId;
            }

            id = R.id.cv_tv_mirror;
            CardView cvTvMirror = rootView.findViewById(id);
            if (cvTvMirror == null) {
                break missingId;
            }

            id = R.id.fl_right_main_container;
            CardView flRightMainContainer = rootView.findViewById(id);
            if (flRightMainContainer == null) {
                break missingId;
            }

            id = R.id.imgBg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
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

            id = R.id.iv_mirror_tv;
            ImageView ivMirrorTv = rootView.findViewById(id);
            if (ivMirrorTv == null) {
                break missingId;
            }

            id = R.id.rv_left_lecture_menu;
            RecyclerView rvLeftLectureMenu = rootView.findViewById(id);
            if (rvLeftLectureMenu == null) {
                break missingId;
            }

            id = R.id.tv_chapter_name;
            FZYYZCTextView tvChapterName = rootView.findViewById(id);
            if (tvChapterName == null) {
                break missingId;
            }

            // This layout uses the id viewStatus, while the chapter-list binding looks up
            // view_status, so each layout must keep its own spelling.
            id = R.id.viewStatus;
            MultipleStatusView viewStatus = rootView.findViewById(id);
            if (viewStatus == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws a
            // ClassCastException here, even when every child was found.
            return new LeapActivityLectureDetailBinding((ConstraintLayout) rootView,
                    bvTvProjectionView, cvTvMirror, flRightMainContainer, imgBg, ivBack, ivBackEmpty,
                    ivMirrorTv, rvLeftLectureMenu, tvChapterName, viewStatus);
        }
        // Reached only through a break; the resource name of the last id tried becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
