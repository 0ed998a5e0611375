/*
 * Binds the views of the lib_pay_activity_pay_test layout to typed fields. inflate builds the view
 * tree from the layout and hands its root to bind, which looks up the two buttons by id and stores
 * them with the root LinearLayout.
 */
package com.garrora.publish.lib.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.lib.pay.R;

public final class LibPayActivityPayTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button payAli;

  @NonNull
  public final Button payWechat;

  private LibPayActivityPayTestBinding(@NonNull LinearLayout rootView, @NonNull Button payAli,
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
  public static LibPayActivityPayTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibPayActivityPayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always receives the layout's own
    // root rather than the parent; passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_pay_activity_pay_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibPayActivityPayTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves id
    // on the first missing view, whose resource name goes into the exception.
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

      // The cast expects the layout's root element to be a LinearLayout.
      return new LibPayActivityPayTestBinding((LinearLayout) rootView, payAli, payWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
