/*
 * Wraps the inflated policy layout and keeps typed references to its check box and agreement text
 * view. Both inflate overloads end in bind, which looks up each child by id once and throws if one
 * is absent. All fields are final, so the references stay tied to the one view tree they were
 * found in.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class LoginCommonViewPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbIsAgree;

  @NonNull
  public final TextView tvAgreementText;

  private LoginCommonViewPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbIsAgree, @NonNull TextView tvAgreementText) {
    this.rootView = rootView;
    this.cbIsAgree = cbIsAgree;
    this.tvAgreementText = tvAgreementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCommonViewPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCommonViewPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; a given parent
    // still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.login_common_view_policy, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCommonViewPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cbIsAgree;
      CheckBox cbIsAgree = rootView.findViewById(id);
      if (cbIsAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreementText;
      TextView tvAgreementText = rootView.findViewById(id);
      if (tvAgreementText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a ConstraintLayout.
      return new LoginCommonViewPolicyBinding((ConstraintLayout) rootView, cbIsAgree,
          tvAgreementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
