/*
 * Gives typed access to the views of the common_data_page_not_view layout: a TextView, a
 * background view and an ImageView under a ConstraintLayout root. The one-argument inflate
 * forwards to the three-argument one, which inflates the layout and hands the tree to bind. bind
 * can also be called on a tree inflated elsewhere. It builds the object only when all three views
 * are found.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDataPageNotViewBinding implements ViewBinding {
  /**
   * Stored as the ConstraintLayout that bind cast the incoming view to, and handed back by getRoot
   * for callers to show or attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commDataNetErrorTv;

  @NonNull
  public final View commDataPageNotBgView;

  @NonNull
  public final ImageView commDataPageNotIv;

  private CommonDataPageNotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commDataNetErrorTv, @NonNull View commDataPageNotBgView,
      @NonNull ImageView commDataPageNotIv) {
    this.rootView = rootView;
    this.commDataNetErrorTv = commDataNetErrorTv;
    this.commDataPageNotBgView = commDataPageNotBgView;
    this.commDataPageNotIv = commDataPageNotIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataPageNotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataPageNotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the inflater take layout params from parent without attaching;
    // addView then attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_data_page_not_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataPageNotViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.comm_data_net_error_tv;
      TextView commDataNetErrorTv = rootView.findViewById(id);
      if (commDataNetErrorTv == null) {
        break missingId;
      }

      id = R.id.comm_data_page_not_bg_view;
      View commDataPageNotBgView = rootView.findViewById(id);
      if (commDataPageNotBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_page_not_iv;
      ImageView commDataPageNotIv = rootView.findViewById(id);
      if (commDataPageNotIv == null) {
        break missingId;
      }

      return new CommonDataPageNotViewBinding((ConstraintLayout) rootView, commDataNetErrorTv,
          commDataPageNotBgView, commDataPageNotIv);
    }
    // id still holds the ID whose lookup failed, because the block exits right after the failed
    // check; for example, if comm_data_page_not_bg_view is absent, the search stops there,
    // comm_data_page_not_iv is never tried, and the message ends with the bg view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
