/*
 * Binds the native classroom download screen: a back image, a PAG loading animation, a progress
 * bar and a tip text inside a custom download layout that is also the root. inflate creates the
 * layout and passes its root to bind, which casts the root first and then checks the five child
 * ids in order, throwing with the name of the first one absent. rootView and clDownloadLayout
 * always hold the same object.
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
import com.garrora.publish.monkeybook.main.view.LeapClassNativeDownloadLayout;
import com.garrora.publish.monkeybook.view.CustomProgressBar;

import org.libpag.PAGView;

public final class LeapClassroomNativeDownloadBinding implements ViewBinding {
  @NonNull
  private final LeapClassNativeDownloadLayout rootView;

  /**
   * Same object as rootView, taken from the root itself rather than found by id.
   */
  @NonNull
  public final LeapClassNativeDownloadLayout clDownloadLayout;

  @NonNull
  public final View downloadSpaceStatus;

  @NonNull
  public final ImageView ivClassRoomDownloadBack;

  /**
   * An org.libpag PAGView; the layout must use this class or a subclass for bind to accept it.
   */
  @NonNull
  public final PAGView pagLoadingView;

  @NonNull
  public final CustomProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvLoadTip;

  private LeapClassroomNativeDownloadBinding(@NonNull LeapClassNativeDownloadLayout rootView,
      @NonNull LeapClassNativeDownloadLayout clDownloadLayout, @NonNull View downloadSpaceStatus,
      @NonNull ImageView ivClassRoomDownloadBack, @NonNull PAGView pagLoadingView,
      @NonNull CustomProgressBar pbDownloadProgress, @NonNull TextView tvLoadTip) {
    this.rootView = rootView;
    this.clDownloadLayout = clDownloadLayout;
    this.downloadSpaceStatus = downloadSpaceStatus;
    this.ivClassRoomDownloadBack = ivClassRoomDownloadBack;
    this.pagLoadingView = pagLoadingView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvLoadTip = tvLoadTip;
  }

  @Override
  @NonNull
  public LeapClassNativeDownloadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapClassroomNativeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapClassroomNativeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attaching is deferred to the check below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.leap_classroom_native_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapClassroomNativeDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LeapClassNativeDownloadLayout clDownloadLayout = (LeapClassNativeDownloadLayout) rootView;
    int id;
    // The root was cast before this block, so a root of another type fails with a
    // ClassCastException before any child is looked up; inside, id tracks the current lookup so a
    // break reports it.
    missingId: {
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

      // This cast repeats the earlier one on the same object, so it cannot fail once the first has
      // passed.
      return new LeapClassroomNativeDownloadBinding((LeapClassNativeDownloadLayout) rootView,
          clDownloadLayout, downloadSpaceStatus, ivClassRoomDownloadBack, pagLoadingView,
          pbDownloadProgress, tvLoadTip);
    }
    // For instance, a layout without pag_loading_view passes the first two checks and reports a
    // name ending in id/pag_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
