/*
 * Shows a full-width activation sheet anchored to the bottom of the screen, with a title, a banner
 * image, an activate action, a back icon and an agreement line. The constructor stores the texts
 * and builds everything at once. Every click is forwarded to a listener that receives this dialog.
 * The dialog never dismisses itself, so closing is up to the listener. The listener is read at
 * click time, so it can be set after construction, and clicks are ignored while it is null.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class CommonActivateMonthlyPackageDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private String title;
    private String imgUrl;
    private CommonActivateMonthlyPackageListener commonActivateMonthlyPackageListener;

    public CommonActivateMonthlyPackageDialog(Context context, String title, String imgUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.imgUrl = imgUrl;
        initView();
    }

    private void initView() {
        setContentView(R.layout.common_dialog_activate_monthly_package);
        Window window = getWindow();
        // Window and attributes are null-checked; if either is missing, the dialog keeps its
        // theme's default size and position.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
        TextView tvActivateTitle = findViewById(R.id.dialog_title_activate_step_difference_signed);
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvActivateTitle.setText(title);
        }
        TextView tvActivate = findViewById(R.id.dialog_text_activate);
        TextView tvAgreement = findViewById(R.id.dialog_text_agreement);
        ImageView imgBack = findViewById(R.id.dialog_img_back);
        ImageView imgActivateBg = findViewById(R.id.dialog_img_activate_bg);
        // When a URL is given, the same fallback drawable serves as both placeholder and error
        // image; when it is not, that drawable is set directly.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoadingUtil.loadImg(context, imgUrl, R.drawable.common_error_activation_list_big, R.drawable.common_error_activation_list_big, imgActivateBg);
        } else {
            imgActivateBg.setImageDrawable(context.getDrawable(R.drawable.common_error_activation_list_big));
        }
        tvActivate.setOnClickListener(this);
        // The agreement view is registered here, but onClick has no branch for its id; its
        // clickable action comes from the span built below.
        tvAgreement.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // Builds the agreement line from two resource strings in the same fixed color, with only
        // the second part bold and clickable.
        SpanUtils.with(tvAgreement)
                .append(context.getResources().getString(R.string.common_dialog_consent_activation))
                .setForegroundColor(Color.parseColor("#8E9398"))
                .append(context.getResources().getString(R.string.common_dialog_renew_agreement))
                .setBold()
                .setForegroundColor(Color.parseColor("#8E9398"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (commonActivateMonthlyPackageListener != null) {
                            commonActivateMonthlyPackageListener.onAgreement(CommonActivateMonthlyPackageDialog.this);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the default link underline, so the clickable part stands out
                        // only by its weight.
                        ds.setUnderlineText(false);
                    }
                }).create();

    }

    public void setCommonActivateMonthlyPackageListener(CommonActivateMonthlyPackageListener commonActivateMonthlyPackageListener) {
        this.commonActivateMonthlyPackageListener = commonActivateMonthlyPackageListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_img_back) {
            if (commonActivateMonthlyPackageListener != null) {
                commonActivateMonthlyPackageListener.onBack(CommonActivateMonthlyPackageDialog.this);
            }
        } else if (v.getId() == R.id.dialog_text_activate) {
            if (commonActivateMonthlyPackageListener != null) {
                commonActivateMonthlyPackageListener.onActivate(CommonActivateMonthlyPackageDialog.this);
            }
        }
    }

    public interface CommonActivateMonthlyPackageListener {

        void onBack(Dialog dialog);

        void onActivate(Dialog dialog);

        void onAgreement(Dialog dialog);

    }

}
