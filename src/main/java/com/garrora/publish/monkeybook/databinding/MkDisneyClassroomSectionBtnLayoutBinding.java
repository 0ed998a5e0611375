/*
 * Binds the mk_disney_classroom_section_btn_layout layout, a ConstraintLayout root with a
 * background image and two texts, to typed fields. inflate builds the tree and calls bind, which
 * looks up iv_section_bg, tv_en_name and tv_name in that order and throws at the first one
 * missing.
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

public final class MkDisneyClassroomSectionBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSectionBg;

  /**
   * tvEnName and tvName are separate lookups with distinct ids, so each must exist in the layout
   * on its own.
   */
  @NonNull
  public final TextView tvEnName;

  @NonNull
  public final TextView tvName;

  private MkDisneyClassroomSectionBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSectionBg, @NonNull TextView tvEnName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSectionBg = ivSectionBg;
    this.tvEnName = tvEnName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneyClassroomSectionBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneyClassroomSectionBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays this layout's top view. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.mk_disney_classroom_section_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneyClassroomSectionBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_section_bg;
      ImageView ivSectionBg = rootView.findViewById(id);
      if (ivSectionBg == null) {
        break missingId;
      }

      id = R.id.tv_en_name;
      TextView tvEnName = rootView.findViewById(id);
      if (tvEnName == null) {
        break missingId;
      }

      // tv_name is also used by the tab item binding, but each bind searches only below its own
      // root, so the shared id doesn't clash as long as each binding gets its own tree.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed.
      return new MkDisneyClassroomSectionBtnLayoutBinding((ConstraintLayout) rootView, ivSectionBg,
          tvEnName, tvName);
    }
    // Reports the first missing id in lookup order. If tv_en_name and tv_name are both absent,
    // only tv_en_name is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
