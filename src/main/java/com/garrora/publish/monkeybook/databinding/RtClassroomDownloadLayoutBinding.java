/*
 * Binds the rt_classroom_download_layout layout, whose root is an RTDownloadLayout, to typed
 * fields: a status view, back and retry images, two PAGView animations, a CustomProgressBar, a
 * background image and a LoadingTextView. An instance is built either by inflate or by a direct
 * bind call, as RtActivityListBinding.bind does for the view it finds by include_download. bind
 * looks up each child in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.readtree.view.LoadingTextView;
import com.garrora.publish.monkeybook.readtree.view.RTDownloadLayout;
import com.garrora.publish.monkeybook.view.CustomProgressBar;

import org.libpag.PAGView;

public final class RtClassroomDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final RTDownloadLayout rootView;

  /**
   * The same object as rootView, taken from a cast of the root in bind rather than from a lookup.
   */
  @NonNull
  public final RTDownloadLayout clDownloadLayout;

  @NonNull
  public final View downloadSpaceStatus;

  @NonNull
  public final ImageView ivClassRoomDownloadBack;

  @NonNull
  public final PAGView pagLoadTip;

  @NonNull
  public final PAGView pagLoadingView;

  @NonNull
  public final CustomProgressBar pbDownloadProgress;

  @NonNull
  public final ImageView rtClassDownloadBg;

  @NonNull
  public final LoadingTextView textLoadTip;

  @NonNull
  public final ImageView tvRetry;

  private RtClassroomDownloadLayoutBinding(@NonNull RTDownloadLayout rootView,
      @NonNull RTDownloadLayout clDownloadLayout, @NonNull View downloadSpaceStatus,
      @NonNull ImageView ivClassRoomDownloadBack, @NonNull PAGView pagLoadTip,
      @NonNull PAGView pagLoadingView, @NonNull CustomProgressBar pbDownloadProgress,
      @NonNull ImageView rtClassDownloadBg, @NonNull LoadingTextView textLoadTip,
      @NonNull ImageView tvRetry) {
    this.rootView = rootView;
    this.clDownloadLayout = clDownloadLayout;
    this.downloadSpaceStatus = downloadSpaceStatus;
    this.ivClassRoomDownloadBack = ivClassRoomDownloadBack;
    this.pagLoadTip = pagLoadTip;
    this.pagLoadingView = pagLoadingView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.rtClassDownloadBg = rtClassDownloadBg;
    this.textLoadTip = textLoadTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RTDownloadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtClassroomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtClassroomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attaching is done by the addView step,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rt_classroom_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtClassroomDownloadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException here
      // and the missingId block is never reached. id is still unassigned at this point, which
      // compiles because every break below follows an assignment to it.
      RTDownloadLayout clDownloadLayout = (RTDownloadLayout) rootView;

      id = R.id.download_space_status;
      View downloadSpaceStatus = rootView.findViewById(id);
      if (downloadSpaceStatus == null) {
        break missingId;
      }

      id = R.id.iv_class_room_download_back;
      ImageView ivClassRoomDownloadBack = rootView.findViewById(id);
      if (ivClassRoomDownloadBack == null) {
        break missingId;
      }

      id = R.id.pag_load_tip;
      // Both PAGView fields come from org.libpag; bind only finds them and sets nothing on them.
      PAGView pagLoadTip = rootView.findViewById(id);
      if (pagLoadTip == null) {
        break missingId;
      }

      id = R.id.pag_loading_view;
      PAGView pagLoadingView = rootView.findViewById(id);
      if (pagLoadingView == null) {
        break missingId;
      }

      id = R.id.pb_download_progress;
      CustomProgressBar pbDownloadProgress = rootView.findViewById(id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.rt_class_download_bg;
      ImageView rtClassDownloadBg = rootView.findViewById(id);
      if (rtClassDownloadBg == null) {
        break missingId;
      }

      id = R.id.text_load_tip;
      LoadingTextView textLoadTip = rootView.findViewById(id);
      if (textLoadTip == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      ImageView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, giving the same object that
      // clDownloadLayout holds.
      return new RtClassroomDownloadLayoutBinding((RTDownloadLayout) rootView, clDownloadLayout,
          downloadSpaceStatus, ivClassRoomDownloadBack, pagLoadTip, pagLoadingView,
          pbDownloadProgress, rtClassDownloadBg, textLoadTip, tvRetry);
    }
    // If, say, pag_loading_view is absent, id holds R.id.pag_loading_view, the four later lookups
    // are skipped, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
