/*
 * Wraps the main_activity_scan_result_main layout in a holder of typed views: close, guide and
 * download images, two CardViews, a LinearLayout, a MultipleStatusView, title views and
 * knowledge-list views. Both inflate overloads build the tree and then call bind. bind looks each
 * of the fifteen children up by id in field order and throws on the first absent one. The private
 * constructor is reached only from bind, so any holder obtained here has every field non-null and
 * tied to the same root.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainActivityScanResultMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardCloseIv;

  @NonNull
  public final CardView cardCloseLayout;

  @NonNull
  public final ImageView cardDownloadIv;

  @NonNull
  public final ImageView cardGuideIv;

  @NonNull
  public final CardView cardGuideLayout;

  @NonNull
  public final ImageView ivKnowledgeList;

  @NonNull
  public final LinearLayout replaceFragment;

  @NonNull
  public final ImageView scanDownloadTop;

  @NonNull
  public final ImageView scanGuideTop;

  @NonNull
  public final ImageView scanResultCloseIv;

  @NonNull
  public final View scanResultCloseViewLayout;

  @NonNull
  public final MultipleStatusView scanResultCourseStatusView;

  @NonNull
  public final ConstraintLayout scanResultTitleConLayout;

  @NonNull
  public final TypefaceTextView scanResultTitleTv;

  @NonNull
  public final TextView tvKnowledgeList;

  /**
   * Private, so instances come only from bind once all lookups have succeeded; callers cannot
   * build a holder with missing views.
   */
  private MainActivityScanResultMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardCloseIv, @NonNull CardView cardCloseLayout,
      @NonNull ImageView cardDownloadIv, @NonNull ImageView cardGuideIv,
      @NonNull CardView cardGuideLayout, @NonNull ImageView ivKnowledgeList,
      @NonNull LinearLayout replaceFragment, @NonNull ImageView scanDownloadTop,
      @NonNull ImageView scanGuideTop, @NonNull ImageView scanResultCloseIv,
      @NonNull View scanResultCloseViewLayout,
      @NonNull MultipleStatusView scanResultCourseStatusView,
      @NonNull ConstraintLayout scanResultTitleConLayout,
      @NonNull TypefaceTextView scanResultTitleTv, @NonNull TextView tvKnowledgeList) {
    this.rootView = rootView;
    this.cardCloseIv = cardCloseIv;
    this.cardCloseLayout = cardCloseLayout;
    this.cardDownloadIv = cardDownloadIv;
    this.cardGuideIv = cardGuideIv;
    this.cardGuideLayout = cardGuideLayout;
    this.ivKnowledgeList = ivKnowledgeList;
    this.replaceFragment = replaceFragment;
    this.scanDownloadTop = scanDownloadTop;
    this.scanGuideTop = scanGuideTop;
    this.scanResultCloseIv = scanResultCloseIv;
    this.scanResultCloseViewLayout = scanResultCloseViewLayout;
    this.scanResultCourseStatusView = scanResultCourseStatusView;
    this.scanResultTitleConLayout = scanResultTitleConLayout;
    this.scanResultTitleTv = scanResultTitleTv;
    this.tvKnowledgeList = tvKnowledgeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityScanResultMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityScanResultMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it is told not to attach; parent is still
    // passed so the root gets layout params that suit that parent's type.
    View root = inflater.inflate(R.layout.main_activity_scan_result_main, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the return value as the inflated root; with attachToParent true and a
      // null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityScanResultMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each lookup, so a break leaves it on the first absent child. For example,
    // if both card_close_iv and tvKnowledgeList are missing, only card_close_iv is reported,
    // because it is checked first.
    missingId: {
      id = R.id.card_close_iv;
      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // this id but of an unrelated class throws ClassCastException rather than taking the
      // missing-view path.
      ImageView cardCloseIv = rootView.findViewById(id);
      if (cardCloseIv == null) {
        break missingId;
      }

      id = R.id.card_close_layout;
      CardView cardCloseLayout = rootView.findViewById(id);
      if (cardCloseLayout == null) {
        break missingId;
      }

      id = R.id.card_download_iv;
      ImageView cardDownloadIv = rootView.findViewById(id);
      if (cardDownloadIv == null) {
        break missingId;
      }

      id = R.id.card_guide_iv;
      ImageView cardGuideIv = rootView.findViewById(id);
      if (cardGuideIv == null) {
        break missingId;
      }

      id = R.id.card_guide_layout;
      CardView cardGuideLayout = rootView.findViewById(id);
      if (cardGuideLayout == null) {
        break missingId;
      }

      id = R.id.ivKnowledgeList;
      ImageView ivKnowledgeList = rootView.findViewById(id);
      if (ivKnowledgeList == null) {
        break missingId;
      }

      id = R.id.replace_fragment;
      LinearLayout replaceFragment = rootView.findViewById(id);
      if (replaceFragment == null) {
        break missingId;
      }

      id = R.id.scan_download_top;
      ImageView scanDownloadTop = rootView.findViewById(id);
      if (scanDownloadTop == null) {
        break missingId;
      }

      id = R.id.scan_guide_top;
      ImageView scanGuideTop = rootView.findViewById(id);
      if (scanGuideTop == null) {
        break missingId;
      }

      id = R.id.scan_result_close_iv;
      ImageView scanResultCloseIv = rootView.findViewById(id);
      if (scanResultCloseIv == null) {
        break missingId;
      }

      id = R.id.scan_result_close_view_layout;
      // scanResultCloseViewLayout is held as a plain View, so any view type with this id passes,
      // and no subtype is assumed.
      View scanResultCloseViewLayout = rootView.findViewById(id);
      if (scanResultCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.scan_result_course_status_view;
      MultipleStatusView scanResultCourseStatusView = rootView.findViewById(id);
      if (scanResultCourseStatusView == null) {
        break missingId;
      }

      id = R.id.scan_result_title_con_layout;
      ConstraintLayout scanResultTitleConLayout = rootView.findViewById(id);
      if (scanResultTitleConLayout == null) {
        break missingId;
      }

      id = R.id.scan_result_title_tv;
      TypefaceTextView scanResultTitleTv = rootView.findViewById(id);
      if (scanResultTitleTv == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeList;
      TextView tvKnowledgeList = rootView.findViewById(id);
      if (tvKnowledgeList == null) {
        break missingId;
      }

      // Many arguments share the ImageView type, so their order must follow the constructor
      // parameters; swapping two would still compile and would wire the wrong views into the
      // fields.
      return new MainActivityScanResultMainBinding((ConstraintLayout) rootView, cardCloseIv,
          cardCloseLayout, cardDownloadIv, cardGuideIv, cardGuideLayout, ivKnowledgeList,
          replaceFragment, scanDownloadTop, scanGuideTop, scanResultCloseIv,
          scanResultCloseViewLayout, scanResultCourseStatusView, scanResultTitleConLayout,
          scanResultTitleTv, tvKnowledgeList);
    }
    // getResourceName turns the numeric id into package:id/name text, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
