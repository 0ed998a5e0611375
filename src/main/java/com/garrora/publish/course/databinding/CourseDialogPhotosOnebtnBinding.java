/*
 * Binds the course_dialog_photos_onebtn layout: three images, an animation view, a close icon, a
 * divider and three texts. The inflate overloads build the tree and pass it to bind. bind resolves
 * the nine ids in turn, and the constructor stores the views only once every one has been found. A
 * missing view ends binding with an exception naming its id, so no partially filled binding
 * exists.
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
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class CourseDialogPhotosOnebtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImg;

  @NonNull
  public final ImageView endImg;

  /**
   * Holds the PAGView from the libpag library; bind requires the view with id gif to be of that
   * type.
   */
  @NonNull
  public final PAGView gif;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView photoTipsTv;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final ImageView startImg;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvExplain;

  /**
   * Reachable only from bind, which has already checked that each argument is non-null.
   */
  private CourseDialogPhotosOnebtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImg, @NonNull ImageView endImg, @NonNull PAGView gif,
      @NonNull ImageView iconClose, @NonNull TextView photoTipsTv, @NonNull View spaceLine,
      @NonNull ImageView startImg, @NonNull TextView text, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.centerImg = centerImg;
    this.endImg = endImg;
    this.gif = gif;
    this.iconClose = iconClose;
    this.photoTipsTv = photoTipsTv;
    this.spaceLine = spaceLine;
    this.startImg = startImg;
    this.text = text;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogPhotosOnebtnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogPhotosOnebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.course_dialog_photos_onebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogPhotosOnebtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return with id still set to the failing id. For example, a
    // missing startImg leaves id at R.id.startImg and skips text and tvExplain.
    missingId: {
      id = R.id.centerImg;
      ImageView centerImg = rootView.findViewById(id);
      if (centerImg == null) {
        break missingId;
      }

      id = R.id.endImg;
      ImageView endImg = rootView.findViewById(id);
      if (endImg == null) {
        break missingId;
      }

      id = R.id.gif;
      // findViewById is generic, so a view with id gif that is not a PAGView fails with
      // ClassCastException at this assignment rather than through the missing-id path.
      PAGView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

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

      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.startImg;
      ImageView startImg = rootView.findViewById(id);
      if (startImg == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all nine views are found, so a
      // wrong root type is reported after, not before, missing ids.
      return new CourseDialogPhotosOnebtnBinding((ConstraintLayout) rootView, centerImg, endImg, gif,
          iconClose, photoTipsTv, spaceLine, startImg, text, tvExplain);
    }
    // The message carries the full package:type/entry resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
