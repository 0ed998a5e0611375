/*
 * Binds a layout with three DetailCardItemView cards, a title image and three PAGView views under
 * a ConstraintLayout root, holding each as a final field. Both inflate overloads end in bind,
 * which searches the tree for the seven ids one after another. It either returns a fully populated
 * binding or throws for the first id it cannot find. Ids such as iv_title and pagView_1 are also
 * bound in other layouts, but each search covers only the tree passed to bind.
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
import com.garrora.publish.monkeybook.readtree.view.DetailCardItemView;

import org.libpag.PAGView;

public final class RtFragmentPicbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailCardItemView cardChallenge;

  @NonNull
  public final DetailCardItemView cardDub;

  @NonNull
  public final DetailCardItemView cardPicbook;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final PAGView pagView1;

  @NonNull
  public final PAGView pagView2;

  @NonNull
  public final PAGView pagView3;

  /**
   * Reached only from bind, after all seven views have been found non-null.
   */
  private RtFragmentPicbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailCardItemView cardChallenge, @NonNull DetailCardItemView cardDub,
      @NonNull DetailCardItemView cardPicbook, @NonNull ImageView ivTitle,
      @NonNull PAGView pagView1, @NonNull PAGView pagView2, @NonNull PAGView pagView3) {
    this.rootView = rootView;
    this.cardChallenge = cardChallenge;
    this.cardDub = cardDub;
    this.cardPicbook = cardPicbook;
    this.ivTitle = ivTitle;
    this.pagView1 = pagView1;
    this.pagView2 = pagView2;
    this.pagView3 = pagView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtFragmentPicbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtFragmentPicbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rt_fragment_picbook, parent, false);
    // With attachToParent true, a null parent fails here with NullPointerException before any view
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtFragmentPicbookBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break jumps straight past the constructor call to the throw, so a partly bound object is
    // never created.
    missingId: {
      id = R.id.card_challenge;
      DetailCardItemView cardChallenge = rootView.findViewById(id);
      if (cardChallenge == null) {
        break missingId;
      }

      id = R.id.card_dub;
      DetailCardItemView cardDub = rootView.findViewById(id);
      if (cardDub == null) {
        break missingId;
      }

      id = R.id.card_picbook;
      DetailCardItemView cardPicbook = rootView.findViewById(id);
      if (cardPicbook == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.pagView_1;
      PAGView pagView1 = rootView.findViewById(id);
      if (pagView1 == null) {
        break missingId;
      }

      id = R.id.pagView_2;
      PAGView pagView2 = rootView.findViewById(id);
      if (pagView2 == null) {
        break missingId;
      }

      id = R.id.pagView_3;
      PAGView pagView3 = rootView.findViewById(id);
      if (pagView3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RtFragmentPicbookBinding((ConstraintLayout) rootView, cardChallenge, cardDub,
          cardPicbook, ivTitle, pagView1, pagView2, pagView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message names only the first missing view; other absent views would be
    // reported one at a time as each is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
