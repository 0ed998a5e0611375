/*
 * Shows update text in a scrollable view, with an update button and a close view, and forwards
 * both clicks to one listener. The constructor inflates and wires everything, so setUpdateData can
 * be called right after construction. The dialog never dismisses itself and leaves that to the
 * listener.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

/**
 * @Description: 更新APP的dialog
 */
public class UpdateAppDialog extends BaseDialog implements View.OnClickListener {

    private View closeView;
    private TextView centerTv;
    private ImageView btnIv;

    /**
     * Null until set; while it is null, both clicks are ignored.
     */
    private UpdateAppDialogClickListener listener;

    public UpdateAppDialog(Context context) {
        super(context);
        initView();
    }

    public interface UpdateAppDialogClickListener {
        void onUpdateClick(Dialog dialog);

        void onCloseClick(Dialog dialog);
    }

    private void initView() {
        setContentView(R.layout.common_dialog_update_app);

        closeView = findViewById(R.id.dialog_upadate_app_close_view);
        centerTv = (TextView) findViewById(R.id.dialog_upadate_app_center_tv);
        centerTv.setTypeface(FontUtils.getTypefaceForDefault());
        // Lets long update text scroll inside the view instead of being cut off.
        centerTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnIv = (ImageView) findViewById(R.id.dialog_upadate_app_btn_iv);

        btnIv.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setUpdateAppDialogClickListener(UpdateAppDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any type other than 2, such as 0 or 1, makes the close view visible again, so a dialog
     * reused after type 2 gets its close view back.
     */
    public void setUpdateData(int update_type, String update_reason) {

        if (centerTv != null) {
            centerTv.setText(update_reason);
        }
        // type 2 hides the close button
        if (update_type != 2) {
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
            }
        } else {
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Matches the click by view id and passes this dialog, so the listener can dismiss it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_upadate_app_btn_iv) {
            if (listener != null) {
                listener.onUpdateClick(this);
            }
        } else if (v.getId() == R.id.dialog_upadate_app_close_view) {
            if (listener != null) {
                listener.onCloseClick(this);
            }
        }
    }
}
