/*
 * Binds the course_activity_book_camera layout, exposing 18 child views under a ConstraintLayout
 * root, including a CameraX PreviewView, as typed, non-null public fields. Either inflate overload
 * creates the tree and calls bind. bind resolves the children in a fixed order and builds the
 * instance through the private constructor. A missing id ends in a NullPointerException naming it.
 * Nothing here starts a camera or attaches listeners; the binding only hands the views to the
 * caller.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class CourseActivityBookCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class under camera_bottom_layout without
   * bind failing; callers needing a narrower type must cast it themselves.
   */
  @NonNull
  public final View cameraBottomLayout;

  @NonNull
  public final ImageButton cameraCaptureIv;

  @NonNull
  public final ImageView cameraCloseIv;

  @NonNull
  public final View cameraCloseViewLayout;

  @NonNull
  public final ImageView cameraExplainIv;

  @NonNull
  public final View cameraExplainViewLayout;

  /**
   * A CameraX PreviewView; it shows frames only after the caller connects a Preview use case's
   * surface provider to it.
   */
  @NonNull
  public final PreviewView cameraFinder;

  /**
   * bind checks this view separately from cameraFinder and does not verify that one contains the
   * other.
   */
  @NonNull
  public final FrameLayout cameraFinderLayout;

  /**
   * The generic findViewById enforces the ImageButton type, so a view of another class under this
   * id throws ClassCastException in bind.
   */
  @NonNull
  public final ImageButton cameraFlashlightIv;

  @NonNull
  public final View cameraHintBlcBg;

  /**
   * The five split-hint fields are looked up independently as plain Views, and the binding keeps
   * no relation between them.
   */
  @NonNull
  public final View cameraSplitHintBottom;

  @NonNull
  public final View cameraSplitHintContent;

  @NonNull
  public final View cameraSplitHintContentBottom;

  @NonNull
  public final View cameraSplitHintContentTop;

  @NonNull
  public final View cameraSplitHintTop;

  @NonNull
  public final View cameraTitleLayout;

  @NonNull
  public final TextView cameraTitleTv;

  @NonNull
  public final ImageView ivPreviewResult;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private CourseActivityBookCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cameraBottomLayout, @NonNull ImageButton cameraCaptureIv,
      @NonNull ImageView cameraCloseIv, @NonNull View cameraCloseViewLayout,
      @NonNull ImageView cameraExplainIv, @NonNull View cameraExplainViewLayout,
      @NonNull PreviewView cameraFinder, @NonNull FrameLayout cameraFinderLayout,
      @NonNull ImageButton cameraFlashlightIv, @NonNull View cameraHintBlcBg,
      @NonNull View cameraSplitHintBottom, @NonNull View cameraSplitHintContent,
      @NonNull View cameraSplitHintContentBottom, @NonNull View cameraSplitHintContentTop,
      @NonNull View cameraSplitHintTop, @NonNull View cameraTitleLayout,
      @NonNull TextView cameraTitleTv, @NonNull ImageView ivPreviewResult) {
    this.rootView = rootView;
    this.cameraBottomLayout = cameraBottomLayout;
    this.cameraCaptureIv = cameraCaptureIv;
    this.cameraCloseIv = cameraCloseIv;
    this.cameraCloseViewLayout = cameraCloseViewLayout;
    this.cameraExplainIv = cameraExplainIv;
    this.cameraExplainViewLayout = cameraExplainViewLayout;
    this.cameraFinder = cameraFinder;
    this.cameraFinderLayout = cameraFinderLayout;
    this.cameraFlashlightIv = cameraFlashlightIv;
    this.cameraHintBlcBg = cameraHintBlcBg;
    this.cameraSplitHintBottom = cameraSplitHintBottom;
    this.cameraSplitHintContent = cameraSplitHintContent;
    this.cameraSplitHintContentBottom = cameraSplitHintContentBottom;
    this.cameraSplitHintContentTop = cameraSplitHintContentTop;
    this.cameraSplitHintTop = cameraSplitHintTop;
    this.cameraTitleLayout = cameraTitleLayout;
    this.cameraTitleTv = cameraTitleTv;
    this.ivPreviewResult = ivPreviewResult;
  }

  /**
   * Returns the root passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * applied.
   */
  @NonNull
  public static CourseActivityBookCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityBookCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout parameters;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.course_activity_book_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CourseActivityBookCameraBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way so the code after the labeled block can name whichever
    // view was missing.
    int id;
    missingId: {
      // For example, if camera_bottom_layout through camera_finder resolve but
      // camera_finder_layout does not, the break fires with id equal to the camera_finder_layout
      // id, the message names that entry, and later ids are not checked.
      id = R.id.camera_bottom_layout;
      View cameraBottomLayout = rootView.findViewById(id);
      if (cameraBottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_capture_iv;
      ImageButton cameraCaptureIv = rootView.findViewById(id);
      if (cameraCaptureIv == null) {
        break missingId;
      }

      id = R.id.camera_close_iv;
      ImageView cameraCloseIv = rootView.findViewById(id);
      if (cameraCloseIv == null) {
        break missingId;
      }

      id = R.id.camera_close_view_layout;
      View cameraCloseViewLayout = rootView.findViewById(id);
      if (cameraCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.camera_explain_iv;
      ImageView cameraExplainIv = rootView.findViewById(id);
      if (cameraExplainIv == null) {
        break missingId;
      }

      id = R.id.camera_explain_view_layout;
      View cameraExplainViewLayout = rootView.findViewById(id);
      if (cameraExplainViewLayout == null) {
        break missingId;
      }

      id = R.id.camera_finder;
      PreviewView cameraFinder = rootView.findViewById(id);
      if (cameraFinder == null) {
        break missingId;
      }

      id = R.id.camera_finder_layout;
      FrameLayout cameraFinderLayout = rootView.findViewById(id);
      if (cameraFinderLayout == null) {
        break missingId;
      }

      id = R.id.camera_flashlight_iv;
      ImageButton cameraFlashlightIv = rootView.findViewById(id);
      if (cameraFlashlightIv == null) {
        break missingId;
      }

      id = R.id.camera_hint_blc_bg;
      View cameraHintBlcBg = rootView.findViewById(id);
      if (cameraHintBlcBg == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_bottom;
      View cameraSplitHintBottom = rootView.findViewById(id);
      if (cameraSplitHintBottom == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_content;
      View cameraSplitHintContent = rootView.findViewById(id);
      if (cameraSplitHintContent == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_content_bottom;
      View cameraSplitHintContentBottom = rootView.findViewById(id);
      if (cameraSplitHintContentBottom == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_content_top;
      View cameraSplitHintContentTop = rootView.findViewById(id);
      if (cameraSplitHintContentTop == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_top;
      View cameraSplitHintTop = rootView.findViewById(id);
      if (cameraSplitHintTop == null) {
        break missingId;
      }

      id = R.id.camera_title_layout;
      View cameraTitleLayout = rootView.findViewById(id);
      if (cameraTitleLayout == null) {
        break missingId;
      }

      id = R.id.camera_title_tv;
      TextView cameraTitleTv = rootView.findViewById(id);
      if (cameraTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_preview_result;
      ImageView ivPreviewResult = rootView.findViewById(id);
      if (ivPreviewResult == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new CourseActivityBookCameraBinding((ConstraintLayout) rootView, cameraBottomLayout,
          cameraCaptureIv, cameraCloseIv, cameraCloseViewLayout, cameraExplainIv,
          cameraExplainViewLayout, cameraFinder, cameraFinderLayout, cameraFlashlightIv,
          cameraHintBlcBg, cameraSplitHintBottom, cameraSplitHintContent,
          cameraSplitHintContentBottom, cameraSplitHintContentTop, cameraSplitHintTop,
          cameraTitleLayout, cameraTitleTv, ivPreviewResult);
    }
    // Turns the numeric id into its package:type/entry name; only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
