/*
 * Binds the rt_activity_list layout: a ConstraintLayout root with a RecyclerView, an RTTitleBar
 * and an included download layout that gets its own nested RtClassroomDownloadLayoutBinding. bind
 * finds the included view by the id include_download and hands it to that class's bind, so a
 * problem inside the included layout surfaces from the nested call. The root is also exposed as
 * main.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.readtree.view.RTTitleBar;

public final class RtActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout, built in bind from the view found by include_download.
   */
  @NonNull
  public final RtClassroomDownloadLayoutBinding includeDownload;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTTitleBar titleBar;

  private RtActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RtClassroomDownloadLayoutBinding includeDownload, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull RTTitleBar titleBar) {
    this.rootView = rootView;
    this.includeDownload = includeDownload;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rt_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtActivityListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_download;
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from the nested bind with that view's
      // name, not through this method's missingId block. A root there that is not an
      // RTDownloadLayout throws ClassCastException.
      RtClassroomDownloadLayoutBinding binding_includeDownload = RtClassroomDownloadLayoutBinding.bind(includeDownload);

      // main is the root itself, so it needs no lookup and cannot be reported missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RTTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new RtActivityListBinding((ConstraintLayout) rootView, binding_includeDownload, main,
          recyclerView, titleBar);
    }
    // id can name only the lookups made in this method: include_download, recyclerView or
    // titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
