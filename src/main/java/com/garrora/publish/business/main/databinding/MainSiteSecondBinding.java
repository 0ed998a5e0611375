/*
 * Holds direct references to the views of the main_site_second layout so callers need not search
 * the tree again. Either inflate overload builds the layout and hands its root to bind. bind looks
 * up six child ids and wraps them, together with the ConstraintLayout root, in a new instance. A
 * binding is made only when every required view exists; the first id not found stops the search
 * and is reported by its resource name in a NullPointerException. All fields are final and set in
 * the private constructor, so one instance points at one inflated tree.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.TypefaceTextView;

/**
 * A view Binding holding the layout {@link R.layout#main_site_second}.
 */
public final class MainSiteSecondBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  public final View accountLogOff;

  public final ImageView commonWebCloseIv;

  public final View commonWebCloseViewLayout;

  public final View commonWebTitleLayout;

  public final TypefaceTextView commonWebTitleTv;

  public final View iviewBody;

  private MainSiteSecondBinding(ConstraintLayout rootView, View accountLogOff,
      ImageView commonWebCloseIv, View commonWebCloseViewLayout, View commonWebTitleLayout,
      TypefaceTextView commonWebTitleTv, View iviewBody) {
    this.rootView = rootView;
    this.accountLogOff = accountLogOff;
    this.commonWebCloseIv = commonWebCloseIv;
    this.commonWebCloseViewLayout = commonWebCloseViewLayout;
    this.commonWebTitleLayout = commonWebTitleLayout;
    this.commonWebTitleTv = commonWebTitleTv;
    this.iviewBody = iviewBody;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which bind enforces by casting the
   * root.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainSiteSecondBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so that inflate returns the layout root rather than the parent.
   * The parent still supplies layout params, and it must be non-null when attachToParent is true
   * because addView is then called on it.
   */
  public static MainSiteSecondBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_site_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainSiteSecondBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing id, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.account_log_off;
      View accountLogOff = rootView.findViewById(id);
      if (accountLogOff == null) {
        break missingId;
      }

      id = R.id.common_web_close_iv;
      ImageView commonWebCloseIv = rootView.findViewById(id);
      if (commonWebCloseIv == null) {
        break missingId;
      }

      id = R.id.common_web_close_view_layout;
      View commonWebCloseViewLayout = rootView.findViewById(id);
      if (commonWebCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_layout;
      View commonWebTitleLayout = rootView.findViewById(id);
      if (commonWebTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_tv;
      TypefaceTextView commonWebTitleTv = rootView.findViewById(id);
      if (commonWebTitleTv == null) {
        break missingId;
      }

      id = R.id.iview_body;
      View iviewBody = rootView.findViewById(id);
      if (iviewBody == null) {
        break missingId;
      }

      return new MainSiteSecondBinding((ConstraintLayout) rootView, accountLogOff, commonWebCloseIv,
          commonWebCloseViewLayout, commonWebTitleLayout, commonWebTitleTv, iviewBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
