package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/**
 * Holds the views of read_xes_item_chapter_list: a chapter's name, the arrow of a volume and the list
 * its chapters unfold into.
 */
public final class ReadXesItemChapterListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView readIvChapterExpand;

  public final LinearLayout readLlChapterExpand;

  public final TextView tvChapterName;

  private ReadXesItemChapterListBinding(RelativeLayout rootView, ImageView readIvChapterExpand,
      LinearLayout readLlChapterExpand, TextView tvChapterName) {
    this.rootView = rootView;
    this.readIvChapterExpand = readIvChapterExpand;
    this.readLlChapterExpand = readLlChapterExpand;
    this.tvChapterName = tvChapterName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ReadXesItemChapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReadXesItemChapterListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_xes_item_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadXesItemChapterListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.read_iv_chapter_expand;
      ImageView readIvChapterExpand = rootView.findViewById(id);
      if (readIvChapterExpand == null) {
        break missingId;
      }

      id = R.id.read_ll_chapter_expand;
      LinearLayout readLlChapterExpand = rootView.findViewById(id);
      if (readLlChapterExpand == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      return new ReadXesItemChapterListBinding((RelativeLayout) rootView, readIvChapterExpand,
          readLlChapterExpand, tvChapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
