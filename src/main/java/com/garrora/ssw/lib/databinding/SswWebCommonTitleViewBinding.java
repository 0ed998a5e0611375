/*
 * Binds the five views of the ssw_web_common_title_view layout, namely back and close images, a
 * plain line view, a right-side text and a title text, onto a caller-supplied parent that serves
 * as root. inflate adds the layout's views to parent and binds parent; bind can also be called on
 * a parent that already holds these views, without inflating again.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;

public final class SswWebCommonTitleViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, so getRoot returns a view the
   * caller owns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final ImageView viewClose;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView viewRight;

  @NonNull
  public final TextView viewTitle;

  private SswWebCommonTitleViewBinding(@NonNull View rootView, @NonNull ImageView viewBack,
      @NonNull ImageView viewClose, @NonNull View viewLine, @NonNull TextView viewRight,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewBack = viewBack;
    this.viewClose = viewClose;
    this.viewLine = viewLine;
    this.viewRight = viewRight;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SswWebCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ssw_web_common_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SswWebCommonTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewBack;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewClose;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // viewLine needs only a matching ID; it is stored as plain View with no type check beyond
      // that.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewRight;
      TextView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new SswWebCommonTitleViewBinding(rootView, viewBack, viewClose, viewLine, viewRight,
          viewTitle);
    }
    // Example: if viewBack, viewClose and viewLine are found but viewRight is not, id is
    // R.id.viewRight at the break and the message ends in id/viewRight; viewTitle is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
