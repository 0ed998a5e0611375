/*
 * Binds the raz_chapter_list_cell_eva layout, a ConstraintLayout root holding three ImageViews and
 * one PAGView, to final fields. bind looks up iv_eva, iv_star_around, iv_start and pag_eva in that
 * order and throws a NullPointerException naming the first one not found. The inflate overloads
 * only build the tree and hand it to bind.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

import org.libpag.PAGView;

public final class RazChapterListCellEvaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEva;

  @NonNull
  public final ImageView ivStarAround;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final PAGView pagEva;

  /**
   * Reached only from bind, once all four views are known to be non-null.
   */
  private RazChapterListCellEvaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEva,
      @NonNull ImageView ivStarAround, @NonNull ImageView ivStart, @NonNull PAGView pagEva) {
    this.rootView = rootView;
    this.ivEva = ivEva;
    this.ivStarAround = ivStarAround;
    this.ivStart = ivStart;
    this.pagEva = pagEva;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazChapterListCellEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterListCellEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, so the view bound is
    // the cell root, not the parent.
    View root = inflater.inflate(R.layout.raz_chapter_list_cell_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazChapterListCellEvaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_eva;
      ImageView ivEva = rootView.findViewById(id);
      if (ivEva == null) {
        break missingId;
      }

      id = R.id.iv_star_around;
      ImageView ivStarAround = rootView.findViewById(id);
      if (ivStarAround == null) {
        break missingId;
      }

      // R.id values are shared across the module's layouts, so this same R.id.iv_start is also
      // looked up by the game cell binding.
      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.pag_eva;
      PAGView pagEva = rootView.findViewById(id);
      if (pagEva == null) {
        break missingId;
      }

      return new RazChapterListCellEvaBinding((ConstraintLayout) rootView, ivEva, ivStarAround,
          ivStart, pagEva);
    }
    // If iv_star_around is the first missing view, id still holds R.id.iv_star_around, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
