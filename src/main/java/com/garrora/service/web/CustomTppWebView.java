/*
 * Provides the bridge-enabled web view used by the page, adjusting the context it is built with
 * and, when WebParamHelper.isDrawLine() is true, painting a red debug overlay. Each constructor
 * passes its context through getFixedContext before the superclass sees it. The overlay lists the
 * process name and pid, a fixed label, the manufacturer, model and OS release, and the
 * ConfigProvider multi-process and web-core settings. It is drawn both in onDrawForeground and
 * after every child.
 */
package com.garrora.service.web;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.service.web.bridge.BridgeWebView;
import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.tool.WebParamHelper;
import com.garrora.tiku.utils.SystemUtil;

public class CustomTppWebView extends BridgeWebView {


    public CustomTppWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomTppWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    public CustomTppWebView(Context context) {
        super(getFixedContext(context));
    }

    /**
     * 低于API 23时使用新的配置上下文创建WebView
     */
    public static Context getFixedContext(Context context) {
        // On API 22 and below the view gets a fresh context built from an empty Configuration;
        // from API 23 (M) on, the caller's context is passed through unchanged.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context;
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (!WebParamHelper.isDrawLine()) {
            //开启debug标签时，会在页面上展示进程、机型、版本等信息
            return;
        }
        // Six lines of 24px text are drawn at x=10, with y stepping by 100 from 300 to 800;
        // save/restore keeps canvas state changes from reaching later drawing. A new Paint is
        // created on every frame.
        canvas.save();
        Paint vv = new Paint();
        vv.setColor(Color.RED);
        vv.setTextSize(24);
        vv.setAntiAlias(true);
        canvas.drawText(SystemUtil.getCurrentProcessName(getContext().getApplicationContext())+"-pid:"+ Process.myPid(), 10, 300, vv);
        canvas.drawText("Sys Core", 10, 400, vv);
        canvas.drawText(Build.MANUFACTURER, 10, 500, vv);
        canvas.drawText(Build.MODEL, 10, 600, vv);
        canvas.drawText(Build.VERSION.RELEASE, 10, 700, vv);
        canvas.drawText("config( multiProcess:"+ConfigProvider.getInstance().isMultiProcess()+" webCore:"+ ConfigProvider.getInstance().getWebCore()+" )", 10, 800, vv);
        canvas.restore();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (!WebParamHelper.isDrawLine()) {
            //开启debug标签时，会在页面上展示进程、机型、版本等信息
            return super.drawChild(canvas, child, drawingTime);
        }
        // The child is drawn first so the overlay text lands on top of it, and the child's own
        // return value is passed back unchanged.
        boolean childIsDrawn = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        Paint vv = new Paint();
        vv.setColor(Color.RED);
        vv.setTextSize(24);
        vv.setAntiAlias(true);
        canvas.drawText(SystemUtil.getCurrentProcessName(getContext().getApplicationContext())+"-pid:"+Process.myPid(), 10, 300, vv);
        canvas.drawText("Sys Core", 10, 400, vv);
        canvas.drawText(Build.MANUFACTURER, 10, 500, vv);
        canvas.drawText(Build.MODEL, 10, 600, vv);
        canvas.drawText(Build.VERSION.RELEASE, 10, 700, vv);
        canvas.drawText("config( multiProcess:"+ConfigProvider.getInstance().isMultiProcess()+" webCore:"+ ConfigProvider.getInstance().getWebCore()+" )", 10, 800, vv);
        canvas.restore();
        return childIsDrawn;
    }

}
