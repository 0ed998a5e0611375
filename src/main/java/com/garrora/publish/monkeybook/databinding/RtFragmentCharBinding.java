/*
 * Binds a layout holding four DetailCardItemView cards, a title image and four PAGView animation
 * views, all kept as final fields next to the ConstraintLayout root. inflate reads the layout
 * resource, optionally adds the root to a parent, and hands the tree to bind. bind looks the nine
 * views up in a fixed order and builds the object only once each is found. The first missing id
 * stops the lookup and raises an exception naming that id.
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

public final class RtFragmentCharBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailCardItemView cardLook;

  @NonNull
  public final DetailCardItemView cardPlay;

  @NonNull
  public final DetailCardItemView cardRead;

  @NonNull
  public final DetailCardItemView cardWrite;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final PAGView pagView1;

  @NonNull
  public final PAGView pagView2;

  @NonNull
  public final PAGView pagView3;

  @NonNull
  public final PAGView pagView4;

  /**
   * Each argument has already been null-checked by bind, the only caller of this private
   * constructor.
   */
  private RtFragmentCharBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailCardItemView cardLook, @NonNull DetailCardItemView cardPlay,
      @NonNull DetailCardItemView cardRead, @NonNull DetailCardItemView cardWrite,
      @NonNull ImageView ivTitle, @NonNull PAGView pagView1, @NonNull PAGView pagView2,
      @NonNull PAGView pagView3, @NonNull PAGView pagView4) {
    this.rootView = rootView;
    this.cardLook = cardLook;
    this.cardPlay = cardPlay;
    this.cardRead = cardRead;
    this.cardWrite = cardWrite;
    this.ivTitle = ivTitle;
    this.pagView1 = pagView1;
    this.pagView2 = pagView2;
    this.pagView3 = pagView3;
    this.pagView4 = pagView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtFragmentCharBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to anything and its layout
    // params are not built for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtFragmentCharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; attachment
    // happens separately so that bind always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.rt_fragment_char, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtFragmentCharBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and a break skips every later one. For example, if
    // card_look and card_play are found but card_read is not, id still holds R.id.card_read at the
    // break, so the message names card_read and the four views after it are never searched.
    missingId: {
      id = R.id.card_look;
      DetailCardItemView cardLook = rootView.findViewById(id);
      if (cardLook == null) {
        break missingId;
      }

      id = R.id.card_play;
      DetailCardItemView cardPlay = rootView.findViewById(id);
      if (cardPlay == null) {
        break missingId;
      }

      id = R.id.card_read;
      DetailCardItemView cardRead = rootView.findViewById(id);
      if (cardRead == null) {
        break missingId;
      }

      id = R.id.card_write;
      DetailCardItemView cardWrite = rootView.findViewById(id);
      if (cardWrite == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.pagView_1;
      // findViewById's result is cast to the declared local type, so a view with this id that is
      // not a PAGView fails with ClassCastException rather than reaching the null check.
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

      id = R.id.pagView_4;
      PAGView pagView4 = rootView.findViewById(id);
      if (pagView4 == null) {
        break missingId;
      }

      return new RtFragmentCharBinding((ConstraintLayout) rootView, cardLook, cardPlay, cardRead,
          cardWrite, ivTitle, pagView1, pagView2, pagView3, pagView4);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
