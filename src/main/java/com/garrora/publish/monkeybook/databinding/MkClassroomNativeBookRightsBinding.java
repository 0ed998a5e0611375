/*
 * Binds the book-rights layout, whose root is a ClassNativeBookRightLayout, to typed references.
 * It is used both standalone through inflate and as the include_rights part of the classroom
 * activity binding. bind finds a constraint container, casts the root, finds the back image and
 * the redeem text, and throws NullPointerException naming the first absent ID.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.view.ClassNativeBookRightLayout;

/**
 * The root is the custom layout class rather than ConstraintLayout, so getRoot returns that class
 * and callers can use its own methods without a cast.
 */
public final class MkClassroomNativeBookRightsBinding implements ViewBinding {
  @NonNull
  private final ClassNativeBookRightLayout rootView;

  @NonNull
  public final ConstraintLayout clAclassClassRoomNativeBookRightLayout1;

  /**
   * The same object as rootView: the root carries this ID, so it is taken from the cast instead of
   * a lookup.
   */
  @NonNull
  public final ClassNativeBookRightLayout clBookRightLayout;

  @NonNull
  public final ImageView ivAclassClassRoomNativeBookRightBack;

  @NonNull
  public final TextView tvAclassClassRoomNativeBookRedeemNow;

  private MkClassroomNativeBookRightsBinding(@NonNull ClassNativeBookRightLayout rootView,
      @NonNull ConstraintLayout clAclassClassRoomNativeBookRightLayout1,
      @NonNull ClassNativeBookRightLayout clBookRightLayout,
      @NonNull ImageView ivAclassClassRoomNativeBookRightBack,
      @NonNull TextView tvAclassClassRoomNativeBookRedeemNow) {
    this.rootView = rootView;
    this.clAclassClassRoomNativeBookRightLayout1 = clAclassClassRoomNativeBookRightLayout1;
    this.clBookRightLayout = clBookRightLayout;
    this.ivAclassClassRoomNativeBookRightBack = ivAclassClassRoomNativeBookRightBack;
    this.tvAclassClassRoomNativeBookRedeemNow = tvAclassClassRoomNativeBookRedeemNow;
  }

  @Override
  @NonNull
  public ClassNativeBookRightLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomNativeBookRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomNativeBookRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's own root. The parent only supplies
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mk_classroom_native_book_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomNativeBookRightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks out with id holding the absent ID for the message below.
      id = R.id.cl_aclass_class_room_native_book_right_layout_1;
      ConstraintLayout clAclassClassRoomNativeBookRightLayout1 = rootView.findViewById(id);
      if (clAclassClassRoomNativeBookRightLayout1 == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing container is reported before a root of
      // the wrong type. A wrong root type throws ClassCastException here.
      ClassNativeBookRightLayout clBookRightLayout = (ClassNativeBookRightLayout) rootView;

      id = R.id.iv_aclass_class_room_native_book_right_back;
      ImageView ivAclassClassRoomNativeBookRightBack = rootView.findViewById(id);
      if (ivAclassClassRoomNativeBookRightBack == null) {
        break missingId;
      }

      id = R.id.tv_aclass_class_room_native_book_redeem_now;
      TextView tvAclassClassRoomNativeBookRedeemNow = rootView.findViewById(id);
      if (tvAclassClassRoomNativeBookRedeemNow == null) {
        break missingId;
      }

      return new MkClassroomNativeBookRightsBinding((ClassNativeBookRightLayout) rootView,
          clAclassClassRoomNativeBookRightLayout1, clBookRightLayout,
          ivAclassClassRoomNativeBookRightBack, tvAclassClassRoomNativeBookRedeemNow);
    }
    // When the classroom activity binding calls this bind for its include, this exception surfaces
    // from that outer bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
