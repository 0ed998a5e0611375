/*
 * Wraps the main_scanpdf_item layout and exposes its cover_rl and item_pic children as typed
 * fields. inflate creates the layout and hands the root to bind. bind finds both children by ID
 * and throws a NullPointerException naming the first one it cannot find. The root must be a
 * ConstraintLayout, because bind casts it to that type before building the holder.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * A view binding for the resource main_scanpdf_item.xml.
 *
 */
public final class MainScanpdfItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout coverRl;

  @NonNull
  public final ImageView itemPic;

  private MainScanpdfItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout coverRl, @NonNull ImageView itemPic) {
    this.rootView = rootView;
    this.coverRl = coverRl;
    this.itemPic = itemPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScanpdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScanpdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching goes through addView so the returned
    // binding wraps the item root. A true attachToParent with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_scanpdf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScanpdfItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the shared error path, where id still holds the ID
    // that failed.
    missingId: {
      // cover_rl is checked before item_pic, so if both are absent the message names cover_rl.
      id = R.id.cover_rl;
      RelativeLayout coverRl = (RelativeLayout) rootView.findViewById(id);
      if (coverRl == null) {
        break missingId;
      }

      id = R.id.item_pic;
      ImageView itemPic = (ImageView) rootView.findViewById(id);
      if (itemPic == null) {
        break missingId;
      }

      return new MainScanpdfItemBinding((ConstraintLayout) rootView, coverRl, itemPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
