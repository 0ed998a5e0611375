/*
 * Binds the views of the pdp_layout_evaluation_component layout to typed fields. Callers get a
 * binding in one of two ways: an inflate overload, which ends in bind, or a direct call to bind on
 * a view tree they already have. bind looks up each required child by ID in a fixed order and
 * throws on the first one missing. Otherwise it passes the found views to the private constructor,
 * with the root ConstraintLayout supplied for both rootView and clEvaluationContainer. Callers
 * then read the public fields and getRoot.
 */
package com.renvatec.sdk.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fort.andJni.JniLib1747814368;
import com.renvatec.sdk.sdk_rj.R;
import com.renvatec.sdk.widgets.RingCountdownView;
import com.renvatec.sdk.widgets.TextImageButton;
import com.renvatec.sdk.widgets.shapeofview.shapes.CircleView;

public final class PdpLayoutEvaluationComponentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public CircleView circleMic;

  @NonNull
  public ConstraintLayout clEvaluationContainer;

  @NonNull
  public RingCountdownView evaluationCountdownRing;

  @NonNull
  public ImageView ivMic;

  @NonNull
  public LottieAnimationView lottieLeft;

  @NonNull
  public LottieAnimationView lottieRight;

  @NonNull
  public TextView tvCountdown;

  @NonNull
  public TextImageButton tvExit;

  @NonNull
  public TextView tvTips;

  private PdpLayoutEvaluationComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleView circleMic, @NonNull ConstraintLayout clEvaluationContainer,
      @NonNull RingCountdownView evaluationCountdownRing, @NonNull ImageView ivMic,
      @NonNull LottieAnimationView lottieLeft, @NonNull LottieAnimationView lottieRight,
      @NonNull TextView tvCountdown, @NonNull TextImageButton tvExit, @NonNull TextView tvTips) {
    // The constructor assigns no fields itself. It passes this, every view and the constant 1362
    // to JniLib1747814368.cV, so getRoot and the public fields rely on that call.
    JniLib1747814368.cV(this, rootView, circleMic, clEvaluationContainer, evaluationCountdownRing,
        ivMic, lottieLeft, lottieRight, tvCountdown, tvExit, tvTips, 1362);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayoutEvaluationComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayoutEvaluationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the explicit addView below.
    // Passing parent still lets the inflater build layout params for the root. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pdp_layout_evaluation_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayoutEvaluationComponentBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up most recently, so when a lookup returns null the message
    // built after the nested checks names that view. For example, if iv_mic is absent, id is
    // R.id.iv_mic at the throw, and circle_mic and evaluation_countdown_ring were already found.
    int id = R.id.circle_mic;
    CircleView circleMic = (CircleView) ViewBindings.findChildViewById(rootView, id);
    if (circleMic != null) {
      // The root itself serves as the container. This cast runs before the remaining lookups, so a
      // root of another type throws ClassCastException even when later views are missing.
      ConstraintLayout clEvaluationContainer = (ConstraintLayout) rootView;
      id = R.id.evaluation_countdown_ring;
      RingCountdownView evaluationCountdownRing =
          (RingCountdownView) ViewBindings.findChildViewById(rootView, id);
      if (evaluationCountdownRing != null) {
        id = R.id.iv_mic;
        ImageView ivMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivMic != null) {
          id = R.id.lottie_left;
          LottieAnimationView lottieLeft =
              (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
          if (lottieLeft != null) {
            id = R.id.lottie_right;
            LottieAnimationView lottieRight =
                (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieRight != null) {
              id = R.id.tv_countdown;
              TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (tvCountdown != null) {
                id = R.id.tv_exit;
                TextImageButton tvExit =
                    (TextImageButton) ViewBindings.findChildViewById(rootView, id);
                if (tvExit != null) {
                  id = R.id.tv_tips;
                  TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvTips != null) {
                    return new PdpLayoutEvaluationComponentBinding(clEvaluationContainer, circleMic,
                        clEvaluationContainer, evaluationCountdownRing, ivMic, lottieLeft,
                        lottieRight, tvCountdown, tvExit, tvTips);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a required view is missing; getResourceName turns the numeric ID into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
