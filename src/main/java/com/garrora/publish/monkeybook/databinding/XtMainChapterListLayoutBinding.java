package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

/**
 * A view binding class for the layout {@code xt_main_chapter_list_layout.xml}. Provides access to the
 * view hierarchy with type-safe references to views that have an ID or ID_NONE, known as "view
 * binding."
 * <p>
 * <strong>Note:</strong> the presence of ID_NONE in layout files means that not all views will be
 * accessible through this binding. The root view can always be accessed through
 * {@link #getRoot()}.
 */
public final class XtMainChapterListLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView itemImgBg;

  public final RecyclerView itemRecyclerView;

  public final TextView itemTitle;

  private XtMainChapterListLayoutBinding(FrameLayout rootView, ImageView itemImgBg,
      RecyclerView itemRecyclerView, TextView itemTitle) {
    this.rootView = rootView;
    this.itemImgBg = itemImgBg;
    this.itemRecyclerView = itemRecyclerView;
    this.itemTitle = itemTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource. This value must be
   * non-null.
   */

  public static XtMainChapterListLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent, so the layout's own root params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource.  This value must be
   * non-null.
   *
   * Set {@code true} to
   * attach to {@code root} during inflation lifecycle.
   */

  public static XtMainChapterListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself, then
    // adds it by hand; root still supplies layout params. Passing true with a null root throws
    // NullPointerException at addView.
    View view = inflater.inflate(R.layout.xt_main_chapter_list_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the provided {@code root}.
   */

  public static XtMainChapterListLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in declaration order; the first missing one breaks out with its id, so
    // the exception names only that view.
    missingId: {
      id = R.id.item_img_bg;
      ImageView itemImgBg = rootView.findViewById(id);
      if (itemImgBg == null) {
        break missingId;
      }

      id = R.id.item_recyclerView;
      RecyclerView itemRecyclerView = rootView.findViewById(id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new XtMainChapterListLayoutBinding((FrameLayout) rootView, itemImgBg,
          itemRecyclerView, itemTitle);
    }
    // getResourceName throws Resources.NotFoundException for an id absent from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
