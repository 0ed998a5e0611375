/*
 * Gives typed access to nineteen views of the ct_literacy_activity_detail layout and provides
 * static ways to create the binding. The views include an AppBarLayout inside a CoordinatorLayout,
 * a refresh layout with a comment list and a comment input, FrameLayout video containers with an
 * XESVideoView2 and its CtVideoPageStateLayout, and a RelativeLayout title bar with image, text
 * and back views. The inflate overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads that take one. Those pass this layout id to
 * ViewDataBinding.inflateInternal. A concrete subclass supplies every view through the protected
 * constructor, and each field is final once set.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.CtLiteracyShowAllCourseView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget.CtVideoPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget.XESVideoView2;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

/**
 * Abstract, so screens can depend on this type while a subclass maps the views and handles
 * binding.
 */
@SuppressWarnings("unchecked")
public abstract class CtLiteracyActivityDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout ablTitle;

    /**
     * The CoordinatorLayout that holds ablTitle.
     */
    @NonNull
    public final CoordinatorLayout cdtl;

    @NonNull
    public final CtLiteracyShowAllCourseView ctLiteracyShowAllView;

    /**
     * Typed as plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View fakePlaceHolder;

    /**
     * flVideoContainer and flVideoPorContainer share a type, so only their names tell them apart
     * in code.
     */
    @NonNull
    public final FrameLayout flVideoContainer;

    @NonNull
    public final FrameLayout flVideoPorContainer;

    /**
     * Two ImageView fields share this type; ivRlStayBack and ivStayTitleImg sit in different slots
     * in the subclass.
     */
    @NonNull
    public final ImageView ivRlStayBack;

    @NonNull
    public final ImageView ivStayTitleImg;

    /**
     * In the subclass this is the layout's root view.
     */
    @NonNull
    public final CtPageStateLayout pageStateLayout;

    @NonNull
    public final SmartRefreshLayout pullRefresh;

    /**
     * One of four RelativeLayout fields; each has its own id in the layout.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RelativeLayout rlStayTitle;

    @NonNull
    public final RelativeLayout rlStayTitleContainer;

    @NonNull
    public final RelativeLayout rlWriteComment;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final TextView tvStayTitleContent;

    /**
     * Typed as EditText, so the text typed into it can be read from this field.
     */
    @NonNull
    public final EditText tvWriteComment;

    @NonNull
    public final CtVideoPageStateLayout videoPageStateLayout;

    /**
     * The video view, kept apart from videoPageStateLayout, which is a separate view.
     */
    @NonNull
    public final XESVideoView2 vvCourseDetailBannerVideo;

    /**
     * Parameters follow the field names in alphabetical order. Several share a type (four
     * RelativeLayouts, two FrameLayouts, two ImageViews), so a swapped argument in a subclass
     * would still compile but store the wrong view.
     */
    protected CtLiteracyActivityDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout ablTitle, CoordinatorLayout cdtl,
            CtLiteracyShowAllCourseView ctLiteracyShowAllView, View fakePlaceHolder,
            FrameLayout flVideoContainer, FrameLayout flVideoPorContainer, ImageView ivRlStayBack,
            ImageView ivStayTitleImg, CtPageStateLayout pageStateLayout,
            SmartRefreshLayout pullRefresh, RelativeLayout rlParent, RelativeLayout rlStayTitle,
            RelativeLayout rlStayTitleContainer, RelativeLayout rlWriteComment,
            RecyclerView rvComment, TextView tvStayTitleContent, EditText tvWriteComment,
            CtVideoPageStateLayout videoPageStateLayout, XESVideoView2 vvCourseDetailBannerVideo) {
        // The parent stores the component, root and field count before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ablTitle = ablTitle;
        this.cdtl = cdtl;
        this.ctLiteracyShowAllView = ctLiteracyShowAllView;
        this.fakePlaceHolder = fakePlaceHolder;
        this.flVideoContainer = flVideoContainer;
        this.flVideoPorContainer = flVideoPorContainer;
        this.ivRlStayBack = ivRlStayBack;
        this.ivStayTitleImg = ivStayTitleImg;
        this.pageStateLayout = pageStateLayout;
        this.pullRefresh = pullRefresh;
        this.rlParent = rlParent;
        this.rlStayTitle = rlStayTitle;
        this.rlStayTitleContainer = rlStayTitleContainer;
        this.rlWriteComment = rlWriteComment;
        this.rvComment = rvComment;
        this.tvStayTitleContent = tvStayTitleContent;
        this.tvWriteComment = tvWriteComment;
        this.videoPageStateLayout = videoPageStateLayout;
        this.vvCourseDetailBannerVideo = vvCourseDetailBannerVideo;
    }

    /**
     * With a parent, its layout params apply to the root; attachToRoot also decides whether the
     * view is added to it.
     */
    @NonNull
    public static CtLiteracyActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtLiteracyActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CtLiteracyActivityDetailBinding>inflateInternal(inflater, R.layout.ct_literacy_activity_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the view stays unattached.
     */
    @NonNull
    public static CtLiteracyActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtLiteracyActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CtLiteracyActivityDetailBinding>inflateInternal(inflater, R.layout.ct_literacy_activity_detail, null, false, component);
    }

    /**
     * The view must already hold this layout; the result is cast to this type.
     */
    public static CtLiteracyActivityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtLiteracyActivityDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CtLiteracyActivityDetailBinding)bind(component, view, R.layout.ct_literacy_activity_detail);
    }
}
