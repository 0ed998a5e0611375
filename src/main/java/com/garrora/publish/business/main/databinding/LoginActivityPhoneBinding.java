/*
 * Binds the login_activity_phone layout to typed references for its ConstraintLayout root and ten
 * children: two EditText inputs, an ImageView, a plain spacing View and six TextViews. inflate
 * builds the tree and passes its root to bind, which resolves the children one at a time in
 * declaration order and throws at the first that is absent. The resulting holder is immutable, so
 * its references stay valid only as long as that one view tree is in use.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class LoginActivityPhoneBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, so the view with this ID may be a TextView or any subclass of it.
     */
    @NonNull
    public final TextView btnLoginSendVerifyCode;

    @NonNull
    public final ImageView clearPhone;

    /**
     * EditText fields let callers read and change the entered text directly, with no cast.
     */
    @NonNull
    public final EditText inputPhoneNumber;

    @NonNull
    public final EditText inputVerification;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView loginPhoneCodeVerify;

    @NonNull
    public final TextView loginTypeDirect;

    @NonNull
    public final TextView phoneDetails;

    /**
     * Bound as a plain View, so any view class in the layout under this ID satisfies the lookup.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final TextView touristLogin;

    private LoginActivityPhoneBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView btnLoginSendVerifyCode,
                                      @NonNull ImageView clearPhone,
                                      @NonNull EditText inputPhoneNumber,
                                      @NonNull EditText inputVerification,
                                      @NonNull TextView loginButton,
                                      @NonNull TextView loginPhoneCodeVerify,
                                      @NonNull TextView loginTypeDirect,
                                      @NonNull TextView phoneDetails,
                                      @NonNull View spaceView,
                                      @NonNull TextView touristLogin) {
        this.rootView = rootView;
        this.btnLoginSendVerifyCode = btnLoginSendVerifyCode;
        this.clearPhone = clearPhone;
        this.inputPhoneNumber = inputPhoneNumber;
        this.inputVerification = inputVerification;
        this.loginButton = loginButton;
        this.loginPhoneCodeVerify = loginPhoneCodeVerify;
        this.loginTypeDirect = loginTypeDirect;
        this.phoneDetails = phoneDetails;
        this.spaceView = spaceView;
        this.touristLogin = touristLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed so the returned view is this layout's root; a true attachToParent
        // then attaches it by hand, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.login_activity_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityPhoneBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the ten lookups, so on a break it holds the first
        // missing ID; views later in the order are never checked once one fails.
        int id;
        missingId:
        {
            id = R.id.btn_login_send_verify_code;
            TextView btnLoginSendVerifyCode = rootView.findViewById(id);
            if (btnLoginSendVerifyCode == null) {
                break missingId;
            }

            id = R.id.clearPhone;
            ImageView clearPhone = rootView.findViewById(id);
            if (clearPhone == null) {
                break missingId;
            }

            id = R.id.input_phone_number;
            // If the view found under this ID is not an EditText, this assignment throws
            // ClassCastException instead of taking the missing-view branch.
            EditText inputPhoneNumber = rootView.findViewById(id);
            if (inputPhoneNumber == null) {
                break missingId;
            }

            id = R.id.input_verification;
            EditText inputVerification = rootView.findViewById(id);
            if (inputVerification == null) {
                break missingId;
            }

            id = R.id.login_button;
            TextView loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_phone_code_verify;
            TextView loginPhoneCodeVerify = rootView.findViewById(id);
            if (loginPhoneCodeVerify == null) {
                break missingId;
            }

            id = R.id.login_type_direct;
            TextView loginTypeDirect = rootView.findViewById(id);
            if (loginTypeDirect == null) {
                break missingId;
            }

            id = R.id.phone_details;
            TextView phoneDetails = rootView.findViewById(id);
            if (phoneDetails == null) {
                break missingId;
            }

            id = R.id.spaceView;
            // Any View subclass passes here, so this lookup fails only when the ID is absent from
            // the tree.
            View spaceView = rootView.findViewById(id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.touristLogin;
            TextView touristLogin = rootView.findViewById(id);
            if (touristLogin == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded; arguments follow the constructor's
            // parameter order, and the root must be a ConstraintLayout for the cast.
            return new LoginActivityPhoneBinding((ConstraintLayout) rootView, btnLoginSendVerifyCode,
                    clearPhone, inputPhoneNumber, inputVerification, loginButton, loginPhoneCodeVerify,
                    loginTypeDirect, phoneDetails, spaceView, touristLogin);
        }
        // Resolves the failing ID to its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
