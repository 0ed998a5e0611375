/*
 * Binds the mk_book_attention_list_activity layout: a ConstraintLayout root with a title bar,
 * images, a RecyclerView, a TextView and a MultipleStatusView. inflate builds the view and passes
 * its root to bind. bind takes clRoot directly from the root, finds the other seven children by ID
 * in field order, and throws a NullPointerException naming the first absent ID. The private
 * constructor receives all nine references at once.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class MkBookAttentionListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitleTab;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final RecyclerView rcyInfo;

  @NonNull
  public final ImageView report;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MultipleStatusView viewStatus;

  private MkBookAttentionListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitleTab,
      @NonNull ImageView ivBg, @NonNull ImageView ivGoback, @NonNull RecyclerView rcyInfo,
      @NonNull ImageView report, @NonNull TextView tvName, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTitleTab = clTitleTab;
    this.ivBg = ivBg;
    this.ivGoback = ivGoback;
    this.rcyInfo = rcyInfo;
    this.report = report;
    this.tvName = tvName;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookAttentionListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookAttentionListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose at this call. Attaching is left to addView below, so the
    // root is added once and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.mk_book_attention_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookAttentionListActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Taken from the root without an ID lookup, so it can never trigger the break. Its cast
      // throws ClassCastException first if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_title_tab;
      ConstraintLayout clTitleTab = rootView.findViewById(id);
      if (clTitleTab == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to RecyclerView on assignment.
      id = R.id.rcy_info;
      RecyclerView rcyInfo = rootView.findViewById(id);
      if (rcyInfo == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Unlike LeapThreeStarBinding, viewStatus here is a MultipleStatusView found by the
      // view_status ID inside the root, not the root itself.
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Both the root and clRoot are passed, although they are the same view.
      return new MkBookAttentionListActivityBinding((ConstraintLayout) rootView, clRoot, clTitleTab,
          ivBg, ivGoback, rcyInfo, report, tvName, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
