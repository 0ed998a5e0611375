/*
 * Binds the two buttons of the common_activity_pay_test layout, whose root is a LinearLayout, to
 * typed fields. inflate builds the tree and bind looks the buttons up by id, returning the holder
 * or throwing if either one is absent.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonActivityPayTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button payAli;

  @NonNull
  public final Button payWechat;

  private CommonActivityPayTestBinding(@NonNull LinearLayout rootView, @NonNull Button payAli,
      @NonNull Button payWechat) {
    this.rootView = rootView;
    this.payAli = payAli;
    this.payWechat = payWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityPayTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityPayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is added by hand below only on request, so bind always gets
    // the layout's root, never the parent.
    View root = inflater.inflate(R.layout.common_activity_pay_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityPayTestBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.payAli;
      Button payAli = rootView.findViewById(id);
      if (payAli == null) {
        break missingId;
      }

      id = R.id.payWechat;
      Button payWechat = rootView.findViewById(id);
      if (payWechat == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CommonActivityPayTestBinding((LinearLayout) rootView, payAli, payWechat);
    }
    // If payAli is found but payWechat is not, id is R.id.payWechat here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
