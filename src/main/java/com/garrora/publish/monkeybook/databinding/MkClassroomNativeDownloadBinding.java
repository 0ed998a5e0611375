/*
 * Holds typed references to the views of the mk_classroom_native_download layout, whose root is a
 * ClassNativeDownloadLayout. The inflate methods inflate that layout and pass its root to bind.
 * bind looks up each required child by id, then either returns a binding holding all of them or
 * throws an exception naming the first id it could not find. Callers keep the binding and reach
 * the views through its final fields, and getRoot gives the view to place on screen.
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
import com.garrora.publish.monkeybook.main.view.ClassNativeDownloadLayout;
import com.garrora.publish.monkeybook.view.CustomProgressBar;

import org.libpag.PAGView;

public final class MkClassroomNativeDownloadBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind passes this same cast object as clDownloadLayout too, so
   * both references point at one view.
   */
  @NonNull
  private final ClassNativeDownloadLayout rootView;

  @NonNull
  public final ClassNativeDownloadLayout clDownloadLayout;

  @NonNull
  public final View downloadSpaceStatus;

  @NonNull
  public final ImageView ivClassRoomDownloadBack;

  @NonNull
  public final PAGView pagLoadingView;

  @NonNull
  public final CustomProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvLoadTip;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private so that bind is the only way to build a binding, which means every field has passed a
   * null check first.
   */
  private MkClassroomNativeDownloadBinding(@NonNull ClassNativeDownloadLayout rootView,
      @NonNull ClassNativeDownloadLayout clDownloadLayout, @NonNull View downloadSpaceStatus,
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
  public ClassNativeDownloadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomNativeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root takes no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomNativeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params generated by parent
    // without being added yet; adding happens below only on request.
    View root = inflater.inflate(R.layout.mk_classroom_native_download, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomNativeDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root itself serves as the download layout, so a root of any other type fails here with
      // a ClassCastException before any child lookup runs.
      ClassNativeDownloadLayout clDownloadLayout = (ClassNativeDownloadLayout) rootView;

      id = R.id.download_space_status;
      // Lookups run in a fixed order: if both download_space_status and tv_retry are absent, only
      // download_space_status is reported, because the first break ends the search.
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

      return new MkClassroomNativeDownloadBinding((ClassNativeDownloadLayout) rootView,
          clDownloadLayout, downloadSpaceStatus, ivClassRoomDownloadBack, pagLoadingView,
          pbDownloadProgress, tvLoadTip, tvRetry);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
