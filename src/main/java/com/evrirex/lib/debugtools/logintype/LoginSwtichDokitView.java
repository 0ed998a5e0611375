/*
 * Shows a floating view with two radio buttons for the login type: the first stores true through
 * LoginTypeUtils and the second stores false. Each change is also passed to the
 * LoginSwtichCallBack registered on DebugTools, and the close text detaches the view.
 */
package com.evrirex.lib.debugtools.logintype;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.didichuxing.doraemonkit.ui.base.AbsDokitView;
import com.didichuxing.doraemonkit.ui.base.DokitViewLayoutParams;
import com.didichuxing.doraemonkit.ui.base.DokitViewManager;
import com.evrirex.lib.debugtools.DebugTools;
import com.evrirex.lib.debugtools.R;
import com.evrirex.lib.debugtools.interfaces.LoginSwtichCallBack;

/**
 * @description : 这是LoginSwtichDokitView
 */
public class LoginSwtichDokitView extends AbsDokitView {
    /**
     * Saved in onCreate and used by the listeners to read and write the login type.
     */
    private Context mContext;

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(Context context, FrameLayout frameLayout) {
        // Inflated without attaching, since the view is returned for the caller to add.
        return LayoutInflater.from(context).inflate(R.layout.dk_login_switch, frameLayout, false);
    }

    @Override
    public void onViewCreated(FrameLayout frameLayout) {
        TextView tvClose = findViewById(R.id.tv_close);

        RadioButton mRadioBtn1 = findViewById(R.id.radio_btn_1);
        RadioButton mRadioBtn2 = findViewById(R.id.radio_btn_2);
        // The stored state is restored before the listeners are attached, so opening the view
        // neither writes it back nor calls the registered callback.
        if (LoginTypeUtils.isDebugLogin(mContext)) {
            mRadioBtn1.setChecked(true);
        } else {
            mRadioBtn2.setChecked(true);
        }
        mRadioBtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the newly checked button acts, so an unchecked event neither stores nor
                // notifies.
                if (b) {
                    LoginTypeUtils.setLoginType(mContext, true);
                    // Looked up when the change happens, so a callback registered after the view
                    // opened is still called.
                    LoginSwtichCallBack loginSwtichCallBack = DebugTools.getInstance().getLoginSwtichCallBack();
                    if (loginSwtichCallBack != null) {
                        loginSwtichCallBack.onSwtich(true);
                    }
                }
            }
        });
        mRadioBtn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Same steps as the first button, storing and reporting false.
                    LoginTypeUtils.setLoginType(mContext, false);
                    LoginSwtichCallBack loginSwtichCallBack = DebugTools.getInstance().getLoginSwtichCallBack();
                    if (loginSwtichCallBack != null) {
                        loginSwtichCallBack.onSwtich(false);
                    }

                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this view through the DokitViewManager that attached it.
                DokitViewManager.getInstance().detach(LoginSwtichDokitView.this);
            }
        });

    }

    @Override
    public void initDokitViewLayoutParams(DokitViewLayoutParams dokitViewLayoutParams) {
        // The view takes its content size and is centered.
        dokitViewLayoutParams.width = DokitViewLayoutParams.WRAP_CONTENT;
        dokitViewLayoutParams.height = DokitViewLayoutParams.WRAP_CONTENT;
        dokitViewLayoutParams.gravity = Gravity.CENTER;
    }
}
