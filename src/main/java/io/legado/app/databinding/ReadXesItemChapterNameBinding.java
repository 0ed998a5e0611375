package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/**
 * Holds the views of read_xes_item_chapter_name: one chapter of an unfolded volume.
 */
public final class ReadXesItemChapterNameBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout readClChapterItem;

  public final TextView tvChapterName;

  private ReadXesItemChapterNameBinding(ConstraintLayout rootView,
      ConstraintLayout readClChapterItem, TextView tvChapterName) {
    this.rootView = rootView;
    this.readClChapterItem = readClChapterItem;
    this.tvChapterName = tvChapterName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReadXesItemChapterNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReadXesItemChapterNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_xes_item_chapter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadXesItemChapterNameBinding bind(View rootView) {
    int id;
    missingId: {
      // The chapter item is the root view itself.
      ConstraintLayout readClChapterItem = (ConstraintLayout) rootView;

      id = R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      return new ReadXesItemChapterNameBinding((ConstraintLayout) rootView, readClChapterItem,
          tvChapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
