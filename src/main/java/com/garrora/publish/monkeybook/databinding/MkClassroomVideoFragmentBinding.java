/*
 * Gives the classroom video screen typed access to its views: the play container, the back and
 * placeholder images, a placeholder background and status spacer, a text label, the definition and
 * speed views, and the included audio popup. bind walks the ids in order and turns the included
 * popup view into its own nested binding through that class's bind. One call therefore validates
 * both layouts. An absent id in this layout ends the walk with a NullPointerException naming it.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

public final class MkClassroomVideoFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flPlayLayout;

    @NonNull
    public final ImageView ivGoback;

    @NonNull
    public final ImageView ivImageHold;

    /**
     * This is declared as a plain View, so any view type carrying iv_image_hold_bg satisfies the
     * binding.
     */
    @NonNull
    public final View ivImageHoldBg;

    @NonNull
    public final View spaceStatus;

    @NonNull
    public final TextView tvFid;

    /**
     * This field is a nested binding rather than a view. Its getRoot returns the included view
     * found under video_play_pop_up.
     */
    @NonNull
    public final MkClassroomVideoFragmentAudioPopupInteractionBinding videoPlayPopUp;

    @NonNull
    public final BookVpDefinitionView viewDefinition;

    @NonNull
    public final BookVpSpeedView viewSpeed;

    private MkClassroomVideoFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flPlayLayout, @NonNull ImageView ivGoback,
            @NonNull ImageView ivImageHold, @NonNull View ivImageHoldBg,
            @NonNull View spaceStatus, @NonNull TextView tvFid,
            @NonNull MkClassroomVideoFragmentAudioPopupInteractionBinding videoPlayPopUp,
            @NonNull BookVpDefinitionView viewDefinition, @NonNull BookVpSpeedView viewSpeed) {
        this.rootView = rootView;
        this.flPlayLayout = flPlayLayout;
        this.ivGoback = ivGoback;
        this.ivImageHold = ivImageHold;
        this.ivImageHoldBg = ivImageHoldBg;
        this.spaceStatus = spaceStatus;
        this.tvFid = tvFid;
        this.videoPlayPopUp = videoPlayPopUp;
        this.viewDefinition = viewDefinition;
        this.viewSpeed = viewSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MkClassroomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MkClassroomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This passes false so bind receives the layout root rather than the parent, which still
        // supplies layout params.
        View root = inflater.inflate(R.layout.mk_classroom_video_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MkClassroomVideoFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view; a missing one breaks out to report its id.
        int id;
        missingId: {
            id = R.id.fl_play_layout;
            FrameLayout flPlayLayout = rootView.findViewById(id);
            if (flPlayLayout == null) {
                break missingId;
            }

            id = R.id.iv_goback;
            ImageView ivGoback = rootView.findViewById(id);
            if (ivGoback == null) {
                break missingId;
            }

            id = R.id.iv_image_hold;
            ImageView ivImageHold = rootView.findViewById(id);
            if (ivImageHold == null) {
                break missingId;
            }

            id = R.id.iv_image_hold_bg;
            View ivImageHoldBg = rootView.findViewById(id);
            if (ivImageHoldBg == null) {
                break missingId;
            }

            id = R.id.space_status;
            View spaceStatus = rootView.findViewById(id);
            if (spaceStatus == null) {
                break missingId;
            }

            id = R.id.tv_fid;
            TextView tvFid = rootView.findViewById(id);
            if (tvFid == null) {
                break missingId;
            }

            // The lookup uses the include's id. The nested bind below then checks the popup's own
            // children.
            id = R.id.video_play_pop_up;
            View videoPlayPopUp = rootView.findViewById(id);
            if (videoPlayPopUp == null) {
                break missingId;
            }
            // Failures inside the nested bind throw from there and are not routed through
            // missingId. The message then names the popup child, e.g. pag_playing_view, not
            // video_play_pop_up. The included view must also be a ConstraintLayout to pass that
            // class's cast.
            MkClassroomVideoFragmentAudioPopupInteractionBinding binding_videoPlayPopUp = MkClassroomVideoFragmentAudioPopupInteractionBinding.bind(videoPlayPopUp);

            id = R.id.view_definition;
            BookVpDefinitionView viewDefinition = rootView.findViewById(id);
            if (viewDefinition == null) {
                break missingId;
            }

            id = R.id.view_speed;
            BookVpSpeedView viewSpeed = rootView.findViewById(id);
            if (viewSpeed == null) {
                break missingId;
            }

            // rootView is cast only here, after all lookups. A root of another type with every
            // child present therefore throws ClassCastException instead of the missing-id
            // exception.
            return new MkClassroomVideoFragmentBinding((ConstraintLayout) rootView, flPlayLayout,
                    ivGoback, ivImageHold, ivImageHoldBg, spaceStatus, tvFid,
                    binding_videoPlayPopUp, viewDefinition, viewSpeed);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
