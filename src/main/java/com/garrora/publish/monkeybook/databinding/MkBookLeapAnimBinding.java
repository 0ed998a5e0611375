/*
 * Wraps the mk_book_leap_anim layout: two lists, a back image and a MultipleStatusView, all under
 * a ConstraintLayout root. inflate inflates detached, optionally attaches to a parent, then calls
 * bind. bind looks up the four views in a fixed order and builds the instance only when all are
 * present. The first missing view stops the search and its resource name goes into the thrown
 * NullPointerException; the views after it are not checked.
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

public final class MkBookLeapAnimBinding implements ViewBinding {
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

  /**
   * Private, so every instance has passed bind's null checks and its fields can be read without
   * further checks.
   */
  private MkBookLeapAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chapterRcy, @NonNull RecyclerView infoRcy, @NonNull ImageView ivGoback,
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
  public static MkBookLeapAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookLeapAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached first. The root is added to parent at most once, only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.mk_book_leap_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookLeapAnimBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.chapterRcy;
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
      // Resolved through the generic findViewById, so a view with this id that is not a
      // MultipleStatusView throws ClassCastException at this assignment rather than breaking out.
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      return new MkBookLeapAnimBinding((ConstraintLayout) rootView, chapterRcy, infoRcy, ivGoback,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
