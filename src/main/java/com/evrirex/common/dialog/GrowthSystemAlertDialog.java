/*
 * Shows a short-lived, non-cancellable alert with a title and an optional underlined link, and
 * closes it by itself two seconds after it is shown. The constructor stores the title and link and
 * then calls initData, which fills the views. Those views must already be bound by
 * initDialogLayout by then, or initData fails on a null view. Tapping the link sends it to one of
 * two routing paths, depending on its prefix.
 */
package com.evrirex.common.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * desription: 成长体系提示弹窗
 */
public class GrowthSystemAlertDialog extends BaseAlertDialog {

    /**
     * Text for the content view, set once in initData.
     */
    private String title;

    /**
     * The link target; when null or empty, the link view is hidden and gets no click listener.
     */
    private String scheme;

    TextView tvTitle;

    TextView tvScheme;

    public GrowthSystemAlertDialog(Context context, String title, String scheme) {
        super(context, ContextManager.getApplication(), false);
        this.title = title;
        this.scheme = scheme;
        initData();
    }

    private void initData() {
        tvTitle.setText(title);
        if (TextUtils.isEmpty(scheme)) {
            tvScheme.setVisibility(View.GONE);
        } else {
            tvScheme.setVisibility(View.VISIBLE);
            tvScheme.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvScheme.getPaint().setAntiAlias(true);//抗锯齿
            tvScheme.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Links with the app scheme prefix go to JumpBll as a parsed Uri. Links
                    // starting with "http" open the browser module, with the link under the key
                    // "url". Any other value does nothing on tap, but the click is still tracked.
                    if (scheme.startsWith("xeswangxiao://")) {
                        Uri uri = Uri.parse(scheme);
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                    } else if (scheme.startsWith("http")) {
                        Bundle b = new Bundle();
                        b.putString("url",scheme);
                        EvriRexRouter.startModule(BaseApplication.getContext(), "/module/Browser", b);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    protected View initDialogLayout(int layout) {
        // Inflates the growth-system layout and ignores the layout argument, binding the two views
        // that initData later needs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_growth_system_toast,null);
        tvTitle = view.findViewById(R.id.tv_growth_system_toast_content);
        tvScheme = view.findViewById(R.id.tv_growth_system_toast_scheme);
        return view;
    }

    @Override
    public void showDialog() {
        super.showDialog(false,false);
        // A no-argument Handler binds to the calling thread's Looper, so showDialog must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        },2000);
    }
}
