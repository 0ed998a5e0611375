/*
 * Gives typed access to the six views of the main_activity_userinfo_avatar_clip layout, whose root
 * must be a ConstraintLayout. The two inflate overloads inflate that layout and hand its root to
 * bind. bind finds each child by id and builds the binding only when all six are present, so no
 * field of a returned binding is null.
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
import com.garrora.publish.common.views.ClipViewLayout;

public final class MainActivityUserinfoAvatarClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from bind's lookups. Its declared type is
   * also the cast at lookup, so a different widget class under the same id makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final View userinfoAvatarClipBottom;

  @NonNull
  public final TextView userinfoAvatarClipCancle;

  @NonNull
  public final ClipViewLayout userinfoAvatarClipClipview;

  @NonNull
  public final ImageView userinfoAvatarClipClose;

  @NonNull
  public final View userinfoAvatarClipTop;

  @NonNull
  public final TextView userinfoAvatarClipUse;

  /**
   * Private because bind is the only caller, and bind has already confirmed every argument is
   * non-null.
   */
  private MainActivityUserinfoAvatarClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View userinfoAvatarClipBottom, @NonNull TextView userinfoAvatarClipCancle,
      @NonNull ClipViewLayout userinfoAvatarClipClipview, @NonNull ImageView userinfoAvatarClipClose,
      @NonNull View userinfoAvatarClipTop, @NonNull TextView userinfoAvatarClipUse) {
    this.rootView = rootView;
    this.userinfoAvatarClipBottom = userinfoAvatarClipBottom;
    this.userinfoAvatarClipCancle = userinfoAvatarClipCancle;
    this.userinfoAvatarClipClipview = userinfoAvatarClipClipview;
    this.userinfoAvatarClipClose = userinfoAvatarClipClose;
    this.userinfoAvatarClipTop = userinfoAvatarClipTop;
    this.userinfoAvatarClipUse = userinfoAvatarClipUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityUserinfoAvatarClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityUserinfoAvatarClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. The
    // parent, if any, only supplies layout params, and attaching happens through addView just
    // below.
    View root = inflater.inflate(R.layout.main_activity_userinfo_avatar_clip, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent id. For example, if
   * userinfo_avatar_clip_bottom is found but userinfo_avatar_clip_cancle is not, id holds
   * R.id.userinfo_avatar_clip_cancle, and the remaining four ids are never searched.
   */
  @NonNull
  public static MainActivityUserinfoAvatarClipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.userinfo_avatar_clip_bottom;
      View userinfoAvatarClipBottom = rootView.findViewById(id);
      if (userinfoAvatarClipBottom == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_clip_cancle;
      TextView userinfoAvatarClipCancle = rootView.findViewById(id);
      if (userinfoAvatarClipCancle == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_clip_clipview;
      ClipViewLayout userinfoAvatarClipClipview = rootView.findViewById(id);
      if (userinfoAvatarClipClipview == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_clip_close;
      ImageView userinfoAvatarClipClose = rootView.findViewById(id);
      if (userinfoAvatarClipClose == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_clip_top;
      View userinfoAvatarClipTop = rootView.findViewById(id);
      if (userinfoAvatarClipTop == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar_clip_use;
      TextView userinfoAvatarClipUse = rootView.findViewById(id);
      if (userinfoAvatarClipUse == null) {
        break missingId;
      }

      // Reached only after all six lookups pass. The cast throws ClassCastException if the root
      // element is not a ConstraintLayout.
      return new MainActivityUserinfoAvatarClipBinding((ConstraintLayout) rootView,
          userinfoAvatarClipBottom, userinfoAvatarClipCancle, userinfoAvatarClipClipview,
          userinfoAvatarClipClose, userinfoAvatarClipTop, userinfoAvatarClipUse);
    }
    // getResourceName gives the package:type/entry name for the message, for example ending in
    // id/userinfo_avatar_clip_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
