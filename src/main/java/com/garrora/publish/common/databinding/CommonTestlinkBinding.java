/*
 * Gives typed access to the views of the common_testlink layout. The inflate overloads build the
 * tree from R.layout.common_testlink and hand its root to bind, which looks up fourteen child
 * views by id and stores them, with the root, in one immutable holder. bind can also be called
 * directly on a tree inflated elsewhere, as long as its root is a ConstraintLayout that contains
 * every id. Lookups stop at the first absent id and bind throws instead of returning a partial
 * binding, so every public field is non-null once an instance exists.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

/**
 * Instances come only from bind, because the constructor is private; the holder keeps no state
 * beyond the view references fixed at construction.
 */
public final class CommonTestlinkBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonWebCloseIv;

  @NonNull
  public final View commonWebCloseViewLayout;

  /**
   * A ConstraintLayout Group, so changing its visibility affects the views it references in the
   * layout rather than any children of its own.
   */
  @NonNull
  public final Group commonWebKillGroup;

  @NonNull
  public final ImageView commonWebKillIv;

  @NonNull
  public final View commonWebKillViewLayout;

  @NonNull
  public final View commonWebTitleLayout;

  @NonNull
  public final TextView commonWebTitleTv;

  @NonNull
  public final Button copyToken;

  @NonNull
  public final Button jump;

  @NonNull
  public final Button jumpScheme;

  @NonNull
  public final EditText linkEditText;

  @NonNull
  public final Button res;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final Button x5Debug;

  private CommonTestlinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonWebCloseIv, @NonNull View commonWebCloseViewLayout,
      @NonNull Group commonWebKillGroup, @NonNull ImageView commonWebKillIv,
      @NonNull View commonWebKillViewLayout, @NonNull View commonWebTitleLayout,
      @NonNull TextView commonWebTitleTv, @NonNull Button copyToken, @NonNull Button jump,
      @NonNull Button jumpScheme, @NonNull EditText linkEditText, @NonNull Button res,
      @NonNull ImageView shareIcon, @NonNull Button x5Debug) {
    // bind is the only caller and has already checked every argument for null, so the fields are
    // assigned without checks.
    this.rootView = rootView;
    this.commonWebCloseIv = commonWebCloseIv;
    this.commonWebCloseViewLayout = commonWebCloseViewLayout;
    this.commonWebKillGroup = commonWebKillGroup;
    this.commonWebKillIv = commonWebKillIv;
    this.commonWebKillViewLayout = commonWebKillViewLayout;
    this.commonWebTitleLayout = commonWebTitleLayout;
    this.commonWebTitleTv = commonWebTitleTv;
    this.copyToken = copyToken;
    this.jump = jump;
    this.jumpScheme = jumpScheme;
    this.linkEditText = linkEditText;
    this.res = res;
    this.shareIcon = shareIcon;
    this.x5Debug = x5Debug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static CommonTestlinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
    // container and the caller must add the root somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTestlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attach, so the inflater uses parent only to build the root's
    // LayoutParams and returns the inflated root itself. With true it would return parent instead,
    // and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.common_testlink, parent, false);
    // Attaching happens here instead, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTestlinkBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break leaves this labelled block, skips the return and lands on the throw below.
    // Lookups run in field order, so only the first absent id is reported.
    missingId: {
      id = R.id.common_web_close_iv;
      // findViewById searches rootView and all of its descendants. If the view exists but has an
      // incompatible class, the cast throws ClassCastException rather than taking the missing-id
      // path.
      ImageView commonWebCloseIv = (ImageView) rootView.findViewById(id);
      if (commonWebCloseIv == null) {
        break missingId;
      }

      id = R.id.common_web_close_view_layout;
      View commonWebCloseViewLayout = rootView.findViewById(id);
      if (commonWebCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.common_web_kill_group;
      Group commonWebKillGroup = (Group) rootView.findViewById(id);
      if (commonWebKillGroup == null) {
        break missingId;
      }

      id = R.id.common_web_kill_iv;
      ImageView commonWebKillIv = (ImageView) rootView.findViewById(id);
      if (commonWebKillIv == null) {
        break missingId;
      }

      id = R.id.common_web_kill_view_layout;
      View commonWebKillViewLayout = rootView.findViewById(id);
      if (commonWebKillViewLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_layout;
      View commonWebTitleLayout = rootView.findViewById(id);
      if (commonWebTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_tv;
      TextView commonWebTitleTv = (TextView) rootView.findViewById(id);
      if (commonWebTitleTv == null) {
        break missingId;
      }

      id = R.id.copy_token;
      Button copyToken = (Button) rootView.findViewById(id);
      if (copyToken == null) {
        break missingId;
      }

      id = R.id.jump;
      Button jump = (Button) rootView.findViewById(id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.jump_scheme;
      Button jumpScheme = (Button) rootView.findViewById(id);
      if (jumpScheme == null) {
        break missingId;
      }

      id = R.id.link_editText;
      EditText linkEditText = (EditText) rootView.findViewById(id);
      if (linkEditText == null) {
        break missingId;
      }

      id = R.id.res;
      Button res = (Button) rootView.findViewById(id);
      if (res == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = (ImageView) rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.x5_debug;
      Button x5Debug = (Button) rootView.findViewById(id);
      if (x5Debug == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout,
      // even after every child has been found.
      return new CommonTestlinkBinding((ConstraintLayout) rootView, commonWebCloseIv,
          commonWebCloseViewLayout, commonWebKillGroup, commonWebKillIv, commonWebKillViewLayout,
          commonWebTitleLayout, commonWebTitleTv, copyToken, jump, jumpScheme, linkEditText, res,
          shareIcon, x5Debug);
    }
    // For example, if every view through linkEditText is found but res is absent, id still holds
    // R.id.res, and getResourceName yields a package:id/res name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
