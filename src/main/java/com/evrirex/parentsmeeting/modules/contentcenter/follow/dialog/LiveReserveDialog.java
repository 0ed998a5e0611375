/*
 * An alert dialog that asks the user to confirm or cancel a live reservation. It inflates its own
 * layout and sizes the content box for tablets or phones. Its two text buttons forward the choice
 * to an OnLiveReserveListener. Each button closes the dialog only when a listener is set; with
 * none set, a tap does nothing and the dialog stays open.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.dialog;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class LiveReserveDialog extends BaseAlertDialog {


    /**
     * Read when a button is tapped, not when the layout is built. It can therefore be set after
     * construction, as long as that happens before the user taps.
     */
    private OnLiveReserveListener onLiveReserveListener;
    TextView vPrivacyVerify;
    TextView vPrivacyCancel;

    public void setOnLiveReserveListener(OnLiveReserveListener onLiveReserveListener) {
        this.onLiveReserveListener = onLiveReserveListener;
    }


    public LiveReserveDialog(Activity context, Application application, boolean isPortrait) {
        super(context, application, isPortrait);
    }

    @Override
    protected View initDialogLayout(int isPortrait) {
        View inflate = mInflater.inflate(R.layout.layout_live_booking, null);

        LinearLayout llContent = inflate.findViewById(R.id.ll_content);
        // The cast assumes the layout gives ll_content FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        // Tablets get a fixed box of 308×194 dp. Other devices get full width, with the height
        // following the content.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            int width = XesDensityUtils.dp2px(308);
            int height = XesDensityUtils.dp2px(194);

            layoutParams.width = width;
            layoutParams.height = height;
        } else {

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }
        // Sets the params again so the changed width and height are applied.
        llContent.setLayoutParams(layoutParams);
        vPrivacyVerify = inflate.findViewById(R.id.rl_splash_seconde_privacy_verify);
        vPrivacyCancel = inflate.findViewById(R.id.rl_splash_second_privacy_cancel);

        vPrivacyVerify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener's onLiveReserve is called first, then cancelDialog closes the
                // dialog.
                if (onLiveReserveListener != null) {
                    onLiveReserveListener.onLiveReserve();
                    cancelDialog();
                }
            }
        });
        vPrivacyCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as the confirm button, but onCancel is reported.
                if (onLiveReserveListener != null) {
                    onLiveReserveListener.onCancel();
                    cancelDialog();
                }

            }
        });
        return inflate;
    }

    public interface OnLiveReserveListener {
        void onLiveReserve();
        void onCancel();
    }
}
