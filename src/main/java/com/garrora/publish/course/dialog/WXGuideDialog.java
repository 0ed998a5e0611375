/*
 * A Dialog subclass showing a guide image taken from configDataBean.Image, with a close icon and a
 * "go" area. Orientation decides which of the two close icons is visible. Tapping "go" dismisses
 * the dialog, then either calls the registered OnGotoActionListener or, when none is set, hands
 * the config to DiversionUtils.doJumpWxOrH5.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.ConfigDataBean;
import com.garrora.publish.course.utils.DiversionUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class WXGuideDialog extends BaseDialog implements View.OnClickListener {


    private LinearLayout llGoto;

    private AppCompatImageView ivBottomClose;

    private AppCompatImageView ivRightClose;

    public AppCompatImageView ivBackground;

    private Context context;

    private OnGotoActionListener mOnGotoActionListener;

    /**
     * Optional; when set, it replaces the default jump done on the "go" tap.
     */
    public void setOnSelectActionListener(OnGotoActionListener onSelectActionListener){
        this.mOnGotoActionListener = onSelectActionListener;
    }

    /**
     * initView runs before the fields are assigned, but it only reads its parameters. onClick
     * reads context and configDataBean later, after both are set.
     */
    public WXGuideDialog(@NonNull Context context, boolean isLandScape, ConfigDataBean configDataBean) {
        super(context);
        initView(context,isLandScape,configDataBean);
        this.context = context;
        this.configDataBean = configDataBean;
    }

    private void initView(Context context, boolean isLandScape, ConfigDataBean configDataBean) {
        setContentView(R.layout.main_dialog_wx_guide);
        Window window    = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Spans the screen width, sizes height to the content and centers the window.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
        }
        ivBottomClose = findViewById(R.id.iv_close_bottom);
        ivRightClose = findViewById(R.id.iv_close_right);
        // Landscape shows the right-hand close icon; portrait shows the bottom one.
        if (isLandScape){
            ivBottomClose.setVisibility(View.GONE);
            ivRightClose.setVisibility(View.VISIBLE);
        }else{
            ivBottomClose.setVisibility(View.VISIBLE);
            ivRightClose.setVisibility(View.GONE);
        }
        ivBackground = findViewById(R.id.iv_background);
        llGoto = findViewById(R.id.ll_go_to_get);
        ivBottomClose.setOnClickListener(this);
        ivRightClose.setOnClickListener(this);
        llGoto.setOnClickListener(this);
        // configDataBean is dereferenced here, so it must not be null.
        ImageLoadingUtil.loadImg(context,configDataBean.Image,ivBackground);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_bottom){
            dismiss();
        }else if (view.getId() == R.id.iv_close_right){
            dismiss();
        }else if (view.getId() == R.id.ll_go_to_get){
            // Dismisses before acting, so the dialog is already gone when the listener or the jump
            // runs.
            dismiss();
            if (null!=mOnGotoActionListener){
                mOnGotoActionListener.onSelectSubmit();
            }else{
                DiversionUtils.doJumpWxOrH5(context,configDataBean);
            }

        }
    }

    /**
     * Set in the constructor and read only by the "go" branch of onClick.
     */
    private ConfigDataBean configDataBean;

    /**
     * Lets a caller take over what the "go" tap does.
     */
    public interface OnGotoActionListener{
        void onSelectSubmit();
    }

}
