/*
 * Binds the close button and record text of the ssw_photo_take_top layout, inflated directly into
 * a caller-supplied parent that then acts as root. bind checks btn_close, then tv_record, and
 * throws naming whichever is absent first.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrora.ssw.lib.R;
import com.garrora.tiku.roundview.RoundTextView;

public final class SswPhotoTakeTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RoundTextView tvRecord;

  private SswPhotoTakeTopBinding(@NonNull View rootView, @NonNull ImageView btnClose,
      @NonNull RoundTextView tvRecord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoTakeTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: the inflated views are attached to parent, so parent is what
    // bind must search.
    inflater.inflate(R.layout.ssw_photo_take_top, parent);
    return bind(parent);
  }

  @NonNull
  public static SswPhotoTakeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_record;
      RoundTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      return new SswPhotoTakeTopBinding(rootView, btnClose, tvRecord);
    }
    // If both views are missing, only btn_close is reported, since the first failed lookup ends
    // the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
