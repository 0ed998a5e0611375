/*
 * Gives typed access to the new book-camera screen: a root ConstraintLayout and 49 descendants,
 * including a CameraX preview, a custom horizontal RecyclerView and a nested binding for an
 * included error layout. Both inflate overloads end in bind, which looks up every descendant by id
 * in a fixed order and only then calls the private constructor, so a returned binding never holds
 * a null reference. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id and builds no binding. Callers read the public final fields directly; nothing here
 * changes view state after binding.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.widget.DashedRectView;
import com.garrora.publish.course.widget.scrolltab.RecyclerViewHorizontalCustom;

public final class CourseActivityBookCameraNewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed ConstraintLayout because bind casts the passed root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so callers get only View methods unless they cast; the same holds for
   * the other View-typed fields such as left, right, top and topBg.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final View cameraBottomLayout;

  @NonNull
  public final ImageButton cameraCaptureIv;

  @NonNull
  public final ImageView cameraCloseIv;

  @NonNull
  public final View cameraCloseViewLayout;

  /**
   * A CameraX PreviewView; this class only stores the reference and attaches no camera use case to
   * it.
   */
  @NonNull
  public final PreviewView cameraFinder;

  @NonNull
  public final FrameLayout cameraFinderLayout;

  @NonNull
  public final ImageButton cameraFlashlightIv;

  @NonNull
  public final View cameraHintBlcBg;

  @NonNull
  public final FrameLayout cameraScanLayout;

  /**
   * Each of the five split-hint views is looked up separately, and each one is required.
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
  public final TextView compText;

  /**
   * Custom RecyclerView type from the scrolltab package; only its reference is kept here, with no
   * adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerViewHorizontalCustom custIndicator;

  @NonNull
  public final DashedRectView dashedRectView;

  @NonNull
  public final ConstraintLayout imageGroup;

  @NonNull
  public final ConstraintLayout includePaipiError;

  /**
   * Holds a nested binding object for the included layout rather than a view, so the included
   * layout's children are reached through it instead of through findViewById on this root.
   */
  @NonNull
  public final LayoutIntelIntensiveTeachErrorBinding intelErrorDialog;

  @NonNull
  public final ImageView ivPreviewResult;

  @NonNull
  public final View left;

  @NonNull
  public final LottieStatusView loadingLottie;

  @NonNull
  public final ImageView noticeBottom;

  @NonNull
  public final ConstraintLayout noticeCL;

  @NonNull
  public final ImageView noticeIv;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView noticeTop;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ConstraintLayout picCl;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public final TextView picText;

  @NonNull
  public final ConstraintLayout rewakeCl;

  @NonNull
  public final View right;

  @NonNull
  public final TypefaceTextView scanNoticeText;

  /**
   * A Space is required like every other field: if the layout drops it, bind fails even though it
   * draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ConstraintLayout subCl;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final TextView subNumber;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ImageView takePlace;

  @NonNull
  public final ConstraintLayout textCl;

  @NonNull
  public final View top;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView zwExampleText;

  @NonNull
  public final TextView zwReportText;

  /**
   * Only bind calls this, after every argument has passed its null check; each field is assigned
   * once and is final, so the binding stays fixed to the single view tree it was built from.
   */
  private CourseActivityBookCameraNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottom, @NonNull ConstraintLayout bottomCl, @NonNull View cameraBottomLayout,
      @NonNull ImageButton cameraCaptureIv, @NonNull ImageView cameraCloseIv,
      @NonNull View cameraCloseViewLayout, @NonNull PreviewView cameraFinder,
      @NonNull FrameLayout cameraFinderLayout, @NonNull ImageButton cameraFlashlightIv,
      @NonNull View cameraHintBlcBg, @NonNull FrameLayout cameraScanLayout,
      @NonNull View cameraSplitHintBottom, @NonNull View cameraSplitHintContent,
      @NonNull View cameraSplitHintContentBottom, @NonNull View cameraSplitHintContentTop,
      @NonNull View cameraSplitHintTop, @NonNull View cameraTitleLayout, @NonNull TextView compText,
      @NonNull RecyclerViewHorizontalCustom custIndicator, @NonNull DashedRectView dashedRectView,
      @NonNull ConstraintLayout imageGroup, @NonNull ConstraintLayout includePaipiError,
      @NonNull LayoutIntelIntensiveTeachErrorBinding intelErrorDialog,
      @NonNull ImageView ivPreviewResult, @NonNull View left,
      @NonNull LottieStatusView loadingLottie, @NonNull ImageView noticeBottom,
      @NonNull ConstraintLayout noticeCL, @NonNull ImageView noticeIv, @NonNull TextView noticeText,
      @NonNull ImageView noticeTop, @NonNull ImageView photoImageView,
      @NonNull ConstraintLayout picCl, @NonNull ImageView picIcon, @NonNull TextView picText,
      @NonNull ConstraintLayout rewakeCl, @NonNull View right,
      @NonNull TypefaceTextView scanNoticeText, @NonNull Space space,
      @NonNull ConstraintLayout subCl, @NonNull ImageView subIcon, @NonNull TextView subNumber,
      @NonNull TextView subText, @NonNull ImageView takePlace, @NonNull ConstraintLayout textCl,
      @NonNull View top, @NonNull View topBg, @NonNull TextView zwExampleText,
      @NonNull TextView zwReportText) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomCl = bottomCl;
    this.cameraBottomLayout = cameraBottomLayout;
    this.cameraCaptureIv = cameraCaptureIv;
    this.cameraCloseIv = cameraCloseIv;
    this.cameraCloseViewLayout = cameraCloseViewLayout;
    this.cameraFinder = cameraFinder;
    this.cameraFinderLayout = cameraFinderLayout;
    this.cameraFlashlightIv = cameraFlashlightIv;
    this.cameraHintBlcBg = cameraHintBlcBg;
    this.cameraScanLayout = cameraScanLayout;
    this.cameraSplitHintBottom = cameraSplitHintBottom;
    this.cameraSplitHintContent = cameraSplitHintContent;
    this.cameraSplitHintContentBottom = cameraSplitHintContentBottom;
    this.cameraSplitHintContentTop = cameraSplitHintContentTop;
    this.cameraSplitHintTop = cameraSplitHintTop;
    this.cameraTitleLayout = cameraTitleLayout;
    this.compText = compText;
    this.custIndicator = custIndicator;
    this.dashedRectView = dashedRectView;
    this.imageGroup = imageGroup;
    this.includePaipiError = includePaipiError;
    this.intelErrorDialog = intelErrorDialog;
    this.ivPreviewResult = ivPreviewResult;
    this.left = left;
    this.loadingLottie = loadingLottie;
    this.noticeBottom = noticeBottom;
    this.noticeCL = noticeCL;
    this.noticeIv = noticeIv;
    this.noticeText = noticeText;
    this.noticeTop = noticeTop;
    this.photoImageView = photoImageView;
    this.picCl = picCl;
    this.picIcon = picIcon;
    this.picText = picText;
    this.rewakeCl = rewakeCl;
    this.right = right;
    this.scanNoticeText = scanNoticeText;
    this.space = space;
    this.subCl = subCl;
    this.subIcon = subIcon;
    this.subNumber = subNumber;
    this.subText = subText;
    this.takePlace = takePlace;
    this.textCl = textCl;
    this.top = top;
    this.topBg = topBg;
    this.zwExampleText = zwExampleText;
    this.zwReportText = zwReportText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, a narrower type than the View that ViewBinding
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static CourseActivityBookCameraNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityBookCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets parent supply layout params without attaching; attachment is done separately
    // below, and attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.course_activity_book_camera_new, parent, false);
    if (attachToParent) {
      // The root is added with the layout params that the inflate call above produced from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityBookCameraNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Every failed check breaks out of this labeled block with id still holding that lookup's id;
    // checks run in this order, so if both bottom_cl and zw_report_text are absent, bottom_cl is
    // the one reported.
    missingId: {
      id = R.id.bottom;
      // findViewById also matches the root itself, so a root carrying one of these ids would be
      // returned here.
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = rootView.findViewById(id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.camera_bottom_layout;
      View cameraBottomLayout = rootView.findViewById(id);
      if (cameraBottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_capture_iv;
      // Typed ImageButton; the layout element must be that class or a subclass, otherwise the
      // assignment throws ClassCastException rather than reaching the break.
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

      // This id is camelCase while most are snake_case; the field name comes out the same either
      // way, as camera_finder_layout pairs with cameraFinderLayout and cameraScanLayout pairs with
      // cameraScanLayout.
      id = R.id.cameraScanLayout;
      FrameLayout cameraScanLayout = rootView.findViewById(id);
      if (cameraScanLayout == null) {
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

      id = R.id.compText;
      TextView compText = rootView.findViewById(id);
      if (compText == null) {
        break missingId;
      }

      id = R.id.custIndicator;
      RecyclerViewHorizontalCustom custIndicator = rootView.findViewById(id);
      if (custIndicator == null) {
        break missingId;
      }

      id = R.id.dashed_rect_view;
      DashedRectView dashedRectView = rootView.findViewById(id);
      if (dashedRectView == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      ConstraintLayout imageGroup = rootView.findViewById(id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.include_paipi_error;
      // Bound directly as a ConstraintLayout, unlike intel_error_dialog below, so the children of
      // this element get no fields of their own here.
      ConstraintLayout includePaipiError = rootView.findViewById(id);
      if (includePaipiError == null) {
        break missingId;
      }

      id = R.id.intel_error_dialog;
      // Looked up as plain View because it is only used as the root handed to the nested binding's
      // bind call below.
      View intelErrorDialog = rootView.findViewById(id);
      if (intelErrorDialog == null) {
        break missingId;
      }
      // Built here, before the lookups that follow, so this nested binding is created even when a
      // later outer view turns out missing and the whole result is then discarded.
      LayoutIntelIntensiveTeachErrorBinding binding_intelErrorDialog = LayoutIntelIntensiveTeachErrorBinding.bind(intelErrorDialog);

      id = R.id.iv_preview_result;
      ImageView ivPreviewResult = rootView.findViewById(id);
      if (ivPreviewResult == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      // Same LottieStatusView type as in the loading screen's binding; here it is required under
      // the id loading_lottie.
      LottieStatusView loadingLottie = rootView.findViewById(id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.noticeBottom;
      ImageView noticeBottom = rootView.findViewById(id);
      if (noticeBottom == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the layout's id must match this mixed-case spelling
      // exactly.
      id = R.id.noticeCL;
      ConstraintLayout noticeCL = rootView.findViewById(id);
      if (noticeCL == null) {
        break missingId;
      }

      id = R.id.noticeIv;
      ImageView noticeIv = rootView.findViewById(id);
      if (noticeIv == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.noticeTop;
      ImageView noticeTop = rootView.findViewById(id);
      if (noticeTop == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.pic_cl;
      ConstraintLayout picCl = rootView.findViewById(id);
      if (picCl == null) {
        break missingId;
      }

      id = R.id.pic_icon;
      ImageView picIcon = rootView.findViewById(id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.pic_text;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      id = R.id.rewakeCl;
      ConstraintLayout rewakeCl = rootView.findViewById(id);
      if (rewakeCl == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.scanNoticeText;
      // TypefaceTextView from the common views package; a plain TextView in the layout would fail
      // this assignment with ClassCastException.
      TypefaceTextView scanNoticeText = rootView.findViewById(id);
      if (scanNoticeText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sub_cl;
      ConstraintLayout subCl = rootView.findViewById(id);
      if (subCl == null) {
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

      id = R.id.take_place;
      ImageView takePlace = rootView.findViewById(id);
      if (takePlace == null) {
        break missingId;
      }

      id = R.id.textCl;
      ConstraintLayout textCl = rootView.findViewById(id);
      if (textCl == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.zw_example_text;
      TextView zwExampleText = rootView.findViewById(id);
      if (zwExampleText == null) {
        break missingId;
      }

      // Last check; once it passes, all 49 references are non-null and the constructor can run.
      id = R.id.zw_report_text;
      TextView zwReportText = rootView.findViewById(id);
      if (zwReportText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root class throws
      // ClassCastException here even though every child was found.
      return new CourseActivityBookCameraNewBinding((ConstraintLayout) rootView, bottom, bottomCl,
          cameraBottomLayout, cameraCaptureIv, cameraCloseIv, cameraCloseViewLayout, cameraFinder,
          cameraFinderLayout, cameraFlashlightIv, cameraHintBlcBg, cameraScanLayout,
          cameraSplitHintBottom, cameraSplitHintContent, cameraSplitHintContentBottom,
          cameraSplitHintContentTop, cameraSplitHintTop, cameraTitleLayout, compText, custIndicator,
          dashedRectView, imageGroup, includePaipiError, binding_intelErrorDialog, ivPreviewResult,
          left, loadingLottie, noticeBottom, noticeCL, noticeIv, noticeText, noticeTop,
          photoImageView, picCl, picIcon, picText, rewakeCl, right, scanNoticeText, space, subCl,
          subIcon, subNumber, subText, takePlace, textCl, top, topBg, zwExampleText, zwReportText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, and the exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
