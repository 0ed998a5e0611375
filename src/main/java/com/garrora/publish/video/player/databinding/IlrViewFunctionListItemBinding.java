/*
 * Gives typed access to the function list item layout: a FrameLayout root holding a retry image,
 * an error container and a BookVpTipLoadingView. inflate creates the root and delegates to bind,
 * which resolves the three children by id and throws if any is missing, so a returned binding
 * never holds a null view.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpTipLoadingView;

public final class IlrViewFunctionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final BookVpTipLoadingView videoLoading;

  private IlrViewFunctionListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRetry,
      @NonNull LinearLayout llErrorLayout, @NonNull BookVpTipLoadingView videoLoading) {
    this.rootView = rootView;
    this.ivRetry = ivRetry;
    this.llErrorLayout = llErrorLayout;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewFunctionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewFunctionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ilr_view_function_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewFunctionListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Searched in the order iv_retry, ll_error_layout, video_loading; only the first missing one
    // is reported.
    missingId: {
      id = R.id.iv_retry;
      ImageView ivRetry = rootView.findViewById(id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ll_error_layout;
      LinearLayout llErrorLayout = rootView.findViewById(id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.video_loading;
      // The result is cast to BookVpTipLoadingView at assignment, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      BookVpTipLoadingView videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
        break missingId;
      }

      return new IlrViewFunctionListItemBinding((FrameLayout) rootView, ivRetry, llErrorLayout,
          videoLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
