/*
 * Binds the fix-tools layout: a close icon, its surrounding area, a title area and an upload text
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves all
 * four children by id or throws naming the first missing one. The binding holds references only
 * and wires no listeners.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MainActivityFixtoolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutCloseIv;

  @NonNull
  public final View aboutCloseViewLayout;

  @NonNull
  public final View aboutLayout;

  /**
   * Typed as TextView, so any tap handling for it must be added by the caller.
   */
  @NonNull
  public final TextView upload;

  private MainActivityFixtoolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutCloseIv, @NonNull View aboutCloseViewLayout,
      @NonNull View aboutLayout, @NonNull TextView upload) {
    this.rootView = rootView;
    this.aboutCloseIv = aboutCloseIv;
    this.aboutCloseViewLayout = aboutCloseViewLayout;
    this.aboutLayout = aboutLayout;
    this.upload = upload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityFixtoolsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityFixtoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root; the parent, if any,
    // only provides layout params.
    View root = inflater.inflate(R.layout.main_activity_fixtools, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityFixtoolsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null result, so only that one id appears in the error even if
    // others are absent too.
    missingId: {
      id = R.id.about_close_iv;
      ImageView aboutCloseIv = rootView.findViewById(id);
      if (aboutCloseIv == null) {
        break missingId;
      }

      id = R.id.about_close_view_layout;
      View aboutCloseViewLayout = rootView.findViewById(id);
      if (aboutCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.about_layout;
      View aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new MainActivityFixtoolsBinding((ConstraintLayout) rootView, aboutCloseIv,
          aboutCloseViewLayout, aboutLayout, upload);
    }
    // Reached only via a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
