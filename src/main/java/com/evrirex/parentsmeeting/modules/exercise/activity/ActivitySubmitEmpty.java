/*
 * Shows a static screen for a submission with nothing in it, whose back icon only closes the
 * activity; it also overrides getResources to keep text at normal size.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.exercise.R;

public class ActivitySubmitEmpty extends XesActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitempty);
        ImageView imageView = (ImageView) findViewById(R.id.ic_exerise_action_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        res.getConfiguration().fontScale = 1;// 设置正常字体大小的倍数
        res.updateConfiguration(null, null);
        return res;
    }
}
