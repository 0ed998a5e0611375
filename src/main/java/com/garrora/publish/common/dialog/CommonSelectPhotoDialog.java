package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garrora.publish.common.R;

/**
 * Bottom sheet for picking an avatar: camera (left action), album (right action) or cancel.
 * The listener decides whether the sheet closes; cancel closes it without telling the listener.
 */
public class CommonSelectPhotoDialog extends BaseDialog implements View.OnClickListener {

    private final BaseCommonActionListener mBaseCommonActionListener;

    public CommonSelectPhotoDialog(Context context, BaseCommonActionListener baseCommonActionListener) {
        super(context);
        this.mBaseCommonActionListener = baseCommonActionListener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.common_dialog_photo_select);
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            if (null != lp) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                win.setAttributes(lp);
            }
        }
        findViewById(R.id.take_photo_tv).setOnClickListener(this);
        findViewById(R.id.select_from_album_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_tv) {
            dismiss();
        } else if (view.getId() == R.id.take_photo_tv) {
            if (mBaseCommonActionListener != null) {
                mBaseCommonActionListener.onClickLeft(this);
            }
        } else if (view.getId() == R.id.select_from_album_tv) {
            if (mBaseCommonActionListener != null) {
                mBaseCommonActionListener.onClickRight(this);
            }
        }
    }
}
