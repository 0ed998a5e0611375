/*
 * Holds typed references to the views of the audio popup interaction layout: two text views, a
 * close image, a linear layout and a PAGView. inflate builds the layout and delegates to bind,
 * which checks the five child ids in a fixed order. It stops at the first absent one with a
 * NullPointerException naming it. The root doubles as clAudioPopInteractionView.
 * MkClassroomVideoFragmentBinding also calls this same bind on its included popup view, so these
 * checks run there too.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

import org.libpag.PAGView;

public final class MkClassroomVideoFragmentAudioPopupInteractionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btTipInteraction;

    @NonNull
    public final ConstraintLayout clAudioPopInteractionView;

    @NonNull
    public final ImageView closeTip;

    @NonNull
    public final LinearLayout llTipInteraction;

    /**
     * This is the animation view from the libpag library. bind requires it like any other child,
     * so a layout without pag_playing_view cannot be bound.
     */
    @NonNull
    public final PAGView pagPlayingView;

    @NonNull
    public final TextView tvTipInteraction;

    private MkClassroomVideoFragmentAudioPopupInteractionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btTipInteraction,
            @NonNull ConstraintLayout clAudioPopInteractionView, @NonNull ImageView closeTip,
            @NonNull LinearLayout llTipInteraction, @NonNull PAGView pagPlayingView,
            @NonNull TextView tvTipInteraction) {
        this.rootView = rootView;
        this.btTipInteraction = btTipInteraction;
        this.clAudioPopInteractionView = clAudioPopInteractionView;
        this.closeTip = closeTip;
        this.llTipInteraction = llTipInteraction;
        this.pagPlayingView = pagPlayingView;
        this.tvTipInteraction = tvTipInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MkClassroomVideoFragmentAudioPopupInteractionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MkClassroomVideoFragmentAudioPopupInteractionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This passes false so the returned view is the layout root that bind expects, not the
        // parent. Attaching is done by hand afterwards, and needs a non-null parent.
        View root = inflater.inflate(R.layout.mk_classroom_video_fragment_audio_popup_interaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MkClassroomVideoFragmentAudioPopupInteractionBinding bind(
            @NonNull View rootView) {
        // Looks up each required view; a missing one breaks out to report its id.
        int id;
        missingId: {
            id = R.id.bt_tip_interaction;
            TextView btTipInteraction = rootView.findViewById(id);
            if (btTipInteraction == null) {
                break missingId;
            }

            // This view is not looked up, because the root itself is this container. The cast sits
            // after the first lookup, so a non-ConstraintLayout root with btTipInteraction missing
            // still reports the missing id rather than throwing ClassCastException.
            ConstraintLayout clAudioPopInteractionView = (ConstraintLayout) rootView;

            id = R.id.close_tip;
            ImageView closeTip = rootView.findViewById(id);
            if (closeTip == null) {
                break missingId;
            }

            id = R.id.ll_tip_interaction;
            LinearLayout llTipInteraction = rootView.findViewById(id);
            if (llTipInteraction == null) {
                break missingId;
            }

            id = R.id.pag_playing_view;
            PAGView pagPlayingView = rootView.findViewById(id);
            if (pagPlayingView == null) {
                break missingId;
            }

            id = R.id.tv_tip_interaction;
            TextView tvTipInteraction = rootView.findViewById(id);
            if (tvTipInteraction == null) {
                break missingId;
            }

            // A second cast of the same root fills rootView, so getRoot and
            // clAudioPopInteractionView return one object.
            return new MkClassroomVideoFragmentAudioPopupInteractionBinding((ConstraintLayout) rootView, btTipInteraction, clAudioPopInteractionView, closeTip, llTipInteraction, pagPlayingView, tvTipInteraction);
        }
        // For example, if close_tip is absent, id was last set to R.id.close_tip, so the message
        // ends with that entry's resource name in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
