/*
 * Binds the three required views of the
 * course_activity_book_video_common_play_semi_closed_question layout to typed fields behind a
 * ConstraintLayout root. Both inflate overloads end in bind. bind checks the countdown text, the
 * close image and the status view in that order, and throws naming the first one missing.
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
import com.garrora.publish.course.R;

public final class CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding implements ViewBinding {
    public final TextView courseVideoPlayCountdown;
    public final ImageView courseVideoPlaySemiClose;
    public final MultipleStatusView courseVideoPlaySemiClosedMultipleStatus;
    private final ConstraintLayout rootView;

    /**
     * Private, so a binding only exists once bind has found all three views.
     */
    private CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding(ConstraintLayout constraintLayout, TextView courseVideoPlayCountdown, ImageView courseVideoPlaySemiClose, MultipleStatusView courseVideoPlaySemiClosedMultipleStatus) {
        this.rootView = constraintLayout;
        this.courseVideoPlayCountdown = courseVideoPlayCountdown;
        this.courseVideoPlaySemiClose = courseVideoPlaySemiClose;
        this.courseVideoPlaySemiClosedMultipleStatus = courseVideoPlaySemiClosedMultipleStatus;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is returned unattached.
        return inflate(inflater, null, false);
    }

    public static CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root; attachToParent true then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.course_activity_book_video_common_play_semi_closed_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding bind(View rootView) {
        // id is updated before each lookup: if only the countdown view is found, id holds
        // R.id.course_video_play_semi_close when the checks fall through.
        int id = R.id.course_video_play_countdown;
        TextView courseVideoPlayCountdown = (TextView) rootView.findViewById(R.id.course_video_play_countdown);
        if (courseVideoPlayCountdown != null) {
            id = R.id.course_video_play_semi_close;
            ImageView courseVideoPlaySemiClose = (ImageView) rootView.findViewById(R.id.course_video_play_semi_close);
            if (courseVideoPlaySemiClose != null) {
                id = R.id.course_video_play_semi_closed_multiple_status;
                MultipleStatusView courseVideoPlaySemiClosedMultipleStatus = (MultipleStatusView) rootView.findViewById(R.id.course_video_play_semi_closed_multiple_status);
                if (courseVideoPlaySemiClosedMultipleStatus != null) {
                    // The root cast runs only after all three lookups succeed; a root of another
                    // class throws ClassCastException here.
                    return new CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding((ConstraintLayout) rootView, courseVideoPlayCountdown, courseVideoPlaySemiClose, courseVideoPlaySemiClosedMultipleStatus);
                }
            }
        }
        // The message joins the fixed prefix with getResourceName(id), in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
