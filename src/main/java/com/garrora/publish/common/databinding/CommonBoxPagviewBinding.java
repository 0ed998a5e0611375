/*
 * Wraps the views of the common_box_pagview layout in typed fields so callers do not repeat id
 * lookups. Both inflate methods inflate the layout, optionally add it to a parent and then call
 * bind. Callers that already hold an inflated root can call bind directly. Bind checks each
 * required child in a fixed order and only builds the holder when all of them are present.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

import org.libpag.PAGView;

public final class CommonBoxPagviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxPagParentView;

  @NonNull
  public final ImageView ivBoxBg;

  @NonNull
  public final PAGView ivHlBg;

  @NonNull
  public final View lineY;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private CommonBoxPagviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxPagParentView, @NonNull ImageView ivBoxBg,
      @NonNull PAGView ivHlBg, @NonNull View lineY, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.boxPagParentView = boxPagParentView;
    this.ivBoxBg = ivBoxBg;
    this.ivHlBg = ivHlBg;
    this.lineY = lineY;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBoxPagviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBoxPagviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching, when
    // asked for, happens on the next line. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.common_box_pagview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBoxPagviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself serves as the parent view, so no lookup is made for it; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout boxPagParentView = (ConstraintLayout) rootView;

      id = R.id.iv_box_bg;
      ImageView ivBoxBg = rootView.findViewById(id);
      if (ivBoxBg == null) {
        break missingId;
      }

      id = R.id.iv_hl_bg;
      PAGView ivHlBg = rootView.findViewById(id);
      if (ivHlBg == null) {
        break missingId;
      }

      id = R.id.lineY;
      View lineY = rootView.findViewById(id);
      if (lineY == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new CommonBoxPagviewBinding((ConstraintLayout) rootView, boxPagParentView, ivBoxBg,
          ivHlBg, lineY, tvSubmit);
    }
    // Reached only through a break, so id holds the first lookup that failed: for example, a
    // missing PAGView leaves R.id.iv_hl_bg, which getResourceName turns into a package:id/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
