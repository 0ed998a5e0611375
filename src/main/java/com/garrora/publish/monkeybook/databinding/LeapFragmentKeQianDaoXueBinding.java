/*
 * Has the same shape as the ke_hou_dong_hua binding but works on leap_fragment_ke_qian_dao_xue: it
 * inflates that layout and exposes its next and previous images, TabLayout and ViewPager2 as final
 * fields under a MultipleStatusView root. inflate delegates to bind, which checks four IDs in a
 * fixed order and returns an instance only when all four resolve. Fields are set once in the
 * private constructor and never reassigned.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class LeapFragmentKeQianDaoXueBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final TabLayout tlTabIndicator;

  @NonNull
  public final ViewPager2 vp2Content;

  /**
   * Receives views that bind has already checked for null, so the NonNull annotations hold for
   * every instance.
   */
  private LeapFragmentKeQianDaoXueBinding(@NonNull MultipleStatusView rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrev, @NonNull TabLayout tlTabIndicator,
      @NonNull ViewPager2 vp2Content) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.tlTabIndicator = tlTabIndicator;
    this.vp2Content = vp2Content;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentKeQianDaoXueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes have no container to build params from, so the
    // returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentKeQianDaoXueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leap_fragment_ke_qian_dao_xue, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps bind working on the
    // layout's own root instead of on the parent, which is what the inflater returns when
    // attachToRoot is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentKeQianDaoXueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      // The tab strip is checked only after both arrow images are found, so a layout missing
      // several views reports just the first one in this order.
      id = R.id.tl_tab_indicator;
      TabLayout tlTabIndicator = rootView.findViewById(id);
      if (tlTabIndicator == null) {
        break missingId;
      }

      id = R.id.vp2_content;
      ViewPager2 vp2Content = rootView.findViewById(id);
      if (vp2Content == null) {
        break missingId;
      }

      return new LeapFragmentKeQianDaoXueBinding((MultipleStatusView) rootView, ivNext, ivPrev,
          tlTabIndicator, vp2Content);
    }
    // Uses the view's Resources to turn the numeric id into its name; the NullPointerException
    // then reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
