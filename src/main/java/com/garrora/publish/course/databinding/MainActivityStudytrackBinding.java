/*
 * Holds typed references to the ten child views of one inflated layout whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout without letting the inflater attach
 * it, optionally add the root to a parent by hand, and pass the root to bind. bind looks up each
 * child by resource ID in a fixed order. It either builds the binding through the private
 * constructor or throws naming the first ID it could not find. The fields never change afterwards,
 * and getRoot hands back the root.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainActivityStudytrackBinding implements ViewBinding {
    public final ImageView aboutCloseIv;
    public final View aboutCloseViewLayout;
    public final View aboutLayout;
    public final TypefaceTextView aboutTitleTv;
    public final MultipleStatusView alreadyRewakeStateView;
    public final View bottomLine;
    public final LottieFooterView footerLottieView;
    public final ImageView moveToTop;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView studytrackRcy;
    private final ConstraintLayout rootView;

    /**
     * Private, so only bind creates instances. The parameters include two ImageView and three
     * View, so the order of arguments in bind's call must match this list; swapped ones would
     * compile and bind the wrong views.
     */
    private MainActivityStudytrackBinding(ConstraintLayout rootView, ImageView aboutCloseIv, View aboutCloseViewLayout, View aboutLayout, TypefaceTextView aboutTitleTv, MultipleStatusView alreadyRewakeStateView, View bottomLine, LottieFooterView footerLottieView, ImageView moveToTop, SmartRefreshLayout refreshLayout, RecyclerView studytrackRcy) {
        this.rootView = rootView;
        this.aboutCloseIv = aboutCloseIv;
        this.aboutCloseViewLayout = aboutCloseViewLayout;
        this.aboutLayout = aboutLayout;
        this.aboutTitleTv = aboutTitleTv;
        this.alreadyRewakeStateView = alreadyRewakeStateView;
        this.bottomLine = bottomLine;
        this.footerLottieView = footerLottieView;
        this.moveToTop = moveToTop;
        this.refreshLayout = refreshLayout;
        this.studytrackRcy = studytrackRcy;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent and no attaching, so the root gets no parent LayoutParams.
     */
    public static MainActivityStudytrackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainActivityStudytrackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always false so the inflater returns the layout's own root, not the parent; viewGroup
        // only supplies LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.main_activity_studytrack, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup runs only if the previous one found its view, so the first missing ID stops the
     * chain.
     */
    public static MainActivityStudytrackBinding bind(View view) {
        // id always holds the ID of the latest lookup. Example: if about_close_iv is found but
        // about_close_view_layout is not, id equals R.id.about_close_view_layout when the throw
        // runs, and the message names it.
        int id = R.id.about_close_iv;
        ImageView aboutCloseIv = (ImageView) view.findViewById(id);
        if (aboutCloseIv != null) {
            id = R.id.about_close_view_layout;
            // Plain View lookups like this one take no cast; any class under the ID is accepted.
            View aboutCloseViewLayout = view.findViewById(id);
            if (aboutCloseViewLayout != null) {
                id = R.id.about_layout;
                View aboutLayout = view.findViewById(id);
                if (aboutLayout != null) {
                    id = R.id.about_title_tv;
                    TypefaceTextView aboutTitleTv = (TypefaceTextView) view.findViewById(id);
                    if (aboutTitleTv != null) {
                        id = R.id.already_rewake_state_view;
                        MultipleStatusView alreadyRewakeStateView = (MultipleStatusView) view.findViewById(id);
                        if (alreadyRewakeStateView != null) {
                            id = R.id.bottomLine;
                            View bottomLine = view.findViewById(id);
                            if (bottomLine != null) {
                                id = R.id.footer_lottie_view;
                                LottieFooterView footerLottieView = (LottieFooterView) view.findViewById(id);
                                if (footerLottieView != null) {
                                    id = R.id.moveToTop;
                                    ImageView moveToTop = (ImageView) view.findViewById(id);
                                    if (moveToTop != null) {
                                        id = R.id.refreshLayout;
                                        // A view of another class under this ID throws
                                        // ClassCastException here rather than reaching the throw
                                        // below.
                                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(id);
                                        if (refreshLayout != null) {
                                            id = R.id.studytrackRcy;
                                            RecyclerView studytrackRcy = (RecyclerView) view.findViewById(id);
                                            if (studytrackRcy != null) {
                                                // Reached only after all ten lookups succeed;
                                                // casting the root to ConstraintLayout throws
                                                // ClassCastException for any other root class.
                                                return new MainActivityStudytrackBinding((ConstraintLayout) view, aboutCloseIv, aboutCloseViewLayout, aboutLayout, aboutTitleTv, alreadyRewakeStateView, bottomLine, footerLottieView, moveToTop, refreshLayout, studytrackRcy);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single exit for every failed lookup; getResourceName gives the readable name of the ID
        // held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
