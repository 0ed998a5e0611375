/*
 * Binds one chapter row layout. It inflates the layout unattached, adds it to a parent if asked,
 * and then has bind find six child views in order: cover, finish icon, head, lock, chapter name
 * and last-read marker. The first id that cannot be found stops bind with a NullPointerException
 * that names it. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkMobiaidsDetailChapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Only bind calls this, after all six lookups have succeeded, so every field is non-null.
   */
  private MkMobiaidsDetailChapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView corver, @NonNull ImageView finishIcon, @NonNull ImageView head,
      @NonNull ImageView lock, @NonNull TextView tvChapterName, @NonNull ImageView viewLastRead) {
    this.rootView = rootView;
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
  public static MkMobiaidsDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobiaidsDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the row's own root, which bind
    // needs. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.mk_mobiaids_detail_chapter_item, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobiaidsDetailChapterItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The id is set before each lookup, so a break carries the missing view's id out to the
    // message below.
    missingId: {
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

      // Casting the root throws a ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new MkMobiaidsDetailChapterItemBinding((ConstraintLayout) rootView, corver, finishIcon,
          head, lock, tvChapterName, viewLastRead);
    }
    // getResourceName gives the readable name of the id, so the error shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
