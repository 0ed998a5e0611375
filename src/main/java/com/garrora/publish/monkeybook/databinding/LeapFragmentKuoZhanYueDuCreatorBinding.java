/*
 * Binds leap_fragment_kuo_zhan_yue_du_creator, whose root is a ConstraintLayout rather than a
 * MultipleStatusView; the status view is a child reached through viewStatus. inflate passes the
 * inflated tree to bind, which resolves two back images, a RecyclerView and the status view before
 * calling the private constructor. getRoot returns the ConstraintLayout, so code that adds this
 * screen to a container uses that, not viewStatus.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class LeapFragmentKuoZhanYueDuCreatorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackEmpty;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Unlike in the bindings whose root is a MultipleStatusView, this status view is an ordinary
   * required child, so its absence is reported like any other missing view.
   */
  @NonNull
  public final MultipleStatusView viewStatus;

  private LeapFragmentKuoZhanYueDuCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackEmpty, @NonNull RecyclerView rvContent,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackEmpty = ivBackEmpty;
    this.rvContent = rvContent;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params. Attaching happens afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.leap_fragment_kuo_zhan_yue_du_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentKuoZhanYueDuCreatorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // iv_back_empty is looked up separately from iv_back, and both are required.
      id = R.id.iv_back_empty;
      ImageView ivBackEmpty = rootView.findViewById(id);
      if (ivBackEmpty == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout.
      return new LeapFragmentKuoZhanYueDuCreatorBinding((ConstraintLayout) rootView, ivBack,
          ivBackEmpty, rvContent, viewStatus);
    }
    // Builds the error message from the resource name of the first ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
