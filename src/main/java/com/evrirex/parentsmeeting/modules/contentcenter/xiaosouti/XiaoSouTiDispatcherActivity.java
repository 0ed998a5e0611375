/*
 * An activity whose onCreate only sets R.layout.activity_literacy_home as its content view; it
 * holds no other state or logic.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.xiaosouti;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class XiaoSouTiDispatcherActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literacy_home);
    }

}
