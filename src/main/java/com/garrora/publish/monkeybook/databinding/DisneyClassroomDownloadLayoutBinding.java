/*
 * Binds the download screen layout: its custom root plus a status view, a back image, an animation
 * view, a progress bar and two text views. bind casts the root to its custom layout type, then
 * finds six children by id in a fixed order. It builds the binding only when all six are present;
 * the first absent one ends the search and is named in a NullPointerException. The map activity
 * binding also builds this binding by calling bind on an included view, so there the root is that
 * included view.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeDownloadLayout;
import com.garrora.publish.monkeybook.view.CustomProgressBar;

import org.libpag.PAGView;

public final class DisneyClassroomDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final DisneyClassNativeDownloadLayout rootView;

  @NonNull
  public final DisneyClassNativeDownloadLayout clDownloadLayout;

  @NonNull
  public final View downloadSpaceStatus;

  @NonNull
  public final ImageView ivClassRoomDownloadBack;

  /**
   * Animation view from the libpag library, held under the id pag_loading_view.
   */
  @NonNull
  public final PAGView pagLoadingView;

  @NonNull
  public final CustomProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvLoadTip;

  @NonNull
  public final TextView tvRetry;

  private DisneyClassroomDownloadLayoutBinding(@NonNull DisneyClassNativeDownloadLayout rootView,
      @NonNull DisneyClassNativeDownloadLayout clDownloadLayout, @NonNull View downloadSpaceStatus,
      @NonNull ImageView ivClassRoomDownloadBack, @NonNull PAGView pagLoadingView,
      @NonNull CustomProgressBar pbDownloadProgress, @NonNull TextView tvLoadTip,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clDownloadLayout = clDownloadLayout;
    this.downloadSpaceStatus = downloadSpaceStatus;
    this.ivClassRoomDownloadBack = ivClassRoomDownloadBack;
    this.pagLoadingView = pagLoadingView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvLoadTip = tvLoadTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public DisneyClassNativeDownloadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyClassroomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisneyClassroomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disney_classroom_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyClassroomDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of any other type fails with ClassCastException before any id
      // is checked.
      DisneyClassNativeDownloadLayout clDownloadLayout = (DisneyClassNativeDownloadLayout) rootView;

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

      id = R.id.tv_load_tip;
      TextView tvLoadTip = rootView.findViewById(id);
      if (tvLoadTip == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      return new DisneyClassroomDownloadLayoutBinding((DisneyClassNativeDownloadLayout) rootView,
          clDownloadLayout, downloadSpaceStatus, ivClassRoomDownloadBack, pagLoadingView,
          pbDownloadProgress, tvLoadTip, tvRetry);
    }
    // getResourceName turns the integer id kept from the last lookup into its resource name for
    // the message. If tv_load_tip and tv_retry are both absent, tv_load_tip is named, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
