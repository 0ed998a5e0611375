/*
 * Binds a list item layout holding two images and two text views, exposed as typed final fields.
 * The inflate overloads inflate the layout without attaching, add it to a parent when asked, and
 * pass the root to bind. bind checks img, img_bg, tv_desc and tv_name in that order and throws
 * naming the first that is missing. A returned binding therefore always has all four views.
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

public final class MkBookListTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private MkBookListTeacherItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgBg, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.imgBg = imgBg;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookListTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookListTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the returned view as the item's own root, since attachToRoot true would return parent
    // instead.
    View root = inflater.inflate(R.layout.mk_book_list_teacher_item, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException; callers must pass a container whenever
      // they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookListTeacherItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new MkBookListTeacherItemBinding((ConstraintLayout) rootView, img, imgBg, tvDesc,
          tvName);
    }
    // For example, a missing tv_desc leaves id at R.id.tv_desc, so tv_name is never checked and
    // the message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
