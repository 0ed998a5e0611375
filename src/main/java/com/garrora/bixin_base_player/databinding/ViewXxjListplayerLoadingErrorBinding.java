/*
 * Gives typed access to the loading and error layout: a ConstraintLayout root holding a
 * ProgressBar, two ConstraintLayout Groups, an ImageView and three TextViews. inflate builds
 * R.layout.view_xxj_listplayer_loading_error and passes the tree to bind. bind resolves seven
 * children by id and returns an instance only when all of them are present; otherwise it throws
 * with the resource name of the first missing id. A Group applies its visibility to the views it
 * references, so changing groupLoading or groupErr shows or hides a set of views at once.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerLoadingErrorBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. Unlike the other fields, it is not looked
   * up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errDescribe;

  @NonNull
  public final Group groupErr;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ImageView ivErrpr;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvLoadDescribe;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private ViewXxjListplayerLoadingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errDescribe, @NonNull Group groupErr, @NonNull Group groupLoading,
      @NonNull ImageView ivErrpr, @NonNull ProgressBar pbProgress, @NonNull TextView tvDescribe,
      @NonNull TextView tvLoadDescribe) {
    this.rootView = rootView;
    this.errDescribe = errDescribe;
    this.groupErr = groupErr;
    this.groupLoading = groupLoading;
    this.ivErrpr = ivErrpr;
    this.pbProgress = pbProgress;
    this.tvDescribe = tvDescribe;
    this.tvLoadDescribe = tvLoadDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without parent LayoutParams and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own root view. A true attachToParent
    // requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerLoadingErrorBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // No cast happens before the lookups here; the cast to ConstraintLayout waits until the
      // constructor call. A missing child is therefore reported before a wrong root type would be.
      id = R.id.err_describe;
      TextView errDescribe = rootView.findViewById(id);
      if (errDescribe == null) {
        break missingId;
      }

      id = R.id.group_err;
      Group groupErr = rootView.findViewById(id);
      if (groupErr == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = rootView.findViewById(id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.iv_errpr;
      ImageView ivErrpr = rootView.findViewById(id);
      if (ivErrpr == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_load_describe;
      TextView tvLoadDescribe = rootView.findViewById(id);
      if (tvLoadDescribe == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ViewXxjListplayerLoadingErrorBinding((ConstraintLayout) rootView, errDescribe,
          groupErr, groupLoading, ivErrpr, pbProgress, tvDescribe, tvLoadDescribe);
    }
    // If err_describe is absent, the first check breaks with id equal to R.id.err_describe, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
