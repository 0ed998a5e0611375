/*
 * Collects the views of the classroom web layout: the course web view, top and bottom frame
 * containers, a start-video frame with a skip label, a back image, a top linear row, a status
 * spacer and an included title bar. inflate creates the layout and passes its root to bind. bind
 * resolves each id in order, reuses the root as classroomRoot, and wraps the included title bar in
 * its own binding through MkWordAppTitleLayoutBinding.bind. Construction happens only after every
 * lookup succeeds.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.web.view.MonkeyWebView;

public final class MkClassroomWebFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomWebFrameView;

    /**
     * This is the same object as rootView, exposed under a second name.
     */
    @NonNull
    public final ConstraintLayout classroomRoot;

    /**
     * This is typed as MonkeyWebView. If the view under course_web_view is another class, the
     * generic findViewById result fails on assignment with ClassCastException.
     */
    @NonNull
    public final MonkeyWebView courseWebView;

    @NonNull
    public final FrameLayout flStartVideo;

    @NonNull
    public final ImageView ivStudyCompleteBack;

    @NonNull
    public final LinearLayout llWebTop;

    @NonNull
    public final View spaceStatus;

    @NonNull
    public final FrameLayout topWebFrameView;

    @NonNull
    public final TextView tvSkipVideo;

    /**
     * This is a nested binding for an included layout, not a view.
     */
    @NonNull
    public final MkWordAppTitleLayoutBinding wordAppTitleBar;

    private MkClassroomWebFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bottomWebFrameView, @NonNull ConstraintLayout classroomRoot,
            @NonNull MonkeyWebView courseWebView, @NonNull FrameLayout flStartVideo,
            @NonNull ImageView ivStudyCompleteBack, @NonNull LinearLayout llWebTop,
            @NonNull View spaceStatus, @NonNull FrameLayout topWebFrameView,
            @NonNull TextView tvSkipVideo, @NonNull MkWordAppTitleLayoutBinding wordAppTitleBar) {
        this.rootView = rootView;
        this.bottomWebFrameView = bottomWebFrameView;
        this.classroomRoot = classroomRoot;
        this.courseWebView = courseWebView;
        this.flStartVideo = flStartVideo;
        this.ivStudyCompleteBack = ivStudyCompleteBack;
        this.llWebTop = llWebTop;
        this.spaceStatus = spaceStatus;
        this.topWebFrameView = topWebFrameView;
        this.tvSkipVideo = tvSkipVideo;
        this.wordAppTitleBar = wordAppTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MkClassroomWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MkClassroomWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This passes false so the returned view is the layout root that bind expects. Attaching
        // is done manually and requires a non-null parent.
        View root = inflater.inflate(R.layout.mk_classroom_web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MkClassroomWebFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view; a missing one breaks out to report its id.
        int id;
        missingId: {
            // The first lookup happens before the root cast, so a missing bottomWebFrameView is
            // reported even when the root type is wrong.
            id = R.id.bottomWebFrameView;
            FrameLayout bottomWebFrameView = rootView.findViewById(id);
            if (bottomWebFrameView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout classroomRoot = (ConstraintLayout) rootView;

            id = R.id.course_web_view;
            MonkeyWebView courseWebView = rootView.findViewById(id);
            if (courseWebView == null) {
                break missingId;
            }

            id = R.id.fl_start_video;
            FrameLayout flStartVideo = rootView.findViewById(id);
            if (flStartVideo == null) {
                break missingId;
            }

            id = R.id.iv_study_complete_back;
            ImageView ivStudyCompleteBack = rootView.findViewById(id);
            if (ivStudyCompleteBack == null) {
                break missingId;
            }

            id = R.id.ll_web_top;
            LinearLayout llWebTop = rootView.findViewById(id);
            if (llWebTop == null) {
                break missingId;
            }

            // The video binding uses the same id name. Each bind searches only the tree under its
            // own root, so the two never pick up each other's view.
            id = R.id.space_status;
            View spaceStatus = rootView.findViewById(id);
            if (spaceStatus == null) {
                break missingId;
            }

            id = R.id.topWebFrameView;
            FrameLayout topWebFrameView = rootView.findViewById(id);
            if (topWebFrameView == null) {
                break missingId;
            }

            id = R.id.tv_skip_video;
            TextView tvSkipVideo = rootView.findViewById(id);
            if (tvSkipVideo == null) {
                break missingId;
            }

            id = R.id.word_app_title_bar;
            View wordAppTitleBar = rootView.findViewById(id);
            if (wordAppTitleBar == null) {
                break missingId;
            }
            // Any failure inside the nested bind propagates from there and bypasses missingId. The
            // exception then names a title-bar child, not word_app_title_bar.
            MkWordAppTitleLayoutBinding binding_wordAppTitleBar = MkWordAppTitleLayoutBinding.bind(wordAppTitleBar);

            return new MkClassroomWebFragmentBinding((ConstraintLayout) rootView,
                    bottomWebFrameView, classroomRoot, courseWebView, flStartVideo,
                    ivStudyCompleteBack, llWebTop, spaceStatus, topWebFrameView, tvSkipVideo,
                    binding_wordAppTitleBar);
        }
        // id holds the id whose lookup returned null; for example, R.id.tv_skip_video if every
        // earlier view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
