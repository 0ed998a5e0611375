/*
 * Base for pagers shown in a BlurPopupWindow at an anchor view. initView inflates the subclass
 * layout when getLayoutId is above -1, passes mView to initViewImpl, and then wires tvClose, so a
 * subclass must assign tvClose inside initViewImpl for the close button to work. Each show call
 * builds a new popup and needs mContext to be an Activity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

/**
 * 可以提供一个背景模糊层的Pager。
 * 子类将关闭按钮赋值给tvClose，点击即可关闭背景层。
 */
public abstract class CourseBlurPager extends BasePager {

    public CourseBlurPager(Context context) {
        super(context);
    }

    protected TextView tvClose;

    public BlurPopupWindow mPopup;

    @Override
    public View initView() {
        int layoutId = getLayoutId();
        if (layoutId > -1) {
            mView = View.inflate(mContext, layoutId, null);
        }
        initViewImpl(mView);
        if (tvClose != null) {
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onDismiss is called here after dismissing the popup, and it is still called
                    // when mPopup is null.
                    if (mPopup != null) {
                        mPopup.dismiss();
                    }
                    onDismiss();
                }
            });
        }
        return mView;
    }

    public void show(View anchor) {
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(anchor);
    }

    public void show(View anchor, int heightCalculate) {
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1, heightCalculate)
                .setContentView(mView)
                .show(anchor);
    }

    protected void onDismiss() {

    }

    protected abstract int getLayoutId();

    protected abstract void initViewImpl(View view);
}
