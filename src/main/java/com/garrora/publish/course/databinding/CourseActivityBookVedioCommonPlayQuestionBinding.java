/*
 * Binds the ten required views of the course_activity_book_vedio_common_play_question layout to
 * typed final fields. Both inflate overloads end in bind, which walks the IDs in a fixed order and
 * stops at the first missing one. Before each lookup it records the ID being looked up, so the
 * exception can name the missing view. The root must be a ConstraintLayout, and getRoot returns
 * it. Three fields are typed only as View, while the others are cast to specific widget classes
 * during lookup.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;

public final class CourseActivityBookVedioCommonPlayQuestionBinding implements ViewBinding {
    public final TextView courseVedioPlayAutoClose;
    public final TextView courseVedioPlayAutoCloseMinutes;
    public final ImageView courseVedioPlayClose;
    public final LottieAnimationView courseVedioPlayErrorLottie;
    public final LottieStatusView courseVedioPlayLottieStatus;
    public final TextView courseVedioPlayLottieText;
    /**
     * Held as a plain View, so any widget class under this ID is accepted.
     */
    public final View courseVedioPlayLottieTextFlag;
    public final MultipleStatusView courseVedioPlayMultipleStatus;
    public final LottieAnimationView courseVedioPlayRightLottie;
    public final View courseVedioPlayShow;
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, after every one of the ten views has been found.
     */
    private CourseActivityBookVedioCommonPlayQuestionBinding(ConstraintLayout constraintLayout, TextView courseVedioPlayAutoClose, TextView courseVedioPlayAutoCloseMinutes, ImageView courseVedioPlayClose, LottieAnimationView courseVedioPlayErrorLottie, LottieStatusView courseVedioPlayLottieStatus, TextView courseVedioPlayLottieText, View courseVedioPlayLottieTextFlag, MultipleStatusView courseVedioPlayMultipleStatus, LottieAnimationView courseVedioPlayRightLottie, View courseVedioPlayShow) {
        this.rootView = constraintLayout;
        this.courseVedioPlayAutoClose = courseVedioPlayAutoClose;
        this.courseVedioPlayAutoCloseMinutes = courseVedioPlayAutoCloseMinutes;
        this.courseVedioPlayClose = courseVedioPlayClose;
        this.courseVedioPlayErrorLottie = courseVedioPlayErrorLottie;
        this.courseVedioPlayLottieStatus = courseVedioPlayLottieStatus;
        this.courseVedioPlayLottieText = courseVedioPlayLottieText;
        this.courseVedioPlayLottieTextFlag = courseVedioPlayLottieTextFlag;
        this.courseVedioPlayMultipleStatus = courseVedioPlayMultipleStatus;
        this.courseVedioPlayRightLottie = courseVedioPlayRightLottie;
        this.courseVedioPlayShow = courseVedioPlayShow;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CourseActivityBookVedioCommonPlayQuestionBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root stands alone.
        return inflate(inflater, null, false);
    }

    public static CourseActivityBookVedioCommonPlayQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not parent, comes back; attaching happens
        // below and then requires a non-null parent.
        View root = inflater.inflate(R.layout.course_activity_book_vedio_common_play_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseActivityBookVedioCommonPlayQuestionBinding bind(View rootView) {
        // Example: if the first two TextViews exist but course_vedio_play_close is missing, id was
        // last set to R.id.course_vedio_play_close, the nested checks fall through and the
        // exception names that view.
        int id = R.id.course_vedio_play_auto_close;
        TextView courseVedioPlayAutoClose = (TextView) rootView.findViewById(R.id.course_vedio_play_auto_close);
        if (courseVedioPlayAutoClose != null) {
            id = R.id.course_vedio_play_auto_close_minutes;
            TextView courseVedioPlayAutoCloseMinutes = (TextView) rootView.findViewById(R.id.course_vedio_play_auto_close_minutes);
            if (courseVedioPlayAutoCloseMinutes != null) {
                id = R.id.course_vedio_play_close;
                ImageView courseVedioPlayClose = (ImageView) rootView.findViewById(R.id.course_vedio_play_close);
                if (courseVedioPlayClose != null) {
                    id = R.id.course_vedio_play_error_lottie;
                    // Each typed lookup is cast, so a view that exists under the ID but has
                    // another class throws ClassCastException rather than the missing-view
                    // NullPointerException.
                    LottieAnimationView courseVedioPlayErrorLottie = (LottieAnimationView) rootView.findViewById(R.id.course_vedio_play_error_lottie);
                    if (courseVedioPlayErrorLottie != null) {
                        id = R.id.course_vedio_play_lottie_status;
                        LottieStatusView courseVedioPlayLottieStatus = (LottieStatusView) rootView.findViewById(R.id.course_vedio_play_lottie_status);
                        if (courseVedioPlayLottieStatus != null) {
                            id = R.id.course_vedio_play_lottie_text;
                            TextView courseVedioPlayLottieText = (TextView) rootView.findViewById(R.id.course_vedio_play_lottie_text);
                            if (courseVedioPlayLottieText != null) {
                                id = R.id.course_vedio_play_lottie_text_flag;
                                // Not cast, so only its presence is checked.
                                View courseVedioPlayLottieTextFlag = rootView.findViewById(R.id.course_vedio_play_lottie_text_flag);
                                if (courseVedioPlayLottieTextFlag != null) {
                                    id = R.id.course_vedio_play_multiple_status;
                                    MultipleStatusView courseVedioPlayMultipleStatus = (MultipleStatusView) rootView.findViewById(R.id.course_vedio_play_multiple_status);
                                    if (courseVedioPlayMultipleStatus != null) {
                                        id = R.id.course_vedio_play_right_lottie;
                                        LottieAnimationView courseVedioPlayRightLottie = (LottieAnimationView) rootView.findViewById(R.id.course_vedio_play_right_lottie);
                                        if (courseVedioPlayRightLottie != null) {
                                            id = R.id.course_vedio_play_show;
                                            // The last required view; only when it too is non-null
                                            // is the binding built.
                                            View courseVedioPlayShow = rootView.findViewById(R.id.course_vedio_play_show);
                                            if (courseVedioPlayShow != null) {
                                                // Arguments must follow the constructor's parameter
                                                // order. Two pairs share a type, the two TextViews
                                                // and the two LottieAnimationViews, so swapping
                                                // either pair would still compile.
                                                return new CourseActivityBookVedioCommonPlayQuestionBinding((ConstraintLayout) rootView, courseVedioPlayAutoClose, courseVedioPlayAutoCloseMinutes, courseVedioPlayClose, courseVedioPlayErrorLottie, courseVedioPlayLottieStatus, courseVedioPlayLottieText, courseVedioPlayLottieTextFlag, courseVedioPlayMultipleStatus, courseVedioPlayRightLottie, courseVedioPlayShow);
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
        // Thrown for whichever lookup failed first; getResourceName turns id into a
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
