package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

/**
 * A view binding class for the layout {@code xt_main_chapter_reommend_layout.xml}. Provides access to the
 * view hierarchy with type-safe references to views that have an ID or ID_NONE, known as "view
 * binding."
 * <p>
 * <strong>Note:</strong> the presence of ID_NONE in layout files means that not all views will be
 * accessible through this binding. The root view can always be accessed through
 * {@link #getRoot()}.
 */
public final class XtMainChapterReommendLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final RecyclerView itemRecyclerView;

  public final TextView itemTitle;

  private XtMainChapterReommendLayoutBinding(LinearLayoutCompat rootView,
      RecyclerView itemRecyclerView, TextView itemTitle) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
    this.itemTitle = itemTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource. This value must be
   * non-null.
   */

  public static XtMainChapterReommendLayoutBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource.  This value must be
   * non-null.
   *
   * Set {@code true} to
   * attach to {@code root} during inflation lifecycle.
   */

  public static XtMainChapterReommendLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the returned view is this layout's root rather than the
    // parent; attaching is done separately below and needs a non-null root.
    View view = inflater.inflate(R.layout.xt_main_chapter_reommend_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the provided {@code root}.
   */

  public static XtMainChapterReommendLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // item_recyclerView is checked before item_title, so if both are missing only
    // item_recyclerView is reported.
    missingId: {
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

      // The root must be a LinearLayoutCompat, otherwise ClassCastException is thrown.
      return new XtMainChapterReommendLayoutBinding((LinearLayoutCompat) rootView, itemRecyclerView,
          itemTitle);
    }
    // An id unknown to the resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
