package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evrirex.legado.page.XesReadView;
import com.evrirex.legado.ui.book.read.XesReadMenu;

import io.legado.app.R;

/**
 * Holds the views of activity_xes_book_read: the page area and the menu over it.
 */
public final class ActivityXesBookReadBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final XesReadMenu readMenu;

  public final XesReadView readView;

  private ActivityXesBookReadBinding(FrameLayout rootView, XesReadMenu readMenu,
      XesReadView readView) {
    this.rootView = rootView;
    this.readMenu = readMenu;
    this.readView = readView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityXesBookReadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityXesBookReadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xes_book_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityXesBookReadBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.read_menu;
      XesReadMenu readMenu = rootView.findViewById(id);
      if (readMenu == null) {
        break missingId;
      }

      id = R.id.read_view;
      XesReadView readView = rootView.findViewById(id);
      if (readView == null) {
        break missingId;
      }

      return new ActivityXesBookReadBinding((FrameLayout) rootView, readMenu, readView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
