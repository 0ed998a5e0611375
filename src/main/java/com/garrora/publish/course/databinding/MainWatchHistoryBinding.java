/*
 * Gives typed access to the views of the main_watch_history layout: a SmartRefreshLayout, a
 * RecyclerView, status and footer views, close and move-to-top images, and title views. bind looks
 * up ten ids in order and throws a NullPointerException naming the first absent one. The
 * watch_history_head view is not exposed directly. It is handed to
 * MainWatchHistoryHeadItemBinding.bind and the resulting nested binding is stored, so binding this
 * layout also depends on that view's three text views being present.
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

public final class MainWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView alreadyRewakeStateView;

  @NonNull
  public final LottieFooterView footerLottieView;

  @NonNull
  public final ImageView moveToTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView watchHistoryCloseIv;

  /**
   * Kept as a plain View, like watchHistoryTitle, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View watchHistoryCloseViewLayout;

  /**
   * Holds the nested binding rather than the head view itself; its getRoot returns the view found
   * under watch_history_head.
   */
  @NonNull
  public final MainWatchHistoryHeadItemBinding watchHistoryHead;

  @NonNull
  public final RecyclerView watchHistoryRecycleView;

  @NonNull
  public final View watchHistoryTitle;

  @NonNull
  public final TypefaceTextView watchHistoryTitleTv;

  private MainWatchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView alreadyRewakeStateView,
      @NonNull LottieFooterView footerLottieView, @NonNull ImageView moveToTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView watchHistoryCloseIv,
      @NonNull View watchHistoryCloseViewLayout,
      @NonNull MainWatchHistoryHeadItemBinding watchHistoryHead,
      @NonNull RecyclerView watchHistoryRecycleView, @NonNull View watchHistoryTitle,
      @NonNull TypefaceTextView watchHistoryTitleTv) {
    this.rootView = rootView;
    this.alreadyRewakeStateView = alreadyRewakeStateView;
    this.footerLottieView = footerLottieView;
    this.moveToTop = moveToTop;
    this.refreshLayout = refreshLayout;
    this.watchHistoryCloseIv = watchHistoryCloseIv;
    this.watchHistoryCloseViewLayout = watchHistoryCloseViewLayout;
    this.watchHistoryHead = watchHistoryHead;
    this.watchHistoryRecycleView = watchHistoryRecycleView;
    this.watchHistoryTitle = watchHistoryTitle;
    this.watchHistoryTitleTv = watchHistoryTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is the layout root that bind
    // expects; the parent, if given, only shapes LayoutParams.
    View root = inflater.inflate(R.layout.main_watch_history, parent, false);
    // addView on a null parent fails, so a true attachToParent requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWatchHistoryBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Example: if refreshLayout is missing, the three earlier lookups pass, id stays at
    // R.id.refreshLayout and the head binding is never created.
    missingId: {
      id = R.id.already_rewake_state_view;
      MultipleStatusView alreadyRewakeStateView = rootView.findViewById(id);
      if (alreadyRewakeStateView == null) {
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

      id = R.id.watch_history_close_iv;
      ImageView watchHistoryCloseIv = rootView.findViewById(id);
      if (watchHistoryCloseIv == null) {
        break missingId;
      }

      id = R.id.watch_history_close_view_layout;
      View watchHistoryCloseViewLayout = rootView.findViewById(id);
      if (watchHistoryCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.watch_history_head;
      View watchHistoryHead = rootView.findViewById(id);
      if (watchHistoryHead == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three lookups and throws its own
      // NullPointerException naming an inner id such as watching_time, so that failure never
      // reaches the outer message below; it also requires the head view to be a ConstraintLayout.
      MainWatchHistoryHeadItemBinding binding_watchHistoryHead = MainWatchHistoryHeadItemBinding.bind(watchHistoryHead);

      id = R.id.watch_history_recycleView;
      RecyclerView watchHistoryRecycleView = rootView.findViewById(id);
      if (watchHistoryRecycleView == null) {
        break missingId;
      }

      id = R.id.watch_history_title;
      View watchHistoryTitle = rootView.findViewById(id);
      if (watchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.watch_history_title_tv;
      TypefaceTextView watchHistoryTitleTv = rootView.findViewById(id);
      if (watchHistoryTitleTv == null) {
        break missingId;
      }

      // All ten lookups and the nested bind have succeeded here; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new MainWatchHistoryBinding((ConstraintLayout) rootView, alreadyRewakeStateView,
          footerLottieView, moveToTop, refreshLayout, watchHistoryCloseIv,
          watchHistoryCloseViewLayout, binding_watchHistoryHead, watchHistoryRecycleView,
          watchHistoryTitle, watchHistoryTitleTv);
    }
    // Reached only by a break, with id naming the first missing outer view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
