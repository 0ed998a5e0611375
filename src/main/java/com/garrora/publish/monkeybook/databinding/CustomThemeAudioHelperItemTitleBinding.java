/*
 * Wraps a custom_theme_audio_helper_item_title header, a FrameLayout root with an expand ImageView
 * and a title TextView. inflate creates the view tree and bind checks it. item_title_expand is
 * looked up before tv_title, and the first one missing stops the lookup with a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class CustomThemeAudioHelperItemTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemTitleExpand;

  @NonNull
  public final TextView tvTitle;

  private CustomThemeAudioHelperItemTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemTitleExpand, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemTitleExpand = itemTitleExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomThemeAudioHelperItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomThemeAudioHelperItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.custom_theme_audio_helper_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomThemeAudioHelperItemTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.item_title_expand;
      // The generic findViewById result is cast to ImageView at this assignment, so a view of
      // another type under this id throws ClassCastException.
      ImageView itemTitleExpand = rootView.findViewById(id);
      if (itemTitleExpand == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is made only here, after both children were found.
      return new CustomThemeAudioHelperItemTitleBinding((FrameLayout) rootView, itemTitleExpand,
          tvTitle);
    }
    // With both views absent, only item_title_expand is reported, because the first failed lookup
    // leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
