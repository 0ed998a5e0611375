/*
 * Binds the single required child, fl_start_video, of the leap_after_class_video_player_activity
 * layout, whose root is a ConstraintLayout. inflate creates the layout, and bind checks the child
 * before building the binding.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class LeapAfterClassVideoPlayerActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child reference this binding keeps; it must be a RelativeLayout, or bind fails with
     * a ClassCastException.
     */
    @NonNull
    public final RelativeLayout flStartVideo;

    private LeapAfterClassVideoPlayerActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout flStartVideo) {
        this.rootView = rootView;
        this.flStartVideo = flStartVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeapAfterClassVideoPlayerActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent and no attach leave the caller to place the root in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeapAfterClassVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that bind receives the layout root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.leap_after_class_video_player_activity, parent,
                false);
        // attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeapAfterClassVideoPlayerActivityBinding bind(@NonNull View rootView) {
        // With one view to check, a plain if replaces the labeled block used by the larger
        // bindings, and id still feeds the error message.
        int id = R.id.fl_start_video;
        RelativeLayout flStartVideo = rootView.findViewById(id);
        if (flStartVideo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws a ClassCastException if the root is not a ConstraintLayout.
        return new LeapAfterClassVideoPlayerActivityBinding((ConstraintLayout) rootView,
                flStartVideo);
    }
}
