/*
 * Entry screen reached through the ARouter path /examquestion/main; it inflates activity_main and
 * keeps its root FrameLayout as a container. The back key is handled in onKeyDown, and
 * onBackPressed only defers to the default.
 */
package com.evrirex.parentsmeeting.module.examquestion.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.fragment.BaseQuestionFragment;
import com.evrirex.parentsmeeting.module.examquestion.pager.BaseExamQuestionPager;

@Route(path = "/examquestion/main")
public class MainActivity extends FragmentActivity {

    private FrameLayout flRoot;
    private BaseQuestionFragment mFragment;
    private BaseExamQuestionPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        flRoot = (FrameLayout) findViewById(R.id.fl_root);
    }

    @Override
    public void onBackPressed() {
        // Default back behaviour only. The back key is consumed in onKeyDown without calling
        // super, so key tracking never starts and a back key press does not lead here.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches default handling; other keys pass to it. Back finishes only
        // while no fragment is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment == null || !mFragment.isVisible()) {
                finish();
            }
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
