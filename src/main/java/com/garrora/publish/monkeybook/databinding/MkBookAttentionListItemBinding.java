/*
 * Binds the mk_book_attention_list_item layout: a ConstraintLayout root with a TextView called
 * name and a RoundedImageView called surface. inflate builds the row view and hands its root to
 * bind. bind returns a holder only when both IDs are found; otherwise it throws a
 * NullPointerException naming the first one absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;

public final class MkBookAttentionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundedImageView surface;

  private MkBookAttentionListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull RoundedImageView surface) {
    this.rootView = rootView;
    this.name = name;
    this.surface = surface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookAttentionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookAttentionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout parameters. addView below attaches the row when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mk_book_attention_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookAttentionListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // name is looked up before surface. Example: if both are absent, id is still R.id.name at the
    // break, and only that ID is named in the error.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.surface;
      RoundedImageView surface = rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      // The root cast runs after both lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new MkBookAttentionListItemBinding((ConstraintLayout) rootView, name, surface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
