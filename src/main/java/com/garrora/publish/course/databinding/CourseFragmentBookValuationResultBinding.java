/*
 * Binds the course_fragment_book_valuation_result layout: an answer text, a Lottie-based status
 * view, an error panel with its icon and text, a back icon, a zoomable image inside a nested
 * scroll view, and an inner ConstraintLayout. bind resolves each child by id, apart from
 * coordinator, which is the root itself. It throws naming the first id it fails to find. The
 * inflate overloads only produce the tree that bind consumes.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;

public final class CourseFragmentBookValuationResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerTextView;

  /**
   * Refers to the same object as rootView, because bind casts the root rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final LottieStatusView evaluationResultLottieView;

  @NonNull
  public final RelativeLayout flError;

  @NonNull
  public final ImageView ivBackLayout;

  @NonNull
  public final ImageView ivLoadingPicError;

  /**
   * A SubsamplingScaleImageView, which displays large images by decoding regions; bind requires
   * the photo_view id to have this type.
   */
  @NonNull
  public final SubsamplingScaleImageView photoView;

  @NonNull
  public final NestedScrollView scrollImage;

  @NonNull
  public final TextView tvLoadingPicError;

  @NonNull
  public final ConstraintLayout webCl;

  /**
   * Private and called only by bind; rootView and coordinator arrive as the same reference.
   */
  private CourseFragmentBookValuationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerTextView, @NonNull ConstraintLayout coordinator,
      @NonNull LottieStatusView evaluationResultLottieView, @NonNull RelativeLayout flError,
      @NonNull ImageView ivBackLayout, @NonNull ImageView ivLoadingPicError,
      @NonNull SubsamplingScaleImageView photoView, @NonNull NestedScrollView scrollImage,
      @NonNull TextView tvLoadingPicError, @NonNull ConstraintLayout webCl) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.coordinator = coordinator;
    this.evaluationResultLottieView = evaluationResultLottieView;
    this.flError = flError;
    this.ivBackLayout = ivBackLayout;
    this.ivLoadingPicError = ivLoadingPicError;
    this.photoView = photoView;
    this.scrollImage = scrollImage;
    this.tvLoadingPicError = tvLoadingPicError;
    this.webCl = webCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentBookValuationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentBookValuationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent contributes layout params only; a true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.course_fragment_book_valuation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentBookValuationResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in field order, and the first null ends the block with id naming it. For
    // example, if answerTextView is found but fl_error is not, id is R.id.fl_error and the four
    // views after it are never searched.
    missingId: {
      id = R.id.answerTextView;
      TextView answerTextView = rootView.findViewById(id);
      if (answerTextView == null) {
        break missingId;
      }

      // This step involves no lookup and no id; it casts the root immediately. A root that is not
      // a ConstraintLayout therefore throws ClassCastException here, before any later missing id
      // is noticed, and id still holds R.id.answerTextView.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.evaluation_result_lottie_view;
      LottieStatusView evaluationResultLottieView = rootView.findViewById(id);
      if (evaluationResultLottieView == null) {
        break missingId;
      }

      id = R.id.fl_error;
      RelativeLayout flError = rootView.findViewById(id);
      if (flError == null) {
        break missingId;
      }

      id = R.id.iv_back_layout;
      ImageView ivBackLayout = rootView.findViewById(id);
      if (ivBackLayout == null) {
        break missingId;
      }

      id = R.id.iv_loading_pic_error;
      ImageView ivLoadingPicError = rootView.findViewById(id);
      if (ivLoadingPicError == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // findViewById's generic return means a view with this id of another class throws
      // ClassCastException at this assignment, not the missing-id error.
      SubsamplingScaleImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.scroll_image;
      NestedScrollView scrollImage = rootView.findViewById(id);
      if (scrollImage == null) {
        break missingId;
      }

      id = R.id.tv_loading_pic_error;
      TextView tvLoadingPicError = rootView.findViewById(id);
      if (tvLoadingPicError == null) {
        break missingId;
      }

      id = R.id.webCl;
      ConstraintLayout webCl = rootView.findViewById(id);
      if (webCl == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same object already stored as
      // coordinator.
      return new CourseFragmentBookValuationResultBinding((ConstraintLayout) rootView, answerTextView,
          coordinator, evaluationResultLottieView, flError, ivBackLayout, ivLoadingPicError, photoView,
          scrollImage, tvLoadingPicError, webCl);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
