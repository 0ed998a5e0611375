/*
 * Holds typed references to the definition view layout: its ConstraintLayout root, a
 * RelativeLayout list container, a RecyclerView and a name TextView. inflate creates the tree and
 * passes the root to bind. bind treats the root itself as controlDefinitionCl and looks up the
 * other three by id, throwing on the first one it cannot find. Because controlDefinitionCl and
 * getRoot share one object, changes made through either reach the same view.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpDefinitionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlDefinitionCl;

  @NonNull
  public final RelativeLayout controlDefinitionListCl;

  @NonNull
  public final RecyclerView controlViewBottomDefinitionListRv;

  @NonNull
  public final TextView controlViewBottomDefinitionNameTv;

  private VideoVpDefinitionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlDefinitionCl,
      @NonNull RelativeLayout controlDefinitionListCl,
      @NonNull RecyclerView controlViewBottomDefinitionListRv,
      @NonNull TextView controlViewBottomDefinitionNameTv) {
    this.rootView = rootView;
    this.controlDefinitionCl = controlDefinitionCl;
    this.controlDefinitionListCl = controlDefinitionListCl;
    this.controlViewBottomDefinitionListRv = controlViewBottomDefinitionListRv;
    this.controlViewBottomDefinitionNameTv = controlViewBottomDefinitionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpDefinitionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpDefinitionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root as the layout root
    // rather than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_vp_definition_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpDefinitionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any id check, so a root of another type throws ClassCastException
      // even if all three children exist.
      ConstraintLayout controlDefinitionCl = (ConstraintLayout) rootView;

      // id is set before each lookup so the code after the labeled block can name whichever view
      // was absent.
      id = R.id.control_definition_list_cl;
      RelativeLayout controlDefinitionListCl = rootView.findViewById(id);
      if (controlDefinitionListCl == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_definition_list_rv;
      RecyclerView controlViewBottomDefinitionListRv = rootView.findViewById(id);
      if (controlViewBottomDefinitionListRv == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_definition_name_tv;
      TextView controlViewBottomDefinitionNameTv = rootView.findViewById(id);
      if (controlViewBottomDefinitionNameTv == null) {
        break missingId;
      }

      // rootView appears twice: as the binding root and as controlDefinitionCl.
      return new VideoVpDefinitionViewBinding((ConstraintLayout) rootView, controlDefinitionCl,
          controlDefinitionListCl, controlViewBottomDefinitionListRv,
          controlViewBottomDefinitionNameTv);
    }
    // Only reached through a break, which means id refers to a view that findViewById returned
    // null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
