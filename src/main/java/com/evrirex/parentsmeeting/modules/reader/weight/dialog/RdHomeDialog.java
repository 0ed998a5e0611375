/*
 * Shows a single-image dialog from an RdSecondInfo: the first content entry's image fills the
 * background and tapping it opens that entry's scheme. The constructor inflates the layout and
 * creates the dialog; setData then loads the image, and only a successful load shows the dialog
 * and attaches the background's tap handler, while a failed load cancels it. On hosts narrower
 * than 375dp the background and close icon are scaled down once after the first layout.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.reader.R;
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RdSecondInfo;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class RdHomeDialog extends BaseAlertDialog {
    private ImageView bg;
    private ImageView ivClose;
    private RdSecondInfo secondInfo;

    /**
     * 系统级弹窗 需要传递Application
     */
    public RdHomeDialog(Context context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
        View view = initDialogLayout(0);
        createDialog(view, false);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = mInflater.inflate(R.layout.dialog_home, null);
        ivClose = view.findViewById(R.id.ivClose);
        bg = view.findViewById(R.id.bg);
        int HostPageContentWidth = getHostPageContentWidth(mContext);
        HostPageContentWidth = (int) (HostPageContentWidth * mDialogWidth);
        int screenWidth =
                (int) (375 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        // Example: at density 3, 375dp is 375 * 3 + 0.5 = 1125.5, truncated to 1125 px; a narrower
        // dialog switches to full width and scales its contents.
        if (HostPageContentWidth < screenWidth) {
            mDialogWidth = 1;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregistered first so the shrink happens once despite the relayout that
                    // setLayoutParams causes.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = mContext.getResources().getDimensionPixelSize(R.dimen.size_375dp);
                    float designWidth = width;
                    float actualWidth = view.getWidth();
                    float ratio = actualWidth / designWidth;
                    // Capped at 1, so a layout at least as wide as size_375dp keeps every value
                    // unchanged.
                    ratio = ratio > 1 ? 1 : ratio;
                    adjustMarginsAndPadding(bg, ratio);
                    adjustMarginsAndPadding(ivClose, ratio);
                }
            });
        }
        return view;
    }

    /**
     * 初始化动态计算页面布局尺寸
     */
    private void adjustMarginsAndPadding(View view, float ratio) {
        // The view's layout params must be MarginLayoutParams or the cast throws; each value is
        // multiplied by ratio and truncated.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) (layoutParams.leftMargin * ratio);
        layoutParams.topMargin = (int) (layoutParams.topMargin * ratio);
        layoutParams.rightMargin = (int) (layoutParams.rightMargin * ratio);
        layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * ratio);
        layoutParams.height = (int) (layoutParams.height * ratio);
        layoutParams.width = (int) (layoutParams.width * ratio);
        view.setLayoutParams(layoutParams);
        view.setPadding(
                (int) (view.getPaddingLeft() * ratio),
                (int) (view.getPaddingTop() * ratio),
                (int) (view.getPaddingRight() * ratio),
                (int) (view.getPaddingBottom() * ratio)
        );
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Reads secondInfo, so it must not run before setData has stored it.
        XrsBury.showBury4id(secondInfo.getLogMsg().getShowId(), JsonUtil.toJson(secondInfo.getLogMsg().getShowBusinessInfo()));
    }

    public void setData(RdSecondInfo secondInfo) {
        // With no entries it returns before storing secondInfo or wiring the close icon, and the
        // dialog is not shown from here.
        if (secondInfo.getContents().size() == 0) {
            return;
        }
        this.secondInfo = secondInfo;
        ImageLoader.with(mContext).load(secondInfo.getContents().get(0).getImgUrl()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                bg.setImageDrawable(drawable);
                // Shown only once the background image is in place, and the tap handler is
                // attached only then.
                showDialog();
                bg.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        XrsBury.clickBury4id(secondInfo.getLogMsg().getClickId(), JsonUtil.toJson(secondInfo.getLogMsg().getClickBusinessInfo()));
                        // 跳转至对应页面
                        if (secondInfo.getContents().get(0).getScheme() != null) {
                            JumpBll.getInstance(mContext).startMoudle(Uri.parse(secondInfo.getContents().get(0).getScheme()));
                        }
                        cancelDialog();
                    }
                });
            }

            @Override
            public void onFail() {
                // A failed background load cancels the dialog instead of showing it without an
                // image.
                cancelDialog();
            }
        });
        // The close icon dismisses without reporting a click event.
        ivClose.setOnClickListener(view -> cancelDialog());
    }
}
