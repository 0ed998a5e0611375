/*
 * Binds the pdp_layout_long_sentence layout, whose root is a BubbleView, to typed fields for a
 * shadow view, a result animation, a RecyclerView and a tips text. bind checks the required
 * children in order and throws naming the first missing one; otherwise it builds the binding. The
 * root view is passed both as rootView and as contentContainer.
 */
package com.renvatec.sdk.componentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fort.andJni.JniLib1747814368;
import com.renvatec.sdk.sdk_rj.R;
import com.renvatec.sdk.widgets.shapeofview.shapes.BubbleView;

public final class PdpLayoutLongSentenceBinding implements ViewBinding {
  @NonNull
  private BubbleView rootView;

  @NonNull
  public View bottomShadow;

  @NonNull
  public BubbleView contentContainer;

  @NonNull
  public LottieAnimationView lottieResult;

  @NonNull
  public RecyclerView recyclerView;

  @NonNull
  public TextView tvTotalTips;

  private PdpLayoutLongSentenceBinding(@NonNull BubbleView rootView, @NonNull View bottomShadow,
      @NonNull BubbleView contentContainer, @NonNull LottieAnimationView lottieResult,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTotalTips) {
    // The constructor assigns no fields itself. It forwards this, the views and the constant 1365
    // to JniLib1747814368.cV, which getRoot and the public fields rely on.
    JniLib1747814368.cV(this, rootView, bottomShadow, contentContainer, lottieResult, recyclerView,
        tvTotalTips, 1365);
  }

  @Override
  @NonNull
  public BubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayoutLongSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayoutLongSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.pdp_layout_long_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayoutLongSentenceBinding bind(@NonNull View rootView) {
    int id = R.id.bottom_shadow;
    // bottom_shadow is bound as a plain View, so any view type is accepted at that ID.
    View bottomShadow = ViewBindings.findChildViewById(rootView, id);
    if (bottomShadow != null) {
      // contentContainer is the root itself. The cast happens before the other lookups, so a root
      // that is not a BubbleView fails with ClassCastException even if later children are missing.
      BubbleView contentContainer = (BubbleView) rootView;
      id = R.id.lottie_result;
      LottieAnimationView lottieResult =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieResult != null) {
        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          id = R.id.tv_total_tips;
          TextView tvTotalTips = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (tvTotalTips != null) {
            // contentContainer appears twice because the same root fills both the rootView and
            // contentContainer parameters.
            return new PdpLayoutLongSentenceBinding(contentContainer, bottomShadow,
                contentContainer, lottieResult, recyclerView, tvTotalTips);
          }
        }
      }
    }
    // Reached only after a null lookup; id still holds that view's ID, which getResourceName turns
    // into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
