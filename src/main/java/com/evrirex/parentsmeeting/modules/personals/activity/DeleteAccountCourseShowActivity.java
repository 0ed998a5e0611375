/*
 * Step in the account-deletion flow that shows the user's course statistics, passed in the
 * "courseStatistic" extra, before they continue. Exit returns result 2 to the caller. Continue
 * opens DeleteAccountReasonActivity for a result. When that screen returns result 1, this one
 * returns 1 as well and finishes, so a completed deletion closes the chain of screens.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.DeleteAccountCourseStatisticAdapter;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountCoursesStatisticEntity;
import com.evrirex.ui.widget.AppTitleBar;

public class DeleteAccountCourseShowActivity extends BaseDeleteAccountActivity {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvRemind;
    private RecyclerView rvDetail;
    private TextView tvContinue;
    private TextView tvExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_course_show);
        // initEvent and initData both use the views bound here, so initView has to run first.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "注销账号");
        mTitleBar.setTitleBackGround(Color.parseColor("#FFFFFF"));
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvRemind = findViewById(R.id.tv_remind);
        rvDetail = findViewById(R.id.rv_detail);
        tvContinue = findViewById(R.id.tv_continue);
        tvExit = findViewById(R.id.tv_exit);
        // The layout manager is set here, but an adapter is attached only when the extra is
        // present.
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initEvent() {
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 2 tells the caller the user left at this step.
                setResult(2);
                finish();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeleteAccountCourseShowActivity.this, DeleteAccountReasonActivity.class);
                // Request code 1 is sent, but onActivityResult only looks at the result code.
                startActivityForResult(intent, 1);
            }
        });
    }

    private void initData() {
        // Must be a serializable DeleteAccountCoursesStatisticEntity. If it is missing, the views
        // keep their layout defaults and the list gets no adapter.
        DeleteAccountCoursesStatisticEntity courseStatistic = (DeleteAccountCoursesStatisticEntity) getIntent().getSerializableExtra("courseStatistic");
        if (courseStatistic != null) {
            ImageLoader.with(this).load(courseStatistic.getIcon()).placeHolder(R.drawable.ic_personal_warning).error(R.drawable.ic_personal_warning).into(ivIcon);
            tvTitle.setText(courseStatistic.getTitle());
            tvRemind.setText(courseStatistic.getRemind());
            DeleteAccountCourseStatisticAdapter adapter = new DeleteAccountCourseStatisticAdapter(this);
            adapter.setData(courseStatistic.getCourseList());
            rvDetail.setAdapter(adapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 1 from the reason screen is passed upward. Any other code, including a
        // cancel, leaves this screen open so the user can choose again.
        if (resultCode == 1){
            setResult(1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
