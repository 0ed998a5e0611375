package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.exercise.R;

/**
 * 成长档案 - 还没有档案时的空页面（没有成长档案地址时打开），只有返回键。
 */
public class ActivityGrowEmpty extends XesActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_empty);
        ImageView imageView = (ImageView) findViewById(R.id.ic_exerise_action_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public Resources getResources() {
        // Same as the other exercise pages: sp text ignores the system font-size setting.
        Resources res = super.getResources();
        res.getConfiguration().fontScale = 1;
        res.updateConfiguration(null, null);
        return res;
    }
}
