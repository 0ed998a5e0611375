/*
 * Binds the mk_likeread_detail_item_unit_list layout: a ConstraintLayout root containing a single
 * RecyclerView. inflate creates the tree, optionally attaches it, and delegates to bind. bind
 * looks up the list by id and throws if it is absent, so an instance always holds a non-null
 * rvList.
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

public final class MkLikereadDetailItemUnitListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private MkLikereadDetailItemUnitListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLikereadDetailItemUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadDetailItemUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root itself, which bind expects to be this
    // layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.mk_likeread_detail_item_unit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadDetailItemUnitListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the whole subtree under rootView, so the list may be nested anywhere below the
      // root.
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Construction happens only on this path, after the list lookup has succeeded.
      return new MkLikereadDetailItemUnitListBinding((ConstraintLayout) rootView, rvList);
    }
    // Reached only through the break above; the id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
