/*
 * Binds leap_fragment_kuo_zhan_yue_du_complete: a MultipleStatusView root holding a
 * ConstraintLayout Flow helper and four ImageViews (back, book cover, creator, record). inflate
 * creates the tree without attaching it through the inflater and passes it to bind. bind resolves
 * the five IDs in order and builds the instance through the private constructor. A missing ID
 * stops binding with a NullPointerException that names it.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class LeapFragmentKuoZhanYueDuCompleteBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  /**
   * Flow is a constraint helper, yet it is a View with an ID in the hierarchy, so findViewById
   * returns it like any other child.
   */
  @NonNull
  public final Flow flowContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final ImageView ivRecord;

  private LeapFragmentKuoZhanYueDuCompleteBinding(@NonNull MultipleStatusView rootView,
      @NonNull Flow flowContainer, @NonNull ImageView ivBack, @NonNull ImageView ivBookCover,
      @NonNull ImageView ivCreator, @NonNull ImageView ivRecord) {
    this.rootView = rootView;
    this.flowContainer = flowContainer;
    this.ivBack = ivBack;
    this.ivBookCover = ivBookCover;
    this.ivCreator = ivCreator;
    this.ivRecord = ivRecord;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned binding's root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. When attachToParent is true, parent.addView
    // below needs it non-null.
    View root = inflater.inflate(R.layout.leap_fragment_kuo_zhan_yue_du_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The Flow is looked up first, so a layout without flow_container is reported before any
      // missing image.
      id = R.id.flow_container;
      Flow flowContainer = rootView.findViewById(id);
      if (flowContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      ImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_creator;
      ImageView ivCreator = rootView.findViewById(id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a MultipleStatusView.
      return new LeapFragmentKuoZhanYueDuCompleteBinding((MultipleStatusView) rootView, flowContainer,
          ivBack, ivBookCover, ivCreator, ivRecord);
    }
    // Reachable only by breaking out of the block, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
