/*
 * Binds the leap_item_ke_hou_lian_xi layout: a ConstraintLayout root holding a content
 * ConstraintLayout, an ImageFilterView background, a ThreeStarView and an FZYYZCTextView. inflate
 * builds the tree and hands its root to bind. bind resolves the four children in field order and
 * either builds the holder or throws a NullPointerException naming the first absent ID. All fields
 * are final and set once in the private constructor.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;
import com.garrora.publish.monkeybook.leap.widget.ThreeStarView;

public final class LeapItemKeHouLianXiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the cl_content ID, so it is a separate view from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageFilterView ifvBg;

  @NonNull
  public final ThreeStarView tsvStar;

  @NonNull
  public final FZYYZCTextView tvNumber;

  private LeapItemKeHouLianXiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageFilterView ifvBg,
      @NonNull ThreeStarView tsvStar, @NonNull FZYYZCTextView tvNumber) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ifvBg = ifvBg;
    this.tsvStar = tsvStar;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapItemKeHouLianXiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapItemKeHouLianXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. Attaching is done below through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.leap_item_ke_hou_lian_xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapItemKeHouLianXiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is overwritten before each lookup. Example: if only tsv_star is missing, the first two
    // lookups succeed, id equals R.id.tsv_star at the break, and the error names tsv_star.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ifv_bg;
      ImageFilterView ifvBg = rootView.findViewById(id);
      if (ifvBg == null) {
        break missingId;
      }

      id = R.id.tsv_star;
      // The generic findViewById result is cast to ThreeStarView here. A view with this ID of
      // another class throws ClassCastException rather than reaching the error below.
      ThreeStarView tsvStar = rootView.findViewById(id);
      if (tsvStar == null) {
        break missingId;
      }

      id = R.id.tv_number;
      FZYYZCTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new LeapItemKeHouLianXiBinding((ConstraintLayout) rootView, clContent, ifvBg, tsvStar,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
