/*
 * Shows a QR code image loaded from the "url" intent extra, with a back button that closes the
 * screen. onCreate makes the status bar transparent with dark icons where supported, binds the
 * views, then calls initData, which needs mQrCodeView to be bound already.
 */
package com.evrirex.parentsmeeting.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;

public class ResourceWechatCustomerServiceActivity extends XesBaseActivity {
    private ImageView mQrCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_wechat_customer_service_layout);
        //状态栏透明
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, true);
        }

        mQrCodeView = (ImageView) findViewById(R.id.codeImage);

        ImageView back = (ImageView) findViewById(R.id.imageButtonBack);
        back.setOnClickListener(view -> {
            finish();
        });
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        String url = "";
        if (bundle != null) {
            url = bundle.getString("url");
        }
        // A missing extras bundle and a missing or empty "url" both reach the toast branch, and
        // the image view then keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(this).load(url).into(mQrCodeView);
        } else {
            XesToastUtils.showToast("二维码生成异常，请退出重试");
        }
    }
}
