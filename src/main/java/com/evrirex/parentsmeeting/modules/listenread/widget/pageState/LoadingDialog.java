/*
 * Centered loading dialog with a rotating image and an optional message. Its window size, dimming
 * and layout are set up once in the constructor, and the rotation starts each time the dialog is
 * shown.
 */
package com.evrirex.parentsmeeting.modules.listenread.widget.pageState;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.listenread.R;

public class LoadingDialog extends Dialog {

    protected LayoutInflater mInflater;

    private ImageView mImageView = null;

    private TextView mMsgTxt = null;
    /**
     * Fraction of screen width: on a 1080 px wide screen the dialog is (int)(1080 * 0.85) = 918 px
     * wide.
     */
    protected float mDialogWidth = 0.85f;
    protected boolean mIsFillHeight = false;

    /**
     * Loaded once in initDialog and restarted on every show.
     */
    private Animation operatingAnim;


    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        mInflater = LayoutInflater.from(context);
        initDialog(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        mInflater = LayoutInflater.from(context);
        initDialog(context);
    }

    /**
     * Runs from the constructor, so mDialogWidth is read here before any subclass field
     * initializers run; a subclass value assigned that way would not change the width.
     */
    private void initDialog(Context context) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * mDialogWidth);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.alpha = 1.0f; // 透明度
        // Dim is set to zero both in the attributes and on the window, so nothing behind the
        // dialog darkens.
        lp.dimAmount = 0.0f; // 黑暗度
        this.getWindow().setAttributes(lp);
        getWindow().setDimAmount(0f);
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        this.setContentView(R.layout.xrs_progressdialog);
        mImageView = (ImageView) this.findViewById(R.id.loadingImageView);
        mMsgTxt = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing at each turn.
        operatingAnim.setInterpolator(lin);
    }

    @Override
    public void show() {
        // The window is shown before the animation starts, so the image is attached when it begins
        // to rotate.
        super.show();
        if (mImageView != null) {
            mImageView.startAnimation(operatingAnim);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns the dialog so calls can be chained, for example setMessage(text).show(); the text is
     * applied only if the layout has the message view.
     */
    public LoadingDialog setMessage(String msg) {
        if (mMsgTxt != null) {
            mMsgTxt.setText(msg);
        }
        return this;
    }

}
