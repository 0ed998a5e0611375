/*
 * Wraps an inflated camera_sample_dialog_layout tree so callers reach its 36 child views through
 * typed, non-null public fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds each child by id in a fixed order and calls the
 * private constructor once every child is present. If an id is absent, bind stops at the first gap
 * and throws a NullPointerException naming that id. The object holds only these references, and
 * none of them is reassigned after construction.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class CameraSampleDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * receives to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, this is set once from the view bind found under the matching id
   * and is never reassigned, so it points at that view for the binding's lifetime.
   */
  @NonNull
  public final TextView caText1;

  @NonNull
  public final TextView caText2;

  @NonNull
  public final TextView caText3;

  /**
   * Declared as ImageButton; because findViewById is generic, a view under camera_capture_iv whose
   * class is not an ImageButton fails with a ClassCastException inside bind, and no binding is
   * returned.
   */
  @NonNull
  public final ImageButton cameraCaptureIv;

  @NonNull
  public final ConstraintLayout chooseCl;

  @NonNull
  public final ConstraintLayout chooseGrade;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView dialogCloseGrade;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTitleGrade;

  @NonNull
  public final TextView gradeTypeTips;

  /**
   * This view is found but not configured. Nothing here sets an adapter or layout manager on this
   * or the other RecyclerView fields, so the caller must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView picRcy;

  @NonNull
  public final RecyclerView picRcyGrade;

  @NonNull
  public final TextView picTips;

  @NonNull
  public final TextView picTipsGrade;

  @NonNull
  public final TextView picTitle;

  @NonNull
  public final TextView picTitleGrade;

  @NonNull
  public final TextView selectTextView;

  /**
   * step1 to step4 are looked up independently, and the binding keeps no relation between them, so
   * showing or hiding them is left to the caller.
   */
  @NonNull
  public final ConstraintLayout step1;

  @NonNull
  public final ConstraintLayout step2;

  @NonNull
  public final TextView step2Tips;

  @NonNull
  public final ConstraintLayout step3;

  @NonNull
  public final ConstraintLayout step4;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final TextView subNumber;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView submitGrade;

  @NonNull
  public final TextView tips;

  @NonNull
  public final RecyclerView typeRcy;

  @NonNull
  public final RecyclerView typeRcy2;

  @NonNull
  public final RecyclerView typeRcy3;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView typeText0;

  @NonNull
  public final TextView typeTips;

  /**
   * Private, so an instance can only come from bind, called directly or through inflate, after
   * each argument has passed its null check.
   */
  private CameraSampleDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caText1, @NonNull TextView caText2, @NonNull TextView caText3,
      @NonNull ImageButton cameraCaptureIv, @NonNull ConstraintLayout chooseCl,
      @NonNull ConstraintLayout chooseGrade, @NonNull ImageView closeIcon,
      @NonNull ImageView dialogClose, @NonNull ImageView dialogCloseGrade,
      @NonNull TextView dialogTitle, @NonNull TextView dialogTitleGrade,
      @NonNull TextView gradeTypeTips, @NonNull RecyclerView picRcy,
      @NonNull RecyclerView picRcyGrade, @NonNull TextView picTips, @NonNull TextView picTipsGrade,
      @NonNull TextView picTitle, @NonNull TextView picTitleGrade,
      @NonNull TextView selectTextView, @NonNull ConstraintLayout step1,
      @NonNull ConstraintLayout step2, @NonNull TextView step2Tips,
      @NonNull ConstraintLayout step3, @NonNull ConstraintLayout step4, @NonNull ImageView subIcon,
      @NonNull TextView subNumber, @NonNull TextView subText, @NonNull TextView submit,
      @NonNull TextView submitGrade, @NonNull TextView tips, @NonNull RecyclerView typeRcy,
      @NonNull RecyclerView typeRcy2, @NonNull RecyclerView typeRcy3, @NonNull TextView typeText,
      @NonNull TextView typeText0, @NonNull TextView typeTips) {
    this.rootView = rootView;
    this.caText1 = caText1;
    this.caText2 = caText2;
    this.caText3 = caText3;
    this.cameraCaptureIv = cameraCaptureIv;
    this.chooseCl = chooseCl;
    this.chooseGrade = chooseGrade;
    this.closeIcon = closeIcon;
    this.dialogClose = dialogClose;
    this.dialogCloseGrade = dialogCloseGrade;
    this.dialogTitle = dialogTitle;
    this.dialogTitleGrade = dialogTitleGrade;
    this.gradeTypeTips = gradeTypeTips;
    this.picRcy = picRcy;
    this.picRcyGrade = picRcyGrade;
    this.picTips = picTips;
    this.picTipsGrade = picTipsGrade;
    this.picTitle = picTitle;
    this.picTitleGrade = picTitleGrade;
    this.selectTextView = selectTextView;
    this.step1 = step1;
    this.step2 = step2;
    this.step2Tips = step2Tips;
    this.step3 = step3;
    this.step4 = step4;
    this.subIcon = subIcon;
    this.subNumber = subNumber;
    this.subText = subText;
    this.submit = submit;
    this.submitGrade = submitGrade;
    this.tips = tips;
    this.typeRcy = typeRcy;
    this.typeRcy2 = typeRcy2;
    this.typeRcy3 = typeRcy3;
    this.typeText = typeText;
    this.typeText0 = typeText0;
    this.typeTips = typeTips;
  }

  /**
   * Returns the same object the caller passed to bind or that inflate created, satisfying
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the root's XML layout parameters
   * cannot be resolved against a container, so they are not applied.
   */
  @NonNull
  public static CameraSampleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSampleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies matching layout parameters
    // and the tree is returned unattached; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.camera_sample_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required id throws with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, not just one from inflate, so a tree inflated elsewhere can be wrapped;
   * findViewById can also match rootView itself.
   */
  @NonNull
  public static CameraSampleDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the last lookup attempted
    // when control breaks out.
    int id;
    // The label shares the name missingId with the String after the block without conflict,
    // because Java keeps statement labels and variables in separate namespaces. Each failed check
    // breaks to the statement just past the block.
    missingId: {
      // Setting id before each lookup lets the error path name the view. For example, if ca_text1
      // and ca_text2 resolve but ca_text3 does not, id still equals the ca_text3 id when the break
      // runs, and the message names that entry.
      id = R.id.ca_text1;
      TextView caText1 = rootView.findViewById(id);
      if (caText1 == null) {
        break missingId;
      }

      id = R.id.ca_text2;
      TextView caText2 = rootView.findViewById(id);
      if (caText2 == null) {
        break missingId;
      }

      id = R.id.ca_text3;
      TextView caText3 = rootView.findViewById(id);
      if (caText3 == null) {
        break missingId;
      }

      id = R.id.camera_capture_iv;
      ImageButton cameraCaptureIv = rootView.findViewById(id);
      if (cameraCaptureIv == null) {
        break missingId;
      }

      id = R.id.chooseCl;
      ConstraintLayout chooseCl = rootView.findViewById(id);
      if (chooseCl == null) {
        break missingId;
      }

      id = R.id.chooseGrade;
      ConstraintLayout chooseGrade = rootView.findViewById(id);
      if (chooseGrade == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_close_grade;
      ImageView dialogCloseGrade = rootView.findViewById(id);
      if (dialogCloseGrade == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_grade;
      TextView dialogTitleGrade = rootView.findViewById(id);
      if (dialogTitleGrade == null) {
        break missingId;
      }

      id = R.id.grade_type_tips;
      TextView gradeTypeTips = rootView.findViewById(id);
      if (gradeTypeTips == null) {
        break missingId;
      }

      id = R.id.pic_rcy;
      RecyclerView picRcy = rootView.findViewById(id);
      if (picRcy == null) {
        break missingId;
      }

      id = R.id.pic_rcy_grade;
      RecyclerView picRcyGrade = rootView.findViewById(id);
      if (picRcyGrade == null) {
        break missingId;
      }

      id = R.id.pic_tips;
      TextView picTips = rootView.findViewById(id);
      if (picTips == null) {
        break missingId;
      }

      id = R.id.pic_tips_grade;
      TextView picTipsGrade = rootView.findViewById(id);
      if (picTipsGrade == null) {
        break missingId;
      }

      id = R.id.pic_title;
      TextView picTitle = rootView.findViewById(id);
      if (picTitle == null) {
        break missingId;
      }

      id = R.id.pic_title_grade;
      TextView picTitleGrade = rootView.findViewById(id);
      if (picTitleGrade == null) {
        break missingId;
      }

      id = R.id.selectTextView;
      TextView selectTextView = rootView.findViewById(id);
      if (selectTextView == null) {
        break missingId;
      }

      id = R.id.step1;
      ConstraintLayout step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ConstraintLayout step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step2_tips;
      TextView step2Tips = rootView.findViewById(id);
      if (step2Tips == null) {
        break missingId;
      }

      id = R.id.step3;
      ConstraintLayout step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      ConstraintLayout step4 = rootView.findViewById(id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      ImageView subIcon = rootView.findViewById(id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.sub_number;
      TextView subNumber = rootView.findViewById(id);
      if (subNumber == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_grade;
      TextView submitGrade = rootView.findViewById(id);
      if (submitGrade == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.type_rcy;
      RecyclerView typeRcy = rootView.findViewById(id);
      if (typeRcy == null) {
        break missingId;
      }

      id = R.id.type_rcy2;
      RecyclerView typeRcy2 = rootView.findViewById(id);
      if (typeRcy2 == null) {
        break missingId;
      }

      id = R.id.type_rcy3;
      RecyclerView typeRcy3 = rootView.findViewById(id);
      if (typeRcy3 == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.type_text0;
      TextView typeText0 = rootView.findViewById(id);
      if (typeText0 == null) {
        break missingId;
      }

      id = R.id.type_tips;
      TextView typeTips = rootView.findViewById(id);
      if (typeTips == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a different root
      // class ends in a ClassCastException here instead of the NullPointerException path.
      return new CameraSampleDialogLayoutBinding((ConstraintLayout) rootView, caText1, caText2,
          caText3, cameraCaptureIv, chooseCl, chooseGrade, closeIcon, dialogClose, dialogCloseGrade,
          dialogTitle, dialogTitleGrade, gradeTypeTips, picRcy, picRcyGrade, picTips, picTipsGrade,
          picTitle, picTitleGrade, selectTextView, step1, step2, step2Tips, step3, step4, subIcon,
          subNumber, subText, submit, submitGrade, tips, typeRcy, typeRcy2, typeRcy3, typeText,
          typeText0, typeTips);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the block stops at the first null and later
    // ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
