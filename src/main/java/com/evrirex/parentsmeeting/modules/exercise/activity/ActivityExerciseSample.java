package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.exercise.R;

/**
 * 拍照示例页：怎样拍练习册。从拍照页打开；showStart 时多一个"开始拍照"按钮，点它或返回键都回到拍照页。
 */
public class ActivityExerciseSample extends XesActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_sample);
        ImageView imageView = (ImageView) findViewById(R.id.ic_exerise_action_back);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        imageView.setOnClickListener(close);
        View start = findViewById(R.id.tv_exercise_sample_start);
        boolean showStart = getIntent().getBooleanExtra("showStart", false);
        start.setVisibility(showStart ? View.VISIBLE : View.GONE);
        start.setOnClickListener(close);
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
