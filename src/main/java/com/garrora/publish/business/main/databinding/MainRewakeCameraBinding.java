/*
 * Gives typed access to the main_rewake_camera layout: a ConstraintLayout root plus twenty child
 * views. The children include a CameraX PreviewView, eight plain Views, four ImageViews, four
 * TextViews, a FrameLayout, an ImageButton and a MultipleStatusView. inflate builds the tree from
 * the layout and passes the root to bind, which looks up each child by ID and calls the private
 * constructor only after every lookup succeeds. Callers then read the public final fields
 * directly, and none is null after construction, since an absent view throws instead.
 */
package com.garrora.publish.business.main.databinding;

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

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;

public final class MainRewakeCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final View cameraBottomLayout;

  @NonNull
  public final ImageView cameraCaptureIv;

  @NonNull
  public final View cameraCloseViewLayout;

  /**
   * Only the reference is kept; nothing in this class binds a camera or use case to this
   * PreviewView.
   */
  @NonNull
  public final PreviewView cameraFinder;

  @NonNull
  public final ImageView cameraFinderImage;

  @NonNull
  public final FrameLayout cameraFinderLayout;

  @NonNull
  public final ImageView imgCenter;

  @NonNull
  public final View left;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final TextView rewakeCameraHandInput;

  @NonNull
  public final ImageButton rewakeCameraLight;

  @NonNull
  public final View rewakeCameraTipsView;

  @NonNull
  public final ImageView rewakeCameraTipsViewExample;

  @NonNull
  public final TextView rewakeCameraTipsViewTips;

  @NonNull
  public final TextView rewakeCameraTipsViewTitle;

  @NonNull
  public final View right;

  @NonNull
  public final View takePlace;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvChooseLocalImage;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null; parameters follow field order.
   */
  private MainRewakeCameraBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull View cameraBottomLayout, @NonNull ImageView cameraCaptureIv,
      @NonNull View cameraCloseViewLayout, @NonNull PreviewView cameraFinder,
      @NonNull ImageView cameraFinderImage, @NonNull FrameLayout cameraFinderLayout,
      @NonNull ImageView imgCenter, @NonNull View left,
      @NonNull MultipleStatusView multipleStatusView, @NonNull TextView rewakeCameraHandInput,
      @NonNull ImageButton rewakeCameraLight, @NonNull View rewakeCameraTipsView,
      @NonNull ImageView rewakeCameraTipsViewExample, @NonNull TextView rewakeCameraTipsViewTips,
      @NonNull TextView rewakeCameraTipsViewTitle, @NonNull View right, @NonNull View takePlace,
      @NonNull View top, @NonNull TextView tvChooseLocalImage) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cameraBottomLayout = cameraBottomLayout;
    this.cameraCaptureIv = cameraCaptureIv;
    this.cameraCloseViewLayout = cameraCloseViewLayout;
    this.cameraFinder = cameraFinder;
    this.cameraFinderImage = cameraFinderImage;
    this.cameraFinderLayout = cameraFinderLayout;
    this.imgCenter = imgCenter;
    this.left = left;
    this.multipleStatusView = multipleStatusView;
    this.rewakeCameraHandInput = rewakeCameraHandInput;
    this.rewakeCameraLight = rewakeCameraLight;
    this.rewakeCameraTipsView = rewakeCameraTipsView;
    this.rewakeCameraTipsViewExample = rewakeCameraTipsViewExample;
    this.rewakeCameraTipsViewTips = rewakeCameraTipsViewTips;
    this.rewakeCameraTipsViewTitle = rewakeCameraTipsViewTitle;
    this.right = right;
    this.takePlace = takePlace;
    this.top = top;
    this.tvChooseLocalImage = tvChooseLocalImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into layout params, so
   * whoever adds getRoot() to a container must supply them.
   */
  @NonNull
  public static MainRewakeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRewakeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only supplies layout params. The
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_rewake_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRewakeCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twenty lookups run in field order, each writing its ID to id first, and the first null
    // breaks out with id still holding that ID. For example, if rewake_camera_light is absent, the
    // eleven views found before it are dropped and the message names rewake_camera_light; later
    // IDs are never checked.
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.camera_bottom_layout;
      View cameraBottomLayout = rootView.findViewById(id);
      if (cameraBottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_capture_iv;
      ImageView cameraCaptureIv = rootView.findViewById(id);
      if (cameraCaptureIv == null) {
        break missingId;
      }

      id = R.id.camera_close_view_layout;
      View cameraCloseViewLayout = rootView.findViewById(id);
      if (cameraCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.camera_finder;
      // findViewById is generic, so assigning its result to PreviewView casts it; a view with this
      // ID of another class throws ClassCastException here rather than taking the null branch.
      PreviewView cameraFinder = rootView.findViewById(id);
      if (cameraFinder == null) {
        break missingId;
      }

      id = R.id.camera_finder_image;
      ImageView cameraFinderImage = rootView.findViewById(id);
      if (cameraFinderImage == null) {
        break missingId;
      }

      id = R.id.camera_finder_layout;
      FrameLayout cameraFinderLayout = rootView.findViewById(id);
      if (cameraFinderLayout == null) {
        break missingId;
      }

      id = R.id.img_center;
      ImageView imgCenter = rootView.findViewById(id);
      if (imgCenter == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.multiple_status_view;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.rewake_camera_hand_input;
      TextView rewakeCameraHandInput = rootView.findViewById(id);
      if (rewakeCameraHandInput == null) {
        break missingId;
      }

      id = R.id.rewake_camera_light;
      // The ImageButton is only found here; no click handling or image is set on it in this class.
      ImageButton rewakeCameraLight = rootView.findViewById(id);
      if (rewakeCameraLight == null) {
        break missingId;
      }

      id = R.id.rewake_camera_tips_view;
      View rewakeCameraTipsView = rootView.findViewById(id);
      if (rewakeCameraTipsView == null) {
        break missingId;
      }

      id = R.id.rewake_camera_tips_view_example;
      ImageView rewakeCameraTipsViewExample = rootView.findViewById(id);
      if (rewakeCameraTipsViewExample == null) {
        break missingId;
      }

      id = R.id.rewake_camera_tips_view_tips;
      TextView rewakeCameraTipsViewTips = rootView.findViewById(id);
      if (rewakeCameraTipsViewTips == null) {
        break missingId;
      }

      id = R.id.rewake_camera_tips_view_title;
      TextView rewakeCameraTipsViewTitle = rootView.findViewById(id);
      if (rewakeCameraTipsViewTitle == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.take_place;
      View takePlace = rootView.findViewById(id);
      if (takePlace == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_choose_local_image;
      TextView tvChooseLocalImage = rootView.findViewById(id);
      if (tvChooseLocalImage == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the ConstraintLayout cast means
      // bind accepts no other root class.
      return new MainRewakeCameraBinding((ConstraintLayout) rootView, bottom, cameraBottomLayout,
          cameraCaptureIv, cameraCloseViewLayout, cameraFinder, cameraFinderImage, cameraFinderLayout,
          imgCenter, left, multipleStatusView, rewakeCameraHandInput, rewakeCameraLight,
          rewakeCameraTipsView, rewakeCameraTipsViewExample, rewakeCameraTipsViewTips,
          rewakeCameraTipsViewTitle, right, takePlace, top, tvChooseLocalImage);
    }
    // getResourceName gives the package:type/entry form of the ID for the message. The exception
    // type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
