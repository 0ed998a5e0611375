/*
 * Binds leap_fragment_kuo_zhan_yue_du_creator_item, a ConstraintLayout-rooted layout with a
 * FrameLayout, a RoundedImageView cover, two LinearLayouts and two FZYYZCTextViews for score and
 * time. inflate creates the tree, and bind resolves all six IDs in order, so a binding exists only
 * when every view is present. Each inflate call yields a fresh tree and binding. bind can also
 * wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;

public final class LeapFragmentKuoZhanYueDuCreatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBookCover;

  @NonNull
  public final RoundedImageView ivBookCover;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Typed as FZYYZCTextView, so a plain TextView under tv_score would throw ClassCastException at
   * the lookup in bind.
   */
  @NonNull
  public final FZYYZCTextView tvScore;

  @NonNull
  public final FZYYZCTextView tvTime;

  /**
   * Parameters follow the same order as the field declarations and the lookups in bind.
   */
  private LeapFragmentKuoZhanYueDuCreatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBookCover, @NonNull RoundedImageView ivBookCover,
      @NonNull LinearLayout llScore, @NonNull LinearLayout llTime, @NonNull FZYYZCTextView tvScore,
      @NonNull FZYYZCTextView tvTime) {
    this.rootView = rootView;
    this.flBookCover = flBookCover;
    this.ivBookCover = ivBookCover;
    this.llScore = llScore;
    this.llTime = llTime;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCreatorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unparented and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCreatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // while leaving it unattached. Passing true adds it at once and requires a non-null parent.
    View root = inflater.inflate(R.layout.leap_fragment_kuo_zhan_yue_du_creator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCreatorItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_book_cover;
      FrameLayout flBookCover = rootView.findViewById(id);
      if (flBookCover == null) {
        break missingId;
      }

      // iv_book_cover also appears in the complete layout, but each binding searches only its own
      // tree, so the same ID maps to a RoundedImageView here and to an ImageView there.
      id = R.id.iv_book_cover;
      RoundedImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_score;
      FZYYZCTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FZYYZCTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the item layout.
      return new LeapFragmentKuoZhanYueDuCreatorItemBinding((ConstraintLayout) rootView, flBookCover,
          ivBookCover, llScore, llTime, tvScore, tvTime);
    }
    // id holds the ID from the failed lookup; for example, it is tv_time if the five earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
