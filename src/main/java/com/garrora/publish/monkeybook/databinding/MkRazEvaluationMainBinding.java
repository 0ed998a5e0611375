/*
 * Binds the mk_raz_evaluation_main layout. inflate creates the tree and passes its root to bind,
 * which resolves twelve child views by id, among them a RecyclerView, a MultipleStatusView, a
 * nested ConstraintLayout, six image views and three text views. The root itself also fills the
 * clRoot field without a lookup. bind checks the ids in a fixed order and stops at the first
 * missing one, throwing an exception with its name; otherwise every field is set once and stays
 * final.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class MkRazEvaluationMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Declared as plain ImageView, not AppCompatImageView, so the layout may use either class here
   * and only ImageView methods are reachable without a cast.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivGoback;

  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * Exposed as the bare RecyclerView; nothing here sets an adapter or layout manager, so the
   * caller must attach them.
   */
  @NonNull
  public final RecyclerView levelRcy;

  @NonNull
  public final AppCompatImageView nextStep;

  @NonNull
  public final AppCompatImageView rechoose;

  @NonNull
  public final AppCompatImageView start;

  @NonNull
  public final ConstraintLayout timeCl;

  @NonNull
  public final AppCompatTextView timeTitleEn;

  @NonNull
  public final AppCompatTextView titleCn;

  @NonNull
  public final AppCompatTextView titleEn;

  /**
   * bind casts the found view to MultipleStatusView, so the layout must declare that class or a
   * subclass at view_status.
   */
  @NonNull
  public final MultipleStatusView viewStatus;

  private MkRazEvaluationMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBg, @NonNull AppCompatImageView ivGoback,
      @NonNull AppCompatImageView leftIcon, @NonNull RecyclerView levelRcy,
      @NonNull AppCompatImageView nextStep, @NonNull AppCompatImageView rechoose,
      @NonNull AppCompatImageView start, @NonNull ConstraintLayout timeCl,
      @NonNull AppCompatTextView timeTitleEn, @NonNull AppCompatTextView titleCn,
      @NonNull AppCompatTextView titleEn, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivGoback = ivGoback;
    this.leftIcon = leftIcon;
    this.levelRcy = levelRcy;
    this.nextStep = nextStep;
    this.rechoose = rechoose;
    this.start = start;
    this.timeCl = timeCl;
    this.timeTitleEn = timeTitleEn;
    this.titleCn = titleCn;
    this.titleEn = titleEn;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkRazEvaluationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkRazEvaluationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mk_raz_evaluation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkRazEvaluationMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run from iv_bg to view_status. If, say, left_icon is the first absent id, the break
    // leaves id at R.id.left_icon, so the exception names it and levelRcy onward is never
    // searched.
    missingId: {
      // The root itself becomes clRoot, with no findViewById, so this step can never take the
      // break. The cast throws ClassCastException if the root is some other type.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      AppCompatImageView ivGoback = (AppCompatImageView) rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.left_icon;
      AppCompatImageView leftIcon = (AppCompatImageView) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      // The ids levelRcy, nextStep and timeCl are camelCase while the others are snake_case. Each
      // must match the layout's android:id exactly.
      id = R.id.levelRcy;
      RecyclerView levelRcy = (RecyclerView) rootView.findViewById(id);
      if (levelRcy == null) {
        break missingId;
      }

      id = R.id.nextStep;
      AppCompatImageView nextStep = (AppCompatImageView) rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.rechoose;
      AppCompatImageView rechoose = (AppCompatImageView) rootView.findViewById(id);
      if (rechoose == null) {
        break missingId;
      }

      id = R.id.start;
      AppCompatImageView start = (AppCompatImageView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.timeCl;
      ConstraintLayout timeCl = (ConstraintLayout) rootView.findViewById(id);
      if (timeCl == null) {
        break missingId;
      }

      id = R.id.time_title_en;
      AppCompatTextView timeTitleEn = (AppCompatTextView) rootView.findViewById(id);
      if (timeTitleEn == null) {
        break missingId;
      }

      id = R.id.title_cn;
      AppCompatTextView titleCn = (AppCompatTextView) rootView.findViewById(id);
      if (titleCn == null) {
        break missingId;
      }

      id = R.id.title_en;
      AppCompatTextView titleEn = (AppCompatTextView) rootView.findViewById(id);
      if (titleEn == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = (MultipleStatusView) rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clRoot, so both constructor parameters receive
      // the same view.
      return new MkRazEvaluationMainBinding((ConstraintLayout) rootView, clRoot, ivBg, ivGoback,
          leftIcon, levelRcy, nextStep, rechoose, start, timeCl, timeTitleEn, titleCn, titleEn,
          viewStatus);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
