/*
 * Binds the main_fragment_top_feature_item layout to an ImageView and a TextView under a
 * ConstraintLayout root. inflate ends in bind, and bind checks iv_feature_icon before
 * tv_feature_title. A missing id throws NullPointerException with that id's resource name rather
 * than producing a half-filled object.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainFragmentTopFeatureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeatureIcon;

  @NonNull
  public final TextView tvFeatureTitle;

  private MainFragmentTopFeatureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeatureIcon, @NonNull TextView tvFeatureTitle) {
    this.rootView = rootView;
    this.ivFeatureIcon = ivFeatureIcon;
    this.tvFeatureTitle = tvFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentTopFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentTopFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done afterward with addView, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.main_fragment_top_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentTopFeatureItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    // If iv_feature_icon is missing, id stays at R.id.iv_feature_icon and the tv_feature_title
    // lookup is never attempted.
    missingId: {
      id = R.id.iv_feature_icon;
      ImageView ivFeatureIcon = rootView.findViewById(id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      TextView tvFeatureTitle = rootView.findViewById(id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type fails this cast with
      // ClassCastException.
      return new MainFragmentTopFeatureItemBinding((ConstraintLayout) rootView, ivFeatureIcon,
          tvFeatureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
