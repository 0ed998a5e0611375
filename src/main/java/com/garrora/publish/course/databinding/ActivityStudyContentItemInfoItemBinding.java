/*
 * Gives direct access to the root ConstraintLayout of one layout and ten views in it, including
 * nested ConstraintLayout groups and a RecyclerView. Both inflate methods build the view tree and
 * pass it to bind, which fills the fields in one pass and throws on the first required id it
 * cannot resolve. Unlike the other fields, parentCl is not found by id: it is the root itself, so
 * parentCl and getRoot() return the same object.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyContentItemInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final ConstraintLayout commonCl;

  @NonNull
  public final TextView infoEndBtn;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AppCompatImageView lastLearn;

  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout teachersCl;

  @NonNull
  public final RecyclerView teachersRcy;

  private ActivityStudyContentItemInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomArea, @NonNull ConstraintLayout commonCl,
      @NonNull TextView infoEndBtn, @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull AppCompatImageView lastLearn, @NonNull ConstraintLayout parentCl,
      @NonNull ImageView statusIcon, @NonNull ConstraintLayout teachersCl,
      @NonNull RecyclerView teachersRcy) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.commonCl = commonCl;
    this.infoEndBtn = infoEndBtn;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.lastLearn = lastLearn;
    this.parentCl = parentCl;
    this.statusIcon = statusIcon;
    this.teachersCl = teachersCl;
    this.teachersRcy = teachersRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root instead of the parent.
    // Attaching is then done manually, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_study_content_item_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_area;
      ConstraintLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.common_cl;
      ConstraintLayout commonCl = rootView.findViewById(id);
      if (commonCl == null) {
        break missingId;
      }

      id = R.id.info_end_btn;
      TextView infoEndBtn = rootView.findViewById(id);
      if (infoEndBtn == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.lastLearn;
      AppCompatImageView lastLearn = rootView.findViewById(id);
      if (lastLearn == null) {
        break missingId;
      }

      // parentCl is the root cast directly, with no findViewById and no change to id, so it never
      // triggers the missing-view exception. The cast does throw a ClassCastException if the root
      // is not a ConstraintLayout, before the later lookups run. If statusIcon is then missing,
      // the message names it, because id is assigned just before that lookup.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.statusIcon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.teachers_cl;
      ConstraintLayout teachersCl = rootView.findViewById(id);
      if (teachersCl == null) {
        break missingId;
      }

      id = R.id.teachers_rcy;
      RecyclerView teachersRcy = rootView.findViewById(id);
      if (teachersRcy == null) {
        break missingId;
      }

      // rootView is cast again here, so the root field and parentCl end up referring to the same
      // ConstraintLayout instance.
      return new ActivityStudyContentItemInfoItemBinding((ConstraintLayout) rootView, bottomArea,
          commonCl, infoEndBtn, infoIcon, infoText, lastLearn, parentCl, statusIcon, teachersCl,
          teachersRcy);
    }
    // Nine ids are looked up, and the one reported is the first that failed in the fixed order.
    // For example, with both info_icon and teachers_rcy absent, only info_icon appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
