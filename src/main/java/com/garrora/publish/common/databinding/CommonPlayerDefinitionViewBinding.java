/*
 * Binds the common_player_definition_view layout: a ConstraintLayout root, a RelativeLayout
 * rl_content, a RecyclerView rv_list and a TextView tv_title. The public clRoot field and getRoot
 * return the same root object. Both inflate overloads build the tree and hand it to bind, which
 * checks the three child ids in order and throws an exception naming the first one it cannot find.
 */
package com.garrora.publish.common.databinding;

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

import com.garrora.publish.common.R;

public final class CommonPlayerDefinitionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Identical to rootView; it comes from the root itself rather than from an id lookup, so it is
   * never the reason bind fails.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private CommonPlayerDefinitionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rlContent = rlContent;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPlayerDefinitionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPlayerDefinitionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is the separate addView step, which fails
    // if parent is null.
    View root = inflater.inflate(R.layout.common_player_definition_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPlayerDefinitionViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Cast before the lookups, so a non-ConstraintLayout root fails here with ClassCastException
      // regardless of its children.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root reference fills both rootView and clRoot.
      return new CommonPlayerDefinitionViewBinding((ConstraintLayout) rootView, clRoot, rlContent,
          rvList, tvTitle);
    }
    // id is the lookup that broke out, for example R.id.tv_title when rl_content and rv_list were
    // both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
