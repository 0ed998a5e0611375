/*
 * Shows a full-screen dialog for a task card. It fills up to three star icons according to
 * user_card_star and shows the card's introduction and image, plus a close icon. The left button
 * opens the card's jump URL through a web-view route, and the right button opens a share sheet.
 * initDialog does all of this in one pass and keeps no reference to the dialog, and setShareData
 * must be called first for the right button to respond. getBackgroundDrawable is a hook that a
 * subclass can override to give the window a background.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.lib.img.ImageLoadingUtil;

/**
 * 星星图片弹框
 */
@Deprecated
public class CommonStarDialog {
    private Context context;//上下文
    /**
     * Set only through setShareData; while it is null, taps on the right button are ignored.
     */
    private ShareBean shareBean;

    public CommonStarDialog(Context context) {
        this.context = context;
    }

    /**
     * 初始化dialog
     */
    public void initDialog(TaskInfoBean taskInfoBean) {
        // The dialog is a local, so only the close icon can dismiss it, and callers get no handle
        // to it.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);//定义主题
        View contentView = View.inflate(context, R.layout.common_star_dialog, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // These layout flags, together with the transparent status and navigation bar colors, let
        // the content draw behind the system bars.
        dialogWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Called twice; with the null default here, the window keeps its theme background.
        if (getBackgroundDrawable() != null) {
            dialogWindow.setBackgroundDrawable(getBackgroundDrawable());
        }
        // These values replace the earlier MATCH_PARENT by WRAP_CONTENT layout, because
        // setAttributes runs afterwards, so the final height also matches the parent.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // The cutout mode field exists only from Android 9 (API 28); short-edges lets the window
        // extend into the display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        dialogWindow.setAttributes(lp);
        dialog.show();//主要是位置调整
        ImageView centerImg = contentView.findViewById(R.id.centerImg);
        TextView noticeText = contentView.findViewById(R.id.noticeText);
        TextView leftBtn = contentView.findViewById(R.id.leftBtn);
        TextView rightBtn = contentView.findViewById(R.id.rightBtn);

        ImageView start1 = contentView.findViewById(R.id.star_left);
        ImageView start2 = contentView.findViewById(R.id.star_mid);
        ImageView start3 = contentView.findViewById(R.id.star_right);

        ImageView closeBtn = contentView.findViewById(R.id.closeIcon);
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // A value from 0 to 3 fills that many stars from the left with the selected drawable; for
        // example, 2 selects the left and middle stars and leaves the right one unselected. Any
        // other value keeps the layout's own images.
        switch (taskInfoBean.card_detail.user_card_star) {
            case 0:
                start1.setImageResource(R.drawable.common_star_select);
                start2.setImageResource(R.drawable.common_star_select);
                start3.setImageResource(R.drawable.common_star_select);
                break;
            case 1:
                start1.setImageResource(R.drawable.common_star_selected);
                start2.setImageResource(R.drawable.common_star_select);
                start3.setImageResource(R.drawable.common_star_select);
                break;
            case 2:
                start1.setImageResource(R.drawable.common_star_selected);
                start2.setImageResource(R.drawable.common_star_selected);
                start3.setImageResource(R.drawable.common_star_select);
                break;
            case 3:
                start1.setImageResource(R.drawable.common_star_selected);
                start2.setImageResource(R.drawable.common_star_selected);
                start3.setImageResource(R.drawable.common_star_selected);
                break;
            default:
                break;
        }
        noticeText.setText(taskInfoBean.card_detail.card_introduce);
        String imgUrl = taskInfoBean.card_detail.star_img_url;
        ImageLoadingUtil.loadImg(context, imgUrl, centerImg);
        // Navigates by route path with the jump URL as an extra and leaves this dialog open.
        leftBtn.setOnClickListener(v -> {
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", taskInfoBean.card_detail.jump_url).navigation();
        });
        // The share sheet needs context to implement LifecycleOwner, or the cast throws
        // ClassCastException when the button is tapped.
        rightBtn.setOnClickListener(v -> {
            if (shareBean != null) {
                CommonAioShareDialog commonShareDialog = new CommonAioShareDialog((LifecycleOwner) context, context, R.style.DialogTheme, "");
                commonShareDialog.initDialog();
            }
        });
    }

    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Returns null here, so the window background is left alone unless a subclass overrides this.
     */
    protected Drawable getBackgroundDrawable() {
        return null;
    }
}
