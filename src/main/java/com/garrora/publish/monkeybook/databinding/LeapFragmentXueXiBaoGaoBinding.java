/*
 * Inflates and binds the leap_fragment_xue_xi_bao_gao layout, whose root is a MultipleStatusView,
 * and exposes its two ImageViews and two TextViews as typed fields. Both inflate overloads end in
 * bind. bind looks up each child by ID and either builds the holder through the private
 * constructor or throws a NullPointerException naming the first ID it could not find. Every
 * instance therefore holds four non-null children plus the root.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class LeapFragmentXueXiBaoGaoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to MultipleStatusView only after all four
   * children are found, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvFinishSubTitle;

  @NonNull
  public final TextView tvFinishTitle;

  private LeapFragmentXueXiBaoGaoBinding(@NonNull MultipleStatusView rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivStart, @NonNull TextView tvFinishSubTitle,
      @NonNull TextView tvFinishTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivStart = ivStart;
    this.tvFinishSubTitle = tvFinishSubTitle;
    this.tvFinishTitle = tvFinishTitle;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentXueXiBaoGaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentXueXiBaoGaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that layout parameters can be built from it.
    // Attaching is done by the addView step below, so passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.leap_fragment_xue_xi_bao_gao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentXueXiBaoGaoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Lookups
    // run in field order, so only the first missing view is named.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_finish_sub_title;
      TextView tvFinishSubTitle = rootView.findViewById(id);
      if (tvFinishSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish_title;
      TextView tvFinishTitle = rootView.findViewById(id);
      if (tvFinishTitle == null) {
        break missingId;
      }

      return new LeapFragmentXueXiBaoGaoBinding((MultipleStatusView) rootView, ivLogo, ivStart,
          tvFinishSubTitle, tvFinishTitle);
    }
    // Resolves the numeric ID to its full resource name, for example the name of iv_start when
    // that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
