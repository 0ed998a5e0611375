/*
 * Binds the course_activity_book_video_common_play_tip_interaction layout to typed final fields.
 * Both inflate overloads end in bind, which looks up five views in a fixed order and throws naming
 * the first one missing. The ConstraintLayout container field is not looked up; it is the root
 * itself, so it and getRoot refer to the same object.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class CourseActivityBookVideoCommonPlayTipInteractionBinding implements ViewBinding {
    public final Button btTipInteraction;
    /**
     * Holds the same reference as rootView, so changes made through either affect one view.
     */
    public final ConstraintLayout clTipInteractionView;
    public final View controlViewTopLayout;
    public final ImageView ivBack;
    /**
     * Typed as plain View, so whatever widget class sits under this ID is accepted.
     */
    public final View ivTipBackLayout;
    public final LinearLayout llTipInteraction;
    private final ConstraintLayout rootView;
    public final TextView tvTipInteraction;

    /**
     * Private, so instances come only from bind after every looked-up view is non-null.
     */
    private CourseActivityBookVideoCommonPlayTipInteractionBinding(ConstraintLayout constraintLayout, Button btTipInteraction, ConstraintLayout clTipInteractionView, View controlViewTopLayout, ImageView ivBack, View ivTipBackLayout, LinearLayout llTipInteraction, TextView tvTipInteraction) {
        this.rootView = constraintLayout;
        this.btTipInteraction = btTipInteraction;
        this.clTipInteractionView = clTipInteractionView;
        this.controlViewTopLayout = controlViewTopLayout;
        this.ivBack = ivBack;
        this.ivTipBackLayout = ivTipBackLayout;
        this.llTipInteraction = llTipInteraction;
        this.tvTipInteraction = tvTipInteraction;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CourseActivityBookVideoCommonPlayTipInteractionBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static CourseActivityBookVideoCommonPlayTipInteractionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the layout root as the return value; attaching by hand below
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.course_activity_book_video_common_play_tip_interaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseActivityBookVideoCommonPlayTipInteractionBinding bind(View rootView) {
        // id records the lookup in progress: if the button and top layout exist but iv_back does
        // not, id equals R.id.iv_back at the throw.
        int id = R.id.bt_tip_interaction;
        Button btTipInteraction = (Button) rootView.findViewById(R.id.bt_tip_interaction);
        if (btTipInteraction != null) {
            // The root layout itself is the tip interaction container
            ConstraintLayout clTipInteractionView = (ConstraintLayout) rootView;
            // Because the container comes from rootView directly, no null check guards it and id
            // never names it.
            id = R.id.control_view_top_layout;
            View controlViewTopLayout = rootView.findViewById(R.id.control_view_top_layout);
            if (controlViewTopLayout != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_tip_back_layout;
                    View ivTipBackLayout = rootView.findViewById(R.id.iv_tip_back_layout);
                    if (ivTipBackLayout != null) {
                        id = R.id.ll_tip_interaction;
                        LinearLayout llTipInteraction = (LinearLayout) rootView.findViewById(R.id.ll_tip_interaction);
                        if (llTipInteraction != null) {
                            id = R.id.tv_tip_interaction;
                            TextView tvTipInteraction = (TextView) rootView.findViewById(R.id.tv_tip_interaction);
                            if (tvTipInteraction != null) {
                                // clTipInteractionView and the first argument are the same cast
                                // root, so a root that is not a ConstraintLayout already fails in
                                // the earlier cast.
                                return new CourseActivityBookVideoCommonPlayTipInteractionBinding((ConstraintLayout) rootView, btTipInteraction, clTipInteractionView, controlViewTopLayout, ivBack, ivTipBackLayout, llTipInteraction, tvTipInteraction);
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first missing lookup; getResourceName renders id in package:type/entry
        // form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
