/*
 * Builds typed references for the view_toast layout. inflate creates the view tree and passes it
 * to bind. bind looks up the card and text views by ID and wraps them with the root, or throws
 * naming the first ID it could not find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class ViewToastBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView cvToast;

  public final TextView tvText;

  /**
   * Only bind calls this, and only after both lookups have succeeded, so neither field is ever
   * null.
   */
  private ViewToastBinding(LinearLayout rootView, CardView cvToast, TextView tvText) {
    this.rootView = rootView;
    this.cvToast = cvToast;
    this.tvText = tvText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewToastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps bind working on the layout's
    // root. Inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewToastBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cv_toast;
      CardView cvToast = rootView.findViewById(id);
      if (cvToast == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewToastBinding((LinearLayout) rootView, cvToast, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A root that is not a LinearLayout fails earlier, at the cast, with ClassCastException
    // instead of this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
