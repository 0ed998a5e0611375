/*
 * Shows a static result page and records analytics for it. intentTo packs the product type, id,
 * order number and reason into extras, and onCreate reads them back. onResume and onPause send
 * matching page start and end events built from those values. The back key does nothing here, and
 * the continue button logs a click and opens the home course-selection tab.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class DropCourseSuccessActivity extends XesBaseActivity {
    /**
     * productType extra, 0 when absent; only the value 230 changes the analytics labels.
     */
    private int type;
    private String id, orderNum, reason;
    private TextView tvGoOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_course_success);
        initView();
        type = getIntent().getIntExtra("productType", 0);
        id = getIntent().getStringExtra("id");
        orderNum = getIntent().getStringExtra("orderNum");
        reason = getIntent().getStringExtra("reason");
        initEvent();
    }

    private void initView() {
        tvGoOn = (TextView) findViewById(R.id.tv_drop_course_success_go_on);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig config) {
        super.onStatusBarConfig(config);
        config.setEnableStatusBar(true);
        config.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    private void initEvent() {
        tvGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 230 is labelled "card" and any other value "course"; the id is always sent
                // as the last argument.
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_13_001),
                        orderNum,
                        type == 230 ? "card" : "course",
                        id);
                // This activity is not finished here; it only starts the home tab on top.
                MainEnter.gotoHomeSelectCourseTab(DropCourseSuccessActivity.this);
            }
        });
    }

    public static void intentTo(Activity activity, int type, String id, String orderNum, String reason) {
        Intent intent = new Intent(activity, DropCourseSuccessActivity.class);
        intent.putExtra("productType", type);
        intent.putExtra("id", id);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("reason", reason);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the click event, the id goes into one of two slots by type: the fourth argument
        // for course, the fifth for card, with the other slot empty. Example: type 230 with id "7"
        // sends "" and then "7".
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_060), orderNum,
                type == 230 ? "card" : "course",
                type == 230 ? "" : id,
                type == 230 ? id : "", "", reason
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses exactly the onResume arguments, so each page-start event is paired with an end
        // event carrying the same values.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_060), orderNum,
                type == 230 ? "card" : "course",
                type == 230 ? "" : id,
                type == 230 ? id : "", "", reason
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes KEYCODE_BACK, which disables the back key on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
