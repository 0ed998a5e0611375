/*
 * Binds the direct_login_dialog layout to six typed fields plus its ConstraintLayout root, one of
 * them a TypefaceTextView from the app's common views. Callers either inflate the layout here or
 * pass an existing root to bind; both end in the same lookup of every id, so a returned binding
 * always has all six views.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class DirectLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView directLoginClose;

  @NonNull
  public final TextView directLoginLogin;

  @NonNull
  public final ImageView directLoginLogo;

  /**
   * Declared as TypefaceTextView, so the view under direct_login_phone_number must be that class
   * or a subclass; a plain TextView there fails the cast in bind.
   */
  @NonNull
  public final TypefaceTextView directLoginPhoneNumber;

  @NonNull
  public final TextView loginTypeInput;

  @NonNull
  public final TextView touristLogin;

  private DirectLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView directLoginClose, @NonNull TextView directLoginLogin,
      @NonNull ImageView directLoginLogo, @NonNull TypefaceTextView directLoginPhoneNumber,
      @NonNull TextView loginTypeInput, @NonNull TextView touristLogin) {
    this.rootView = rootView;
    this.directLoginClose = directLoginClose;
    this.directLoginLogin = directLoginLogin;
    this.directLoginLogo = directLoginLogo;
    this.directLoginPhoneNumber = directLoginPhoneNumber;
    this.loginTypeInput = loginTypeInput;
    this.touristLogin = touristLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the no-parent case; attachToParent is false, so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.direct_login_dialog, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the
    // layout and not at parent; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectLoginDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.direct_login_close;
      ImageView directLoginClose = rootView.findViewById(id);
      if (directLoginClose == null) {
        break missingId;
      }

      id = R.id.direct_login_login;
      TextView directLoginLogin = rootView.findViewById(id);
      if (directLoginLogin == null) {
        break missingId;
      }

      id = R.id.direct_login_logo;
      ImageView directLoginLogo = rootView.findViewById(id);
      if (directLoginLogo == null) {
        break missingId;
      }

      id = R.id.direct_login_phone_number;
      TypefaceTextView directLoginPhoneNumber = rootView.findViewById(id);
      if (directLoginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_type_input;
      TextView loginTypeInput = rootView.findViewById(id);
      if (loginTypeInput == null) {
        break missingId;
      }

      // R.id.touristLogin must match the layout's id spelling exactly, or the lookup returns null
      // and the throw below names it.
      id = R.id.touristLogin;
      TextView touristLogin = rootView.findViewById(id);
      if (touristLogin == null) {
        break missingId;
      }

      return new DirectLoginDialogBinding((ConstraintLayout) rootView, directLoginClose,
          directLoginLogin, directLoginLogo, directLoginPhoneNumber, loginTypeInput, touristLogin);
    }
    // id still holds the last id tried, so if login_type_input is absent the message names
    // login_type_input even though touristLogin was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
