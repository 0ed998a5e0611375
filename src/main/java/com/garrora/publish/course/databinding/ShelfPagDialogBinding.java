/*
 * Holds typed references to the views of the shelf_pag_dialog layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves each required child by ID and hands them all to the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. Every field is assigned once in
 * the constructor and is final, and binding stops with a NullPointerException naming the first
 * child ID that cannot be found.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class ShelfPagDialogBinding implements ViewBinding {
  /**
   * The inflated root itself; it stays private and is reached through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView coverRcy;

  @NonNull
  public final TextView levelText;

  /**
   * A PAGView from the libpag library; the binding only stores it, so loading or playing animation
   * content is left to the caller.
   */
  @NonNull
  public final PAGView light;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ConstraintLayout superView;

  @NonNull
  public final ConstraintLayout superView2;

  @NonNull
  public final TextView textView;

  private ShelfPagDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView coverRcy,
      @NonNull TextView levelText, @NonNull PAGView light, @NonNull TextView noticeText,
      @NonNull AppCompatSeekBar progressBar, @NonNull ConstraintLayout progressBarLayout,
      @NonNull TextView rankText, @NonNull ConstraintLayout superView,
      @NonNull ConstraintLayout superView2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.coverRcy = coverRcy;
    this.levelText = levelText;
    this.light = light;
    this.noticeText = noticeText;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.rankText = rankText;
    this.superView = superView;
    this.superView2 = superView2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShelfPagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShelfPagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters suited to that container, while
    // false keeps it from attaching. Attaching happens below only on request, and then parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.shelf_pag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelfPagDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID most recently tried, so the exception reports the first missing view in lookup order.
    // For example, if coverRcy and levelText resolve but light does not, id equals R.id.light when
    // the break runs.
    missingId: {
      id = R.id.coverRcy;
      RecyclerView coverRcy = rootView.findViewById(id);
      if (coverRcy == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.light;
      PAGView light = rootView.findViewById(id);
      if (light == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AppCompatSeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      ConstraintLayout progressBarLayout = rootView.findViewById(id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.superView;
      ConstraintLayout superView = rootView.findViewById(id);
      if (superView == null) {
        break missingId;
      }

      id = R.id.superView2;
      ConstraintLayout superView2 = rootView.findViewById(id);
      if (superView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new ShelfPagDialogBinding((ConstraintLayout) rootView, coverRcy, levelText, light,
          noticeText, progressBar, progressBarLayout, rankText, superView, superView2, textView);
    }
    // Every break follows an assignment to id, so id is set whenever this line runs;
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
