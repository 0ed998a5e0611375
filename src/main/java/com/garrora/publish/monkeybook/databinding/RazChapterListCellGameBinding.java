/*
 * Binds the raz_chapter_list_cell_game layout: five ImageViews and four PAGViews under a
 * ConstraintLayout root, with lock images and animations numbered 1 to 3 held as separate fields,
 * not an array. The inflate overloads build the tree and hand it to bind. bind checks each id in a
 * fixed order and either returns a fully filled instance or throws a NullPointerException naming
 * the first missing id.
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

public final class RazChapterListCellGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGame;

  /**
   * The numbered fields are independent, so code that treats them as a set must handle ivLock1,
   * ivLock2 and ivLock3, and likewise pag1 to pag3, one by one.
   */
  @NonNull
  public final ImageView ivLock1;

  @NonNull
  public final ImageView ivLock2;

  @NonNull
  public final ImageView ivLock3;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final PAGView pag1;

  @NonNull
  public final PAGView pag2;

  @NonNull
  public final PAGView pag3;

  @NonNull
  public final PAGView pagGame;

  /**
   * The argument order in bind must match this list; ivLock1 to ivLock3 and pag1 to pag3 share
   * types, so swapping them compiles but wires the wrong views.
   */
  private RazChapterListCellGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGame, @NonNull ImageView ivLock1, @NonNull ImageView ivLock2,
      @NonNull ImageView ivLock3, @NonNull ImageView ivStart, @NonNull PAGView pag1,
      @NonNull PAGView pag2, @NonNull PAGView pag3, @NonNull PAGView pagGame) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.ivLock1 = ivLock1;
    this.ivLock2 = ivLock2;
    this.ivLock3 = ivLock3;
    this.ivStart = ivStart;
    this.pag1 = pag1;
    this.pag2 = pag2;
    this.pag3 = pag3;
    this.pagGame = pagGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazChapterListCellGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterListCellGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true needs a non-null parent for the addView call
    // below.
    View root = inflater.inflate(R.layout.raz_chapter_list_cell_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazChapterListCellGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      // Each lookup sets id first, so if iv_lock_2 is missing, id equals R.id.iv_lock_2 when the
      // block is left, and that is the name reported.
      id = R.id.iv_lock_1;
      ImageView ivLock1 = rootView.findViewById(id);
      if (ivLock1 == null) {
        break missingId;
      }

      id = R.id.iv_lock_2;
      ImageView ivLock2 = rootView.findViewById(id);
      if (ivLock2 == null) {
        break missingId;
      }

      id = R.id.iv_lock_3;
      ImageView ivLock3 = rootView.findViewById(id);
      if (ivLock3 == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.pag_1;
      PAGView pag1 = rootView.findViewById(id);
      if (pag1 == null) {
        break missingId;
      }

      id = R.id.pag_2;
      PAGView pag2 = rootView.findViewById(id);
      if (pag2 == null) {
        break missingId;
      }

      id = R.id.pag_3;
      PAGView pag3 = rootView.findViewById(id);
      if (pag3 == null) {
        break missingId;
      }

      id = R.id.pag_game;
      PAGView pagGame = rootView.findViewById(id);
      if (pagGame == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned non-null; the cast needs the root to be a
      // ConstraintLayout.
      return new RazChapterListCellGameBinding((ConstraintLayout) rootView, ivGame, ivLock1,
          ivLock2, ivLock3, ivStart, pag1, pag2, pag3, pagGame);
    }
    // Only the first missing id in lookup order is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
