/*
 * Wraps the mk_book_leap layout: chapter and info lists, a back image and a MultipleStatusView
 * under a ConstraintLayout root. It matches the leap-anim binding field for field but inflates
 * mk_book_leap. bind accepts any tree whose ids, view types and root type match. inflate inflates
 * detached, optionally attaches, then passes the root to bind. bind resolves chapterRcy, infoRcy,
 * ivGoback and viewStatus in that order and stops at the first missing one.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class MkBookLeapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chapterRcy;

  @NonNull
  public final RecyclerView infoRcy;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final MultipleStatusView viewStatus;

  private MkBookLeapBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView chapterRcy,
      @NonNull RecyclerView infoRcy, @NonNull ImageView ivGoback,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.chapterRcy = chapterRcy;
    this.infoRcy = infoRcy;
    this.ivGoback = ivGoback;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookLeapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLeapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that it happens once; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mk_book_leap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLeapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.chapterRcy;
      // A null result here means no view in the tree carries chapterRcy; the same check follows
      // for each remaining id.
      RecyclerView chapterRcy = rootView.findViewById(id);
      if (chapterRcy == null) {
        break missingId;
      }

      id = R.id.infoRcy;
      RecyclerView infoRcy = rootView.findViewById(id);
      if (infoRcy == null) {
        break missingId;
      }

      id = R.id.ivGoback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      return new MkBookLeapBinding((ConstraintLayout) rootView, chapterRcy, infoRcy, ivGoback,
          viewStatus);
    }
    // id still holds the last id tried, which is the missing one, because each assignment comes
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
