/*
 * Binds the views of the course_activity_book_evaluation_result layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, and bind can
 * also be given a root that is already inflated. bind first resolves the included bottom section
 * and wraps it in its own binding. It then looks up the other nine views in a fixed order and
 * throws on the first one that is missing. The object holds nothing beyond these references and
 * the root returned by getRoot.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrora.publish.common.views.IScrollViewPager;
import com.garrora.publish.course.R;
import com.garrora.publish.course.widget.FeedbackDrawerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CourseActivityBookEvaluationResultBinding implements ViewBinding {
    /**
     * Unlike the other fields, this is a nested binding rather than a View. It is built from the
     * view found under R.id.bottomLayout, so that section's children are reached through it.
     */
    public final CourseActivityEvaResultBottomBinding bottomLayout;
    public final FrameLayout frEvaluationBack;
    public final SubsamplingScaleImageView ivCameraResult;
    public final MagicIndicator magicIndicator;
    /**
     * Private and exposed only through getRoot; bind fills it by casting the supplied root after
     * every lookup has succeeded.
     */
    private final ConstraintLayout rootView;
    public final RelativeLayout rlTitleBar;
    public final ImageView scanCoverImg;
    public final Space space;
    public final TextView tvEvaluationTitle;
    public final FeedbackDrawerView viewBottomFeedback;
    public final IScrollViewPager viewPager;

    /**
     * Private, so instances come only from bind, and only once every required view has been found
     * non-null.
     */
    private CourseActivityBookEvaluationResultBinding(ConstraintLayout constraintLayout, CourseActivityEvaResultBottomBinding bottomLayout, FrameLayout frEvaluationBack, SubsamplingScaleImageView ivCameraResult, MagicIndicator magicIndicator, RelativeLayout rlTitleBar, ImageView scanCoverImg, Space space, TextView tvEvaluationTitle, FeedbackDrawerView viewBottomFeedback, IScrollViewPager viewPager) {
        this.rootView = constraintLayout;
        this.bottomLayout = bottomLayout;
        this.frEvaluationBack = frEvaluationBack;
        this.ivCameraResult = ivCameraResult;
        this.magicIndicator = magicIndicator;
        this.rlTitleBar = rlTitleBar;
        this.scanCoverImg = scanCoverImg;
        this.space = space;
        this.tvEvaluationTitle = tvEvaluationTitle;
        this.viewBottomFeedback = viewBottomFeedback;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CourseActivityBookEvaluationResultBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root comes back detached and its layout params get no
        // parent to be generated from.
        return inflate(inflater, null, false);
    }

    public static CourseActivityBookEvaluationResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // instead of parent, while parent still shapes the root's LayoutParams; attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.course_activity_book_evaluation_result, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseActivityBookEvaluationResultBinding bind(View rootView) {
        // findViewById searches rootView and its descendants; the nested bind may itself throw if
        // views inside the included section are missing.
        View _internalViewId = rootView.findViewById(R.id.bottomLayout);
        if (_internalViewId != null) {
            CourseActivityEvaResultBottomBinding bottomLayout = CourseActivityEvaResultBottomBinding.bind(_internalViewId);
            // id is reassigned before each lookup, so the throw below names the first missing
            // view: if rlTitleBar is absent, id holds R.id.rl_title_bar and no later view is
            // looked up.
            int id = R.id.fr_evaluation_back;
            FrameLayout frEvaluationBack = (FrameLayout) rootView.findViewById(R.id.fr_evaluation_back);
            if (frEvaluationBack != null) {
                id = R.id.iv_camera_result;
                SubsamplingScaleImageView ivCameraResult = (SubsamplingScaleImageView) rootView.findViewById(R.id.iv_camera_result);
                if (ivCameraResult != null) {
                    id = R.id.magic_indicator;
                    MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
                    if (magicIndicator != null) {
                        id = R.id.rl_title_bar;
                        RelativeLayout rlTitleBar = (RelativeLayout) rootView.findViewById(R.id.rl_title_bar);
                        if (rlTitleBar != null) {
                            id = R.id.scanCoverImg;
                            ImageView scanCoverImg = (ImageView) rootView.findViewById(R.id.scanCoverImg);
                            if (scanCoverImg != null) {
                                id = R.id.space;
                                Space space = (Space) rootView.findViewById(R.id.space);
                                if (space != null) {
                                    id = R.id.tv_evaluation_title;
                                    TextView tvEvaluationTitle = (TextView) rootView.findViewById(R.id.tv_evaluation_title);
                                    if (tvEvaluationTitle != null) {
                                        id = R.id.view_bottom_feedback;
                                        FeedbackDrawerView viewBottomFeedback = (FeedbackDrawerView) rootView.findViewById(R.id.view_bottom_feedback);
                                        if (viewBottomFeedback != null) {
                                            id = R.id.view_pager;
                                            IScrollViewPager viewPager = (IScrollViewPager) rootView.findViewById(R.id.view_pager);
                                            if (viewPager != null) {
                                                return new CourseActivityBookEvaluationResultBinding((ConstraintLayout) rootView, bottomLayout, frEvaluationBack, ivCameraResult, magicIndicator, rlTitleBar, scanCoverImg, space, tvEvaluationTitle, viewBottomFeedback, viewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the nine lookups returns null; getResourceName renders id in
            // package:type/entry form.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A separate throw is needed because id exists only inside the branch where the bottom
        // section was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottomLayout)));
    }
}
