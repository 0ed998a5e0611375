/*
 * Binds a source row layout. It has the same six child views as a chapter row, plus a CardView
 * that is looked up first. inflate inflates the layout unattached, adds it to a parent if asked,
 * and calls bind. bind finds the seven ids in order and throws a NullPointerException naming the
 * first one that is missing. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkMobiaidsDetailSourceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageView corver;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final ImageView viewLastRead;

  /**
   * Private, so instances come only from bind, with all seven views already checked to be
   * non-null.
   */
  private MkMobiaidsDetailSourceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardLayout, @NonNull ImageView corver, @NonNull ImageView finishIcon,
      @NonNull ImageView head, @NonNull ImageView lock, @NonNull TextView tvChapterName,
      @NonNull ImageView viewLastRead) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.corver = corver;
    this.finishIcon = finishIcon;
    this.head = head;
    this.lock = lock;
    this.tvChapterName = tvChapterName;
    this.viewLastRead = viewLastRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobiaidsDetailSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobiaidsDetailSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is the row root, not the parent. That is
    // the view bind must search.
    View root = inflater.inflate(R.layout.mk_mobiaids_detail_source_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot work here, because the parent is used
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobiaidsDetailSourceItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each id is assigned before its lookup, so the first failed lookup leaves id holding that
    // view for the error message. If card_layout is absent, none of the other lookups run.
    missingId: {
      id = R.id.card_layout;
      CardView cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.corver;
      ImageView corver = rootView.findViewById(id);
      if (corver == null) {
        break missingId;
      }

      id = R.id.finishIcon;
      ImageView finishIcon = rootView.findViewById(id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.view_lastRead;
      ImageView viewLastRead = rootView.findViewById(id);
      if (viewLastRead == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other type fails with a ClassCastException
      // instead of the missing-view error.
      return new MkMobiaidsDetailSourceItemBinding((ConstraintLayout) rootView, cardLayout, corver,
          finishIcon, head, lock, tvChapterName, viewLastRead);
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
