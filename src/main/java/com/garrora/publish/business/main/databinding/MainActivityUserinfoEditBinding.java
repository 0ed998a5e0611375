/*
 * Gives typed access to the fourteen views of the main_activity_userinfo_edit layout, whose root
 * must be a ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks each child up by id and builds the binding only when all are present, so every field
 * is non-null. The tv fields are typed as TextView and the v fields only as View, which decides
 * how strict bind's type check is for each id.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.CircleImageView;

public final class MainActivityUserinfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from bind's lookups. The declared type is the
   * cast made at lookup, so a widget that is not that class, or a subclass of it, fails inside
   * bind.
   */
  @NonNull
  public final CircleImageView photoAvatar;

  /**
   * TextView is the minimum type here, so any TextView subclass declared under these ids still
   * passes bind's cast.
   */
  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final View userinfoCloseViewLayout;

  @NonNull
  public final View userinfoLayout;

  /**
   * The v fields and the two layout fields are plain View, so the layout may use any widget class
   * under those ids without bind failing a cast; callers get only View methods without casting
   * further.
   */
  @NonNull
  public final View vArea;

  @NonNull
  public final View vAvatar;

  @NonNull
  public final View vBirthday;

  @NonNull
  public final View vGrade;

  @NonNull
  public final View vNickname;

  @NonNull
  public final View vSex;

  /**
   * Private because only bind calls it, and bind does so only once all fourteen views are found.
   */
  private MainActivityUserinfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView photoAvatar, @NonNull TextView tvArea, @NonNull TextView tvBirthday,
      @NonNull TextView tvGrade, @NonNull TextView tvNickname, @NonNull TextView tvSex,
      @NonNull View userinfoCloseViewLayout, @NonNull View userinfoLayout, @NonNull View vArea,
      @NonNull View vAvatar, @NonNull View vBirthday, @NonNull View vGrade,
      @NonNull View vNickname, @NonNull View vSex) {
    this.rootView = rootView;
    this.photoAvatar = photoAvatar;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvGrade = tvGrade;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.userinfoCloseViewLayout = userinfoCloseViewLayout;
    this.userinfoLayout = userinfoLayout;
    this.vArea = vArea;
    this.vAvatar = vAvatar;
    this.vBirthday = vBirthday;
    this.vGrade = vGrade;
    this.vNickname = vNickname;
    this.vSex = vSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityUserinfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityUserinfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.main_activity_userinfo_edit, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found, in the fixed order below, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static MainActivityUserinfoEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so the error names the failing one. For example, if
    // photo_avatar and tv_area are found but tv_birthday is not, id holds R.id.tv_birthday when
    // the break runs, and the remaining eleven lookups are skipped.
    missingId: {
      id = R.id.photo_avatar;
      CircleImageView photoAvatar = rootView.findViewById(id);
      if (photoAvatar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.userinfo_close_view_layout;
      View userinfoCloseViewLayout = rootView.findViewById(id);
      if (userinfoCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.userinfo_layout;
      View userinfoLayout = rootView.findViewById(id);
      if (userinfoLayout == null) {
        break missingId;
      }

      id = R.id.v_area;
      View vArea = rootView.findViewById(id);
      if (vArea == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      View vAvatar = rootView.findViewById(id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_birthday;
      View vBirthday = rootView.findViewById(id);
      if (vBirthday == null) {
        break missingId;
      }

      id = R.id.v_grade;
      View vGrade = rootView.findViewById(id);
      if (vGrade == null) {
        break missingId;
      }

      id = R.id.v_nickname;
      View vNickname = rootView.findViewById(id);
      if (vNickname == null) {
        break missingId;
      }

      id = R.id.v_sex;
      View vSex = rootView.findViewById(id);
      if (vSex == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new MainActivityUserinfoEditBinding((ConstraintLayout) rootView, photoAvatar, tvArea,
          tvBirthday, tvGrade, tvNickname, tvSex, userinfoCloseViewLayout, userinfoLayout, vArea,
          vAvatar, vBirthday, vGrade, vNickname, vSex);
    }
    // getResourceName yields the package:type/entry name, so the message ends in something like
    // id/v_sex instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
