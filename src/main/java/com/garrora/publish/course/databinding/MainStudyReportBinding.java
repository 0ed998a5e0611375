/*
 * Holds typed references to the nine required children of the main_study_report layout under a
 * ConstraintLayout root. inflate produces the view tree and passes its root to bind. bind finds
 * each child with findViewById, which searches all descendants, so children may sit at any depth.
 * The instance is built only when all nine are found; otherwise the exception names the first
 * missing id in lookup order.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainStudyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieFooterView footerLottieView;

  @NonNull
  public final ImageView moveToTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed only as View, like studyReportViewLayout, so callers must cast to reach anything beyond
   * the View API.
   */
  @NonNull
  public final View rewakeTitleLayout;

  @NonNull
  public final ImageView studyReportCloseIv;

  @NonNull
  public final RecyclerView studyReportList;

  @NonNull
  public final TypefaceTextView studyReportListTitleTv;

  @NonNull
  public final MultipleStatusView studyReportStateView;

  @NonNull
  public final View studyReportViewLayout;

  private MainStudyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieFooterView footerLottieView, @NonNull ImageView moveToTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View rewakeTitleLayout,
      @NonNull ImageView studyReportCloseIv, @NonNull RecyclerView studyReportList,
      @NonNull TypefaceTextView studyReportListTitleTv,
      @NonNull MultipleStatusView studyReportStateView, @NonNull View studyReportViewLayout) {
    this.rootView = rootView;
    this.footerLottieView = footerLottieView;
    this.moveToTop = moveToTop;
    this.refreshLayout = refreshLayout;
    this.rewakeTitleLayout = rewakeTitleLayout;
    this.studyReportCloseIv = studyReportCloseIv;
    this.studyReportList = studyReportList;
    this.studyReportListTitleTv = studyReportListTitleTv;
    this.studyReportStateView = studyReportStateView;
    this.studyReportViewLayout = studyReportViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same result as
    // attaching during inflation, while still returning the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.main_study_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if both moveToTop and
    // study_report_list are absent, the block exits at the second check and the message names
    // moveToTop.
    missingId: {
      id = R.id.footer_lottie_view;
      LottieFooterView footerLottieView = rootView.findViewById(id);
      if (footerLottieView == null) {
        break missingId;
      }

      id = R.id.moveToTop;
      ImageView moveToTop = rootView.findViewById(id);
      if (moveToTop == null) {
        break missingId;
      }

      // This lookup asks for a SmartRefreshLayout; a view of another class under this id would
      // fail with a ClassCastException rather than the null check.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rewake_title_layout;
      View rewakeTitleLayout = rootView.findViewById(id);
      if (rewakeTitleLayout == null) {
        break missingId;
      }

      id = R.id.study_report_close_iv;
      ImageView studyReportCloseIv = rootView.findViewById(id);
      if (studyReportCloseIv == null) {
        break missingId;
      }

      id = R.id.study_report_list;
      RecyclerView studyReportList = rootView.findViewById(id);
      if (studyReportList == null) {
        break missingId;
      }

      id = R.id.study_report_list_title_tv;
      TypefaceTextView studyReportListTitleTv = rootView.findViewById(id);
      if (studyReportListTitleTv == null) {
        break missingId;
      }

      id = R.id.study_report_state_view;
      MultipleStatusView studyReportStateView = rootView.findViewById(id);
      if (studyReportStateView == null) {
        break missingId;
      }

      id = R.id.study_report_view_layout;
      View studyReportViewLayout = rootView.findViewById(id);
      if (studyReportViewLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root cast is the last point
      // that can fail.
      return new MainStudyReportBinding((ConstraintLayout) rootView, footerLottieView, moveToTop,
          refreshLayout, rewakeTitleLayout, studyReportCloseIv, studyReportList,
          studyReportListTitleTv, studyReportStateView, studyReportViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
