/*
 * Shows a QR code image from the "url" intent extra and reports page views by hand, with the
 * "logMsg" extra as the parameter. On pads it hides the navigation bar on API 30 and later, and
 * moves the tip image, back button and success image to offsets from the top of the parent, scaled
 * by PhoneFactory2's pad scale. onResume starts and onPause ends the page view under the name
 * "ask_final".
 */
package com.evrirex.parentsmeeting.module.home;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.PhoneFactory2;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;

public class WechatCustomerServiceActivity extends XesBaseActivity {
    private ImageView mQrCodeView;
    private ImageView tipImageBottom;
    /**
     * Null when the intent has no extras; sent as the page-view parameter through getPvBuryParams.
     */
    private String logMsg;

    private final String mCurrentPageName = "ask_final";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_customer_service_layout);
        //状态栏透明
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, true);
        }
        // Only on pads with API 30 or later: the window stops fitting system windows, and the
        // navigation-hide flag is added to the current UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && XesDeviceInfoUtils.isPad(this)) {
            getWindow().setDecorFitsSystemWindows(false);
            View decorView = getWindow().getDecorView();
            int canBeHide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | canBeHide);
        }

        mQrCodeView = findViewById(R.id.codeImage);
        tipImageBottom = findViewById(R.id.tipImageBottom);

        ImageView back = findViewById(R.id.imageButtonBack);
        back.setOnClickListener(view -> {
            finish();
        });
        //Pad 布局调整
        if (XesDeviceInfoUtils.isPad(this)) {
            float padScale = PhoneFactory2.getPadScale(this);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipImageBottom.getLayoutParams();
            // Clears the bottom constraint and pins the top to the parent (0 is the parent id), so
            // the view is placed from the top. For example, 507 dp is 1014 px at density 2, and a
            // pad scale of 0.8 gives a top margin of 811 px after int truncation.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = 0;
            layoutParams.topMargin = (int) (XesDensityUtils.dp2px(507) * padScale);
            tipImageBottom.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams backLayoutParams = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
            // The back button becomes a square of 28 dp times the scale, placed 60 dp times the
            // scale from the top.
            backLayoutParams.width = backLayoutParams.height = (int) (XesDensityUtils.dp2px(28) * padScale);
            backLayoutParams.topMargin = (int) (XesDensityUtils.dp2px(60) * padScale);
            back.setLayoutParams(backLayoutParams);

            View registrationSuccessImage = findViewById(R.id.registrationSuccessImage);
            ConstraintLayout.LayoutParams imageViewLayoutParams = (ConstraintLayout.LayoutParams) registrationSuccessImage.getLayoutParams();
            imageViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            imageViewLayoutParams.topToTop = 0;
            imageViewLayoutParams.topMargin = (int) (XesDensityUtils.dp2px(80) * padScale);
            registrationSuccessImage.setLayoutParams(imageViewLayoutParams);
        }
        // Runs after every view is bound, because initData loads into mQrCodeView.
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        String url = "";
        if (bundle != null) {
            url = bundle.getString("url");
            logMsg = bundle.getString("logMsg");
        }
        // An empty or missing url shows the error toast and leaves the image view unchanged.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(this).load(url).into(mQrCodeView);
        } else {
            XesToastUtils.showToast("二维码生成异常，请退出重试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.setmCurrentPageName(mCurrentPageName, "outclass");
        XrsBury.onPvStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.setmDestoryPageName(mCurrentPageName, "outclass");
        XrsBury.onPvEnd(getPvBuryParams());
    }

    @Override
    protected boolean needAutoPvBury() {
        // Automatic page-view reporting is off; onResume and onPause report the page view instead,
        // with the fixed page name.
        return false;
    }

    @Override
    protected Object getPvBuryParams() {
        return logMsg;
    }

    @Override
    public boolean isPadAlwaysFullScreen() {
        return XesDeviceInfoUtils.isPad(this);
    }

}
