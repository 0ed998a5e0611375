/*
 * Runs the first step of account deletion: it loads a title and a list of notes into a
 * RecyclerView, and keeps the continue button inactive until the user ticks the agreement
 * checkbox. Tapping continue asks PersonalBll for course statistics. The answer picks the next
 * page: the course list page when courses exist, otherwise the reason page. Both pages are started
 * for a result, and onActivityResult decides from the returned code whether to pass result 1
 * upward, just close, or stay open. The PersonalBll instance is shared by the two network calls
 * and is created in initData.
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

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.DeleteAccountContentAdapter;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountContentEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountCoursesStatisticEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

/**
 * 注销账号准备页
 */
public class DeleteAccountEntryActivity extends BaseDeleteAccountActivity {

    private TextView tvMainTitle;
    private RecyclerView rvContent;
    private ImageView ivCheckBox;
    private TextView tvAgreement;
    private TextView tvContinue;

    /**
     * Whether the agreement box is ticked; only the checkbox listener flips it, and each flip also
     * restyles the continue button and sets its clickability to match.
     */
    private boolean checkBoxIsClicked;
    private DataLoadEntity dataLoadEntity;
    /**
     * Created in initData, which runs after initEvent; the continue listener reads it only when
     * tapped, so it is set by then.
     */
    private PersonalBll personalBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_entry);
        // initView must run before initEvent because the listeners attach to the views it looks
        // up.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "注销账号");
        mTitleBar.setTitleBackGround(Color.parseColor("#FFFFFF"));
        tvMainTitle = findViewById(R.id.tv_main_title);
        rvContent = findViewById(R.id.rv_content);
        ivCheckBox = findViewById(R.id.iv_check_box);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvContinue = findViewById(R.id.tv_continue);
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        dataLoadEntity = new DataLoadEntity(this);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initEvent() {
        ivCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: a tap on a ticked box greys out continue and disables it, and
                // a tap on an empty box turns continue red and enables it.
                if (checkBoxIsClicked) {
                    checkBoxIsClicked = false;
                    ivCheckBox.setImageResource(R.drawable.ic_personal_check_box_not_clicked);
                    tvContinue.setBackgroundResource(R.drawable.bg_corners_20_1a999999);
                    tvContinue.setTextColor(Color.parseColor("#66999999"));
                    tvContinue.setClickable(false);
                } else {
                    checkBoxIsClicked = true;
                    ivCheckBox.setImageResource(R.drawable.ic_personal_check_box_clicked);
                    tvContinue.setBackgroundResource(R.drawable.bg_corners_20_e02727);
                    tvContinue.setTextColor(Color.parseColor("#FFFFFF"));
                    tvContinue.setClickable(true);
                }
            }
        });

        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is stopped in both callbacks, so it never stays up after
                // the request ends.
                startLoading();

                personalBll.getDeleteAccountCourseStatistics(new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        stopLoading();

                        DeleteAccountCoursesStatisticEntity entity = (DeleteAccountCoursesStatisticEntity) objData[0];

                        // A null entity falls through to the reason page as well, so a missing
                        // statistic skips the course list step.
                        if (entity != null && entity.hasCourse()) {
                            Intent intent = new Intent(DeleteAccountEntryActivity.this, DeleteAccountCourseShowActivity.class);
                            intent.putExtra("courseStatistic", entity);
                            // Both branches use request code 1, and onActivityResult reads only
                            // the result code, so either child page can close this one.
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(DeleteAccountEntryActivity.this, DeleteAccountReasonActivity.class);
                            startActivityForResult(intent, 1);
                        }

                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        stopLoading();
                        // Shows the server's own failure text, unlike the content load, which
                        // shows a fixed network error message.
                        XesToastUtils.showToast(failMsg);
                    }
                });
            }
        });

        // setOnClickListener makes a view clickable, so the button has to be disabled after its
        // listener is attached or it would work before the box is ticked.
        tvContinue.setClickable(false);
    }

    private void initData() {
        startLoading();
        personalBll = new PersonalBll(this);
        personalBll.getDeleteAccountContent(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                stopLoading();
                // The first callback argument is cast to the content entity and handed to
                // fillData, which sets the title and builds a fresh adapter for the list.
                DeleteAccountContentEntity entity = (DeleteAccountContentEntity) objData[0];
                fillData(entity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                stopLoading();
                XesToastUtils.showToast("网络异常");
            }
        });
    }

    private void fillData(DeleteAccountContentEntity contentEntity) {
        tvMainTitle.setText(contentEntity.getMainTitle());

        DeleteAccountContentAdapter adapter = new DeleteAccountContentAdapter(this);
        adapter.setData(contentEntity.getContent());
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1, which the reason page sets after a deletion, is passed up and this page
        // closes. Result 2 only closes it. Any other code, such as a plain back press, leaves it
        // open.
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (resultCode == 2) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
