/*
 * Binds the course_dialog_intel_onebtn layout, a close icon, a tips text, a divider and three
 * image/text pairs, to nine final fields. inflate produces the view tree and bind fills the
 * fields. bind checks one id at a time and returns a binding only if all nine views are present;
 * otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class CourseDialogIntelOnebtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView photoTipsTv;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final AppCompatImageView step1;

  @NonNull
  public final AppCompatImageView step2;

  @NonNull
  public final AppCompatImageView step3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   */
  private CourseDialogIntelOnebtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClose, @NonNull TextView photoTipsTv, @NonNull View spaceLine,
      @NonNull AppCompatImageView step1, @NonNull AppCompatImageView step2,
      @NonNull AppCompatImageView step3, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.photoTipsTv = photoTipsTv;
    this.spaceLine = spaceLine;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogIntelOnebtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither measured against nor added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogIntelOnebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps the parent's layout params on the root;
    // passing true for attachToParent with a null parent would call addView on null.
    View root = inflater.inflate(R.layout.course_dialog_intel_onebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogIntelOnebtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields, and the first absent view ends the block. For
    // example, if step2 is missing, id is R.id.step2 and step3, text1, text2 and text3 are never
    // searched.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.photo_tips_tv;
      TextView photoTipsTv = rootView.findViewById(id);
      if (photoTipsTv == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.step1;
      AppCompatImageView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      AppCompatImageView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      AppCompatImageView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-id error.
      return new CourseDialogIntelOnebtnBinding((ConstraintLayout) rootView, iconClose, photoTipsTv,
          spaceLine, step1, step2, step3, text1, text2, text3);
    }
    // getResourceName gives the id's full package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
