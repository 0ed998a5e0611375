/*
 * Turns the main_edit_nickname layout into an object with eight typed view fields under a
 * ConstraintLayout root. The views include an EditText, a tips TextView, three ImageViews, a title
 * TextView and two views typed only as View. inflate creates the view tree and then delegates to
 * bind. bind resolves the ids one at a time and either builds the binding or throws naming the
 * first id it could not find. Callers read and write the views through these fields, so no further
 * lookup is needed after construction.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class MainEditNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so only View methods are available without a cast, whatever
   * concrete class the layout uses.
   */
  @NonNull
  public final View commonWebTitleLayout;

  @NonNull
  public final TextView commonWebTitleTv;

  /**
   * This field is also typed as plain View, and it is resolved from the id main_edit_nickname,
   * which is distinct from the layout name of the same spelling.
   */
  @NonNull
  public final View mainEditNickname;

  @NonNull
  public final ImageView mainEditNicknameClear;

  @NonNull
  public final ImageView mainEditNicknameCloseIv;

  @NonNull
  public final ImageView mainEditNicknameOkIv;

  @NonNull
  public final TextView mainEditNicknameTipsTv;

  /**
   * The text entry is an EditText, not a TextView like the tips and title fields.
   */
  @NonNull
  public final EditText mainEditNicknameTv;

  /**
   * The constructor is private, so instances exist only through bind and therefore always have all
   * eight views present.
   */
  private MainEditNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commonWebTitleLayout, @NonNull TextView commonWebTitleTv,
      @NonNull View mainEditNickname, @NonNull ImageView mainEditNicknameClear,
      @NonNull ImageView mainEditNicknameCloseIv, @NonNull ImageView mainEditNicknameOkIv,
      @NonNull TextView mainEditNicknameTipsTv, @NonNull EditText mainEditNicknameTv) {
    this.rootView = rootView;
    this.commonWebTitleLayout = commonWebTitleLayout;
    this.commonWebTitleTv = commonWebTitleTv;
    this.mainEditNickname = mainEditNickname;
    this.mainEditNicknameClear = mainEditNicknameClear;
    this.mainEditNicknameCloseIv = mainEditNicknameCloseIv;
    this.mainEditNicknameOkIv = mainEditNicknameOkIv;
    this.mainEditNicknameTipsTv = mainEditNicknameTipsTv;
    this.mainEditNicknameTv = mainEditNicknameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added with addView only when requested. Requesting
    // attachment with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainEditNicknameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and id is overwritten before each one. With
    // main_edit_nickname_clear missing, the first three succeed, the fourth breaks out, and the
    // message reports main_edit_nickname_clear.
    missingId: {
      id = R.id.common_web_title_layout;
      View commonWebTitleLayout = rootView.findViewById(id);
      if (commonWebTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_tv;
      TextView commonWebTitleTv = rootView.findViewById(id);
      if (commonWebTitleTv == null) {
        break missingId;
      }

      id = R.id.main_edit_nickname;
      View mainEditNickname = rootView.findViewById(id);
      if (mainEditNickname == null) {
        break missingId;
      }

      id = R.id.main_edit_nickname_clear;
      ImageView mainEditNicknameClear = rootView.findViewById(id);
      if (mainEditNicknameClear == null) {
        break missingId;
      }

      id = R.id.main_edit_nickname_close_iv;
      ImageView mainEditNicknameCloseIv = rootView.findViewById(id);
      if (mainEditNicknameCloseIv == null) {
        break missingId;
      }

      id = R.id.main_edit_nickname_ok_iv;
      ImageView mainEditNicknameOkIv = rootView.findViewById(id);
      if (mainEditNicknameOkIv == null) {
        break missingId;
      }

      id = R.id.main_edit_nickname_tips_tv;
      TextView mainEditNicknameTipsTv = rootView.findViewById(id);
      if (mainEditNicknameTipsTv == null) {
        break missingId;
      }

      id = R.id.main_edit_nickname_tv;
      EditText mainEditNicknameTv = rootView.findViewById(id);
      if (mainEditNicknameTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException.
      return new MainEditNicknameBinding((ConstraintLayout) rootView, commonWebTitleLayout,
          commonWebTitleTv, mainEditNickname, mainEditNicknameClear, mainEditNicknameCloseIv,
          mainEditNicknameOkIv, mainEditNicknameTipsTv, mainEditNicknameTv);
    }
    // The id lookup can itself throw if the id is unknown to the resources, but every id here
    // comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
