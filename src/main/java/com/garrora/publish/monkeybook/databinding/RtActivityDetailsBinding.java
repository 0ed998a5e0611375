/*
 * Binds the rt_activity_details layout to typed fields: two inner ConstraintLayouts, two
 * background images, a RoundImageView2, an RTTitleBar and a ViewPager2, plus the root itself.
 * inflate builds the layout and passes the root to bind, which looks up each child by id and
 * throws a NullPointerException naming the first one missing. The root appears twice, as the
 * private rootView returned by getRoot and as the public detailLayout, and both hold the same
 * object.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.readtree.view.RTTitleBar;
import com.garrora.publish.monkeybook.view.RoundImageView2;

public final class RtActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cyLeftLayout;

  @NonNull
  public final ConstraintLayout cyRightLayout;

  /**
   * The same object as rootView. bind fills it from a cast of the root rather than a lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView imageCoverBg;

  @NonNull
  public final ImageView imageCoverBg1;

  @NonNull
  public final RoundImageView2 ivCover;

  @NonNull
  public final RTTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  private RtActivityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cyLeftLayout, @NonNull ConstraintLayout cyRightLayout,
      @NonNull ConstraintLayout detailLayout, @NonNull ImageView imageCoverBg,
      @NonNull ImageView imageCoverBg1, @NonNull RoundImageView2 ivCover,
      @NonNull RTTitleBar titleBar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cyLeftLayout = cyLeftLayout;
    this.cyRightLayout = cyRightLayout;
    this.detailLayout = detailLayout;
    this.imageCoverBg = imageCoverBg;
    this.imageCoverBg1 = imageCoverBg1;
    this.ivCover = ivCover;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params; addView then
    // attaches it when attachToParent is true, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.rt_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtActivityDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cy_left_layout;
      ConstraintLayout cyLeftLayout = rootView.findViewById(id);
      if (cyLeftLayout == null) {
        break missingId;
      }

      id = R.id.cy_right_layout;
      ConstraintLayout cyRightLayout = rootView.findViewById(id);
      if (cyRightLayout == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after cy_left_layout and cy_right_layout were found and before
      // the image lookups run; id is left unchanged because no lookup can fail for this field.
      ConstraintLayout detailLayout = (ConstraintLayout) rootView;

      id = R.id.image_cover_bg;
      ImageView imageCoverBg = rootView.findViewById(id);
      if (imageCoverBg == null) {
        break missingId;
      }

      id = R.id.image_cover_bg1;
      ImageView imageCoverBg1 = rootView.findViewById(id);
      if (imageCoverBg1 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundImageView2 ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // If an id appears more than once in the tree, findViewById returns the first match it
      // meets, so that view is the one bound.
      id = R.id.titleBar;
      RTTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new RtActivityDetailsBinding((ConstraintLayout) rootView, cyLeftLayout, cyRightLayout,
          detailLayout, imageCoverBg, imageCoverBg1, ivCover, titleBar, viewPager2);
    }
    // If, say, image_cover_bg1 is missing, id holds R.id.image_cover_bg1 and the message ends with
    // its resource name; iv_cover and the later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
