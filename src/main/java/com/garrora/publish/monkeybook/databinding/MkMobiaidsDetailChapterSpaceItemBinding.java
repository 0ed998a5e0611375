/*
 * Binds a spacer row layout that exposes no child views. inflate adds the view to a parent only if
 * asked, and bind simply wraps the root, which must be a LinearLayoutCompat.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkMobiaidsDetailChapterSpaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private MkMobiaidsDetailChapterSpaceItemBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobiaidsDetailChapterSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobiaidsDetailChapterSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_mobiaids_detail_chapter_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobiaidsDetailChapterSpaceItemBinding bind(@NonNull View rootView) {
    // With no child lookups here, this explicit check is the only thing that rejects a null root
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here.
    return new MkMobiaidsDetailChapterSpaceItemBinding((LinearLayoutCompat) rootView);
  }
}
