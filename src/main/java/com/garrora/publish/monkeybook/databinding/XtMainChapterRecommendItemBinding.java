package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

/**
 * A view binding class for the layout {@code xt_main_chapter_recommend_item.xml}. Provides access to the
 * view hierarchy with type-safe references to views that have an ID or ID_NONE, known as "view
 * binding."
 * <p>
 * <strong>Note:</strong> the presence of ID_NONE in layout files means that not all views will be
 * accessible through this binding. The root view can always be accessed through
 * {@link #getRoot()}.
 */
public final class XtMainChapterRecommendItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivImg;

  private XtMainChapterRecommendItemBinding(ConstraintLayout rootView, ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource. This value must be
   * non-null.
   */

  public static XtMainChapterRecommendItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource.  This value must be
   * non-null.
   *
   * Set {@code true} to
   * attach to {@code root} during inflation lifecycle.
   */

  public static XtMainChapterRecommendItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is never forwarded to the inflater, so bind always receives the layout root; a
    // null root with attachToRoot true fails at addView.
    View view = inflater.inflate(R.layout.xt_main_chapter_recommend_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the provided {@code root}.
   */

  public static XtMainChapterRecommendItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only iv_img is required; if it is absent the block is left with its id for the error
    // message.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new XtMainChapterRecommendItemBinding((ConstraintLayout) rootView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
