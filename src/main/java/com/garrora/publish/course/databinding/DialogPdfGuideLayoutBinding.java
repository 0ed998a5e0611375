/*
 * Binds the dialog_pdf_guide_layout layout, whose root is a LinearLayoutCompat, to a download
 * container, a close icon and a confirm text. The inflate overloads produce the tree and pass the
 * root to bind. bind looks up the three ids in order and builds the binding only when all are
 * present. Otherwise it throws, naming the first id it could not find.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class DialogPdfGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSure;

  /**
   * Private; only bind calls it, with views that have already been null-checked.
   */
  private DialogPdfGuideLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout downloadLayout, @NonNull ImageView ivClose, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.ivClose = ivClose;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the root is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pdf_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfGuideLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. For example, a missing iv_close leaves id at R.id.iv_close,
    // and tv_sure is never searched.
    missingId: {
      id = R.id.download_layout;
      LinearLayout downloadLayout = rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all three lookups, so another root type
      // throws ClassCastException here.
      return new DialogPdfGuideLayoutBinding((LinearLayoutCompat) rootView, downloadLayout, ivClose,
          tvSure);
    }
    // getResourceName yields the failing id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
