/*
 * Gives typed access to the views of the main_batch_record layout so callers skip their own
 * lookups. Either inflate overload creates the layout and passes its root to bind. bind finds each
 * required child by id, wraps the batch_record_head subtree in a MainBatchRecordHeadItemBinding,
 * and builds the holder. The root must be a ConstraintLayout and every id must resolve, or bind
 * throws before any instance exists, so callers never get a partly filled object.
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

public final class MainBatchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batchRecordCloseIv;

  @NonNull
  public final View batchRecordCloseViewLayout;

  /**
   * A nested binding rather than a View, so the head's text views are reached as
   * batchRecordHead.batchQuestionNumber and batchRecordHead.learningTime.
   */
  @NonNull
  public final MainBatchRecordHeadItemBinding batchRecordHead;

  @NonNull
  public final RecyclerView batchRecordRecycleView;

  @NonNull
  public final MultipleStatusView batchRecordStateView;

  @NonNull
  public final View batchRecordTitle;

  @NonNull
  public final TypefaceTextView batchRecordTitleTv;

  @NonNull
  public final LottieFooterView footerLottieView;

  @NonNull
  public final ImageView moveToTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to create an instance, and every field has been checked
   * non-null first.
   */
  private MainBatchRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batchRecordCloseIv, @NonNull View batchRecordCloseViewLayout,
      @NonNull MainBatchRecordHeadItemBinding batchRecordHead,
      @NonNull RecyclerView batchRecordRecycleView, @NonNull MultipleStatusView batchRecordStateView,
      @NonNull View batchRecordTitle, @NonNull TypefaceTextView batchRecordTitleTv,
      @NonNull LottieFooterView footerLottieView, @NonNull ImageView moveToTop,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.batchRecordCloseIv = batchRecordCloseIv;
    this.batchRecordCloseViewLayout = batchRecordCloseViewLayout;
    this.batchRecordHead = batchRecordHead;
    this.batchRecordRecycleView = batchRecordRecycleView;
    this.batchRecordStateView = batchRecordStateView;
    this.batchRecordTitle = batchRecordTitle;
    this.batchRecordTitleTv = batchRecordTitleTv;
    this.footerLottieView = footerLottieView;
    this.moveToTop = moveToTop;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: a non-null parent still supplies layout params, and inflate
    // returns the layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.main_batch_record, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBatchRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.batch_record_close_iv;
      // findViewById searches rootView and its descendants, and its generic result is cast on
      // assignment. A view of another class under this id throws ClassCastException instead of
      // breaking out.
      ImageView batchRecordCloseIv = rootView.findViewById(id);
      if (batchRecordCloseIv == null) {
        break missingId;
      }

      id = R.id.batch_record_close_view_layout;
      View batchRecordCloseViewLayout = rootView.findViewById(id);
      if (batchRecordCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.batch_record_head;
      View batchRecordHead = rootView.findViewById(id);
      if (batchRecordHead == null) {
        break missingId;
      }
      // The nested bind runs here, so a child missing inside the head throws under its own name
      // before any id below is checked.
      MainBatchRecordHeadItemBinding binding_batchRecordHead = MainBatchRecordHeadItemBinding.bind(batchRecordHead);

      id = R.id.batch_record_recycleView;
      RecyclerView batchRecordRecycleView = rootView.findViewById(id);
      if (batchRecordRecycleView == null) {
        break missingId;
      }

      id = R.id.batch_record_state_view;
      MultipleStatusView batchRecordStateView = rootView.findViewById(id);
      if (batchRecordStateView == null) {
        break missingId;
      }

      id = R.id.batch_record_title;
      View batchRecordTitle = rootView.findViewById(id);
      if (batchRecordTitle == null) {
        break missingId;
      }

      id = R.id.batch_record_title_tv;
      TypefaceTextView batchRecordTitleTv = rootView.findViewById(id);
      if (batchRecordTitleTv == null) {
        break missingId;
      }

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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new MainBatchRecordBinding((ConstraintLayout) rootView, batchRecordCloseIv,
          batchRecordCloseViewLayout, binding_batchRecordHead, batchRecordRecycleView,
          batchRecordStateView, batchRecordTitle, batchRecordTitleTv, footerLottieView, moveToTop,
          refreshLayout);
    }
    // getResourceName turns the kept int into a full name of the form package:id/entry. For
    // example, if only batch_record_title_tv is absent, every earlier lookup passed, id still
    // holds it, and the message ends with id/batch_record_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
