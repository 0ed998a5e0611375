/*
 * Binds the seven required views of the course_activity_book_favourite layout to typed final
 * fields behind a ConstraintLayout root. Both inflate overloads end in bind. bind looks the views
 * up one by one in a fixed order and throws on the first one missing, naming it by resource name.
 * Two of the fields are plain Views, so any widget class under those IDs is accepted.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class CourseActivityBookFavouriteBinding implements ViewBinding {
    public final TypefaceTextView feedBackTextView;
    public final ImageView queAnalyCloseIv;
    public final View queAnalyCloseViewLayout;
    public final LottieStatusView queAnalyLottieView;
    public final MultipleStatusView queAnalyStatusView;
    public final View queAnalyTitleLayout;
    public final TextView queAnalyTitleTv;
    private final ConstraintLayout rootView;

    /**
     * Private, so a binding exists only after bind has found all seven views non-null.
     */
    private CourseActivityBookFavouriteBinding(ConstraintLayout constraintLayout, TypefaceTextView feedBackTextView, ImageView queAnalyCloseIv, View queAnalyCloseViewLayout, LottieStatusView queAnalyLottieView, MultipleStatusView queAnalyStatusView, View queAnalyTitleLayout, TextView queAnalyTitleTv) {
        this.rootView = constraintLayout;
        this.feedBackTextView = feedBackTextView;
        this.queAnalyCloseIv = queAnalyCloseIv;
        this.queAnalyCloseViewLayout = queAnalyCloseViewLayout;
        this.queAnalyLottieView = queAnalyLottieView;
        this.queAnalyStatusView = queAnalyStatusView;
        this.queAnalyTitleLayout = queAnalyTitleLayout;
        this.queAnalyTitleTv = queAnalyTitleTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CourseActivityBookFavouriteBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned detached and without parent-generated layout
        // params.
        return inflate(inflater, null, false);
    }

    public static CourseActivityBookFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root itself; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.course_activity_book_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseActivityBookFavouriteBinding bind(View rootView) {
        // id follows the lookup in progress: if feedBackTextView is found but que_analy_close_iv
        // is not, id equals R.id.que_analy_close_iv when the chain falls through, and that name
        // goes into the exception.
        int id = R.id.feedBackTextView;
        TypefaceTextView feedBackTextView = (TypefaceTextView) rootView.findViewById(R.id.feedBackTextView);
        if (feedBackTextView != null) {
            id = R.id.que_analy_close_iv;
            ImageView queAnalyCloseIv = (ImageView) rootView.findViewById(R.id.que_analy_close_iv);
            if (queAnalyCloseIv != null) {
                id = R.id.que_analy_close_view_layout;
                // No cast, so this check only needs some view to exist under the ID, whatever its
                // class.
                View queAnalyCloseViewLayout = rootView.findViewById(R.id.que_analy_close_view_layout);
                if (queAnalyCloseViewLayout != null) {
                    id = R.id.que_analy_lottie_view;
                    LottieStatusView queAnalyLottieView = (LottieStatusView) rootView.findViewById(R.id.que_analy_lottie_view);
                    if (queAnalyLottieView != null) {
                        id = R.id.que_analy_status_view;
                        MultipleStatusView queAnalyStatusView = (MultipleStatusView) rootView.findViewById(R.id.que_analy_status_view);
                        if (queAnalyStatusView != null) {
                            id = R.id.que_analy_title_layout;
                            View queAnalyTitleLayout = rootView.findViewById(R.id.que_analy_title_layout);
                            if (queAnalyTitleLayout != null) {
                                id = R.id.que_analy_title_tv;
                                TextView queAnalyTitleTv = (TextView) rootView.findViewById(R.id.que_analy_title_tv);
                                if (queAnalyTitleTv != null) {
                                    // The root is cast only after every lookup succeeds, so a root
                                    // that is not a ConstraintLayout throws ClassCastException
                                    // here, not the missing-view exception.
                                    return new CourseActivityBookFavouriteBinding((ConstraintLayout) rootView, feedBackTextView, queAnalyCloseIv, queAnalyCloseViewLayout, queAnalyLottieView, queAnalyStatusView, queAnalyTitleLayout, queAnalyTitleTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus getResourceName(id), in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
