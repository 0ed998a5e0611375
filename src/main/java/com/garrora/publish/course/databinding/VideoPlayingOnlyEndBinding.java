/*
 * Binds the views of the video_playing_only_end layout to typed fields so callers can use them
 * without their own lookups. The inflate methods create the layout and pass its root to bind,
 * which finds each required child by ID and builds the binding. If any child is missing, bind
 * throws instead of returning a partly filled binding.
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

import org.libpag.PAGView;

public final class VideoPlayingOnlyEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final PAGView dianzanPagview;

  @NonNull
  public final TextView tvEndTimer;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so an instance exists only after bind has found every view; each field is therefore
   * non-null.
   */
  private VideoPlayingOnlyEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView btBack, @NonNull PAGView dianzanPagview, @NonNull TextView tvEndTimer,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btBack = btBack;
    this.dianzanPagview = dianzanPagview;
    this.tvEndTimer = tvEndTimer;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingOnlyEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingOnlyEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. Passing true with a
    // null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.video_playing_only_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingOnlyEndBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a lookup returns null, the throw below names
    // the first missing view rather than a later one.
    int id;
    // Labeled block: any failed lookup breaks out to the code after it, and only a run where all
    // five lookups succeed reaches the return.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bt_back;
      TextView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.dianzan_pagview;
      PAGView dianzanPagview = rootView.findViewById(id);
      if (dianzanPagview == null) {
        break missingId;
      }

      id = R.id.tv_end_timer;
      TextView tvEndTimer = rootView.findViewById(id);
      if (tvEndTimer == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new VideoPlayingOnlyEndBinding((ConstraintLayout) rootView, backImg, btBack,
          dianzanPagview, tvEndTimer, tvTip);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
