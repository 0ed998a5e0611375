/*
 * Gives typed access to the four views of the activity_face_detection layout: a CameraX
 * PreviewView, a FaceLandmarkView, a FaceRectView and a guide TextView in the same tree. inflate
 * builds the tree and delegates to bind. bind looks each view up by id in order and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.view.FaceLandmarkView;
import com.garrora.publish.monkeybook.view.FaceRectView;

public final class ActivityFaceDetectionBinding implements ViewBinding {
  /**
   * The ConstraintLayout the whole tree hangs from, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final FaceLandmarkView faceMarkView;

  @NonNull
  public final FaceRectView faceRectView;

  @NonNull
  public final TextView guide;

  private ActivityFaceDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull FaceLandmarkView faceMarkView,
      @NonNull FaceRectView faceRectView, @NonNull TextView guide) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.faceMarkView = faceMarkView;
    this.faceRectView = faceRectView;
    this.guide = guide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach. Attaching is
    // done explicitly, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_face_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceDetectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path after the block can report it. For example,
    // if face_rectView is absent, id still equals R.id.face_rectView when the break fires.
    int id;
    missingId: {
      id = R.id.camera_preview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.face_markView;
      FaceLandmarkView faceMarkView = rootView.findViewById(id);
      if (faceMarkView == null) {
        break missingId;
      }

      id = R.id.face_rectView;
      FaceRectView faceRectView = rootView.findViewById(id);
      if (faceRectView == null) {
        break missingId;
      }

      id = R.id.guide;
      TextView guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast requires a ConstraintLayout
      // top element.
      return new ActivityFaceDetectionBinding((ConstraintLayout) rootView, cameraPreview,
          faceMarkView, faceRectView, guide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
