/*
 * Binds the common_download_loading_layout, a ConstraintLayout root holding one ProgressBar, and
 * exposes that bar as loadingBar. The inflate overloads build the tree and defer to bind. bind
 * looks the bar up by id and throws a NullPointerException naming the id when it is absent.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonDownloadLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  private CommonDownloadLoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDownloadLoadingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must add the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDownloadLoadingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_download_loading_layout, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside inflate, so attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDownloadLoadingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CommonDownloadLoadingLayoutBinding((ConstraintLayout) rootView, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
