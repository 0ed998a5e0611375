/*
 * Inflates the camera_grade_dialog_layout resource and holds typed references to thirteen child
 * views. These are four RecyclerViews (pic_rcy and three type_rcy lists), the text labels, the
 * close image, the submit text and the chooseGrade container. Every instance comes from bind,
 * which either resolves every ID and builds an object whose fields are all non-null, or throws a
 * NullPointerException naming the first ID it did not find. Callers keep the instance and read its
 * fields directly, and getRoot supplies the top view.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * Uses the same dialog_close, dialog_title, pic_rcy, pic_title and submit IDs as the camera dialog
 * layout binding, but resolves them against its own root, so each binding sees only its own views.
 */
public final class CameraGradeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caText1;

  @NonNull
  public final TextView caText2;

  @NonNull
  public final TextView caText3;

  @NonNull
  public final ConstraintLayout chooseGrade;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView picRcy;

  @NonNull
  public final TextView picTitle;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView typeRcy;

  @NonNull
  public final RecyclerView typeRcy2;

  @NonNull
  public final RecyclerView typeRcy3;

  @NonNull
  public final TextView typeText;

  /**
   * Private so that only bind can create an instance, after all thirteen lookups have succeeded.
   * The parameter order must match the call in bind.
   */
  private CameraGradeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caText1, @NonNull TextView caText2, @NonNull TextView caText3,
      @NonNull ConstraintLayout chooseGrade, @NonNull ImageView dialogClose,
      @NonNull TextView dialogTitle, @NonNull RecyclerView picRcy, @NonNull TextView picTitle,
      @NonNull TextView submit, @NonNull RecyclerView typeRcy, @NonNull RecyclerView typeRcy2,
      @NonNull RecyclerView typeRcy3, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.caText1 = caText1;
    this.caText2 = caText2;
    this.caText3 = caText3;
    this.chooseGrade = chooseGrade;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
    this.picRcy = picRcy;
    this.picTitle = picTitle;
    this.submit = submit;
    this.typeRcy = typeRcy;
    this.typeRcy2 = typeRcy2;
    this.typeRcy3 = typeRcy3;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraGradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root in the XML produce no LayoutParams;
    // the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraGradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled with addView rather than by the inflater, because inflating with
    // attach true would return the parent instead of the layout root, and bind would then wrap the
    // parent as its root.
    View root = inflater.inflate(R.layout.camera_grade_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraGradeDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in a fixed order, and id is reassigned before each one. When a lookup
    // returns null, the break carries that ID out of the block. For example, a layout lacking both
    // type_rcy2 and type_rcy3 reports only type_rcy2.
    missingId: {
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

      id = R.id.chooseGrade;
      ConstraintLayout chooseGrade = rootView.findViewById(id);
      if (chooseGrade == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.pic_rcy;
      RecyclerView picRcy = rootView.findViewById(id);
      if (picRcy == null) {
        break missingId;
      }

      id = R.id.pic_title;
      TextView picTitle = rootView.findViewById(id);
      if (picTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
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

      // Reached only when all thirteen views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new CameraGradeDialogLayoutBinding((ConstraintLayout) rootView, caText1, caText2,
          caText3, chooseGrade, dialogClose, dialogTitle, picRcy, picTitle, submit, typeRcy,
          typeRcy2, typeRcy3, typeText);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException if the ID is not among these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
