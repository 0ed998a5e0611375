/*
 * Binds the title bar layout's back image, divider view and title text to typed fields. inflate
 * adds the layout's views straight into the given parent and then passes that parent to bind, so
 * the parent becomes the binding's root. bind throws a NullPointerException naming the first
 * required id it cannot find.
 */
package com.garrora.tiku.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrora.tiku.widget.R;

import java.util.Objects;

public final class WidgetTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView viewTitle;

  private WidgetTitleViewBinding(@NonNull View rootView, @NonNull ImageView viewBack,
      @NonNull View viewLine, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewBack = viewBack;
    this.viewLine = viewLine;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind must
    // search parent rather than a separate new view.
    inflater.inflate(R.layout.widget_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves the id of the first
    // missing view for getResourceName to put in the exception message.
    missingId: {
      id = R.id.viewBack;
      ImageView viewBack = (ImageView) rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = (TextView) rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      return new WidgetTitleViewBinding(rootView, viewBack, viewLine, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
