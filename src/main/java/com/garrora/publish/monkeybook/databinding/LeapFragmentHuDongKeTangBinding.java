/*
 * Binds the fragment whose root is a MultipleStatusView, exposing a cover image, a start image and
 * a rounded lecture image. inflate creates the layout and hands the root to bind, which finds the
 * three children by id in order, throws naming the first one missing, and only then casts the root
 * to MultipleStatusView.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.player.views.RoundImageView;

public final class LeapFragmentHuDongKeTangBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivStart;

  /**
   * RoundImageView comes from the video player views package; bind needs the view with id
   * riv_lecture_img to be of that type or a subclass.
   */
  @NonNull
  public final RoundImageView rivLectureImg;

  private LeapFragmentHuDongKeTangBinding(@NonNull MultipleStatusView rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivStart,
      @NonNull RoundImageView rivLectureImg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivStart = ivStart;
    this.rivLectureImg = rivLectureImg;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapFragmentHuDongKeTangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapFragmentHuDongKeTangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the return is this fragment's root; a true flag
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.leap_fragment_hu_dong_ke_tang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapFragmentHuDongKeTangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.riv_lecture_img;
      RoundImageView rivLectureImg = rootView.findViewById(id);
      if (rivLectureImg == null) {
        break missingId;
      }

      // getRoot later returns this same cast root, typed as MultipleStatusView.
      return new LeapFragmentHuDongKeTangBinding((MultipleStatusView) rootView, ivCover, ivStart,
          rivLectureImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
