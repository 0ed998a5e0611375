/*
 * Binds the guide overlay layout, whose root is a HoleLayout, exposing three icons and a content
 * text as final fields. inflate creates the view tree detached, adds it to a parent only on
 * request, and hands it to bind. bind looks up the four children by id in order, throws naming the
 * first one absent, and otherwise builds the instance.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.view.HoleLayout;

public final class RazEvalGuideLayoutBinding implements ViewBinding {
  /**
   * Typed as HoleLayout, so getRoot returns that type rather than View, and bind's cast requires
   * the layout's root element to be one.
   */
  @NonNull
  private final HoleLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTry;

  @NonNull
  public final TextView tvContent;

  private RazEvalGuideLayoutBinding(@NonNull HoleLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClose, @NonNull ImageView ivTry, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivTry = ivTry;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HoleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazEvalGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root stands alone until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazEvalGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raz_eval_guide_layout, parent, false);
    // A null parent combined with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazEvalGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so leaving this block early keeps the failing id for the
    // error text.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_try;
      ImageView ivTry = rootView.findViewById(id);
      if (ivTry == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Cast of the root happens after the four lookups, so a non-HoleLayout root passes them and
      // then throws ClassCastException.
      return new RazEvalGuideLayoutBinding((HoleLayout) rootView, ivArrow, ivClose, ivTry,
          tvContent);
    }
    // Example: if only iv_try is missing, iv_arrow and iv_close pass, id holds iv_try's id, and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
