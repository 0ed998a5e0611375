/*
 * Shows one button that, when tapped, broadcasts a schema intent asking the app to open the
 * Flutter page named mainPage with fixed parameters. In debug builds the action gets a ".debug"
 * suffix, which matches the action FlutterEventSender listens for in that build.
 */
package com.evrirex.flutterbridge.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.AppConfig;

public class FlutterDemoActivity extends XesBaseActivity {
    public Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button = new Button(mContext);
        button.setText("按钮");
        setContentView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(AppConfig.DEBUG ? ("com.evrirex.wx.flutter.SCHEMA" + ".debug") : "com.evrirex.wx.flutter.SCHEMA");
                // The d query value is JSON: p.pageName becomes the Flutter route and p.params its
                // arguments (compositionId 125, status 1). en stays empty, so the parser reads d.
                String url = "xes://xrsApp?m=flutterPage&en=&d={\"p\":{\"pageName\":\"mainPage\",\"params\":{\"compositionId\":125,\"status\":1}}}";
                intent.putExtra("schema", url);
                mContext.sendBroadcast(intent);
            }
        });
    }
}
