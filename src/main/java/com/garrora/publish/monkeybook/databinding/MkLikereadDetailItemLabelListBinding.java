/*
 * Binds the mk_likeread_detail_item_label_list layout: a ConstraintLayout root with one
 * RecyclerView. inflate builds the tree, optionally attaches it, and delegates to bind. bind
 * resolves the list by id and throws NullPointerException if it is absent, so rvList is set
 * whenever an instance exists.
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

public final class MkLikereadDetailItemLabelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private MkLikereadDetailItemLabelListBinding(@NonNull ConstraintLayout rootView,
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
  public static MkLikereadDetailItemLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadDetailItemLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the inflater's result is the inflated
    // root, not the parent, whatever the flag is.
    View root = inflater.inflate(R.layout.mk_likeread_detail_item_label_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadDetailItemLabelListBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the return to the shared error path below.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the root is some other ViewGroup type.
      return new MkLikereadDetailItemLabelListBinding((ConstraintLayout) rootView, rvList);
    }
    // Converts the numeric id into a readable resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
