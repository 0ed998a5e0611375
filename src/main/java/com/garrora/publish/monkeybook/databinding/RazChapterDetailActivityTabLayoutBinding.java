/*
 * Holds typed references to the raz_chapter_detail_activity_tab_layout views, built either by
 * inflating that layout or by binding an existing tree. bind looks up the two icons and two
 * guidelines by id, throws on the first one missing, and takes the root itself as topTabLayout.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class RazChapterDetailActivityTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnimIcon;

  @NonNull
  public final ImageView ivMusicIcon;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final Guideline line2;

  /**
   * Always the same object as rootView, taken by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout topTabLayout;

  private RazChapterDetailActivityTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimIcon, @NonNull ImageView ivMusicIcon, @NonNull Guideline line1,
      @NonNull Guideline line2, @NonNull ConstraintLayout topTabLayout) {
    this.rootView = rootView;
    this.ivAnimIcon = ivAnimIcon;
    this.ivMusicIcon = ivMusicIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.topTabLayout = topTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazChapterDetailActivityTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterDetailActivityTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, as in the other binding; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.raz_chapter_detail_activity_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazChapterDetailActivityTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_anim_icon;
      ImageView ivAnimIcon = rootView.findViewById(id);
      if (ivAnimIcon == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      ImageView ivMusicIcon = rootView.findViewById(id);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // There is no findViewById here because the root is reused, so this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout topTabLayout = (ConstraintLayout) rootView;

      return new RazChapterDetailActivityTabLayoutBinding((ConstraintLayout) rootView, ivAnimIcon,
          ivMusicIcon, line1, line2, topTabLayout);
    }
    // Reached only after a break; id then names the first of the four lookups that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
