/*
 * Shows a student's current class group for a course and lets them move to another group that
 * still has room. onCreate registers with EventBus, builds the views in initView and then calls
 * initData. initData reads the Intent extras and asks CourseInfoBll for the adjustment data. Its
 * callback shows the confirm button and fills the page through showDataInfo, which stores the
 * entity and adds one checkbox row per candidate group. The confirm handler uses that stored
 * entity and the single box held by mSelectGroup to send the adjust request. After success it
 * posts EventBus events and closes the page three seconds later.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import org.greenrobot.eventbus.EventBus;

public class AdjustCourseActivity extends XesBaseActivity {
    private String TAG = "AdjustCourseActivityLog";
    private TextView tvTip;
    private TextView tvCurrentGroup;
    private TextView tvCurrentGroupTeacher;
    private LinearLayout llAdjustDataMain;
    private LinearLayout llSelectGroupMain;
    private TextView tvTipNoGroup;
    private String mCourseId;
    private String mStuCourseId;
    /**
     * Set by showDataInfo when the data arrives. The confirm handler reads the student's old group
     * from it.
     */
    private AdjustCourseEntity mAdjustCourseEntity;
    /**
     * Holds at most one checked group box. The confirm handler reads the chosen group from the tag
     * of that box.
     */
    private CompoundButtonGroup mSelectGroup;
    private CourseInfoBll mCourseInfoBll;
    /**
     * Taken from the captureId extra, which neither intentTo overload here puts, so it is null
     * unless the starting Intent carries it. It is passed unchanged into the adjust request.
     */
    private String mCaptureId;

    /**
     * initView must run before initData, because the data callback writes into views that initView
     * looks up.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setContentView(R.layout.dialog_mall_adjust_course);
        tvTip = findViewById(R.id.tv_study_center_dialog_adjust_tip);
        tvCurrentGroup = findViewById(R.id.tv_study_center_dialog_adjust_current_group);
        tvCurrentGroupTeacher = findViewById(R.id.tv_study_center_dialog_adjust_current_group_teacher);
        llAdjustDataMain = findViewById(R.id.ll_study_center_dialog_adjust_main);
        llSelectGroupMain = findViewById(R.id.ll_study_center_dialog_adjust_select_group_main);
        tvTipNoGroup = findViewById(R.id.tv_study_center_dialog_adjust_fulltip);
        findViewById(R.id.imgbtn_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdjustCourseActivity.this.finish();
            }
        });
        findViewById(R.id.btn_title_bar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is null when no enabled box is checked, including after the user
                // unchecks the box they chose. In that case only a toast is shown and no request
                // is sent.
                if (mSelectGroup.getSelectbox() == null) {
                    XesToastUtils.showToast(mContext, "请选择可调课程");
                } else {
                    // showDataInfo tags each selectable checkbox with its AdjustGroupInfo, so the
                    // new group and class ids come straight from the checked box.
                    AdjustCourseEntity.AdjustGroupInfo selectInfo = (AdjustCourseEntity.AdjustGroupInfo) mSelectGroup.getSelectbox().getTag();
                    // When the entity has no old group, null is sent as the old group id.
                    mCourseInfoBll.requestAdjustCourse(mStuCourseId, mAdjustCourseEntity.getOldGroupInfo() == null ? null : mAdjustCourseEntity.getOldGroupInfo().getGroupID(), selectInfo.getGroupID(), selectInfo.getClassID(), mCaptureId, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            XrsBury.clickBury(getString(R.string.study_click_03_17_001), "", "", mCourseId, "", "", "", "");
                            XesToastUtils.showToastLong(mContext, "调课成功");
                            // On success it posts a plain Message with what set to 1003, plus a
                            // chapter refresh event for this student course, to every EventBus
                            // subscriber.
                            Message message = Message.obtain();
                            message.what = 1003;
                            org.greenrobot.eventbus.EventBus.getDefault().post(message);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(mStuCourseId, ""));
                            // The page closes 3000 ms after success. The Runnable is posted
                            // through one of this page's views.
                            tvTipNoGroup.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustCourseActivity.this.finish();
                                }
                            }, 3000);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData has already run in onCreate, so mCourseId holds the extra here. It is null when
        // the page was started with the one-argument intentTo.
        XrsBury.pageStartBury(getString(R.string.study_pv_045), mCourseId, "", "");

    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_045), mCourseId, "", "");

    }

    private void initData() {
        // The confirm listener was wired before these helpers exist, which works only because it
        // touches them on click.
        mCourseInfoBll = new CourseInfoBll(this);
        mSelectGroup = new CompoundButtonGroup();
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("courseId");
        mStuCourseId = intent.getStringExtra("stuCourseId");
        mCaptureId = intent.getStringExtra("captureId");
        mCourseInfoBll.adjustDataInfo(mCourseId, mStuCourseId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The confirm button becomes visible here, just before showDataInfo stores
                // mAdjustCourseEntity, so by the time a click arrives the entity is set.
                findViewById(R.id.btn_title_bar_right).setVisibility(View.VISIBLE);
                // The first callback value is cast to AdjustCourseEntity, and the cast throws if
                // it holds anything else.
                AdjustCourseEntity entity = (AdjustCourseEntity) objData[0];
                showDataInfo(entity);
            }
        });
    }

    public void showDataInfo(AdjustCourseEntity adjustEntity) {
        mAdjustCourseEntity = adjustEntity;
        llAdjustDataMain.setVisibility(View.VISIBLE);
        AdjustCourseEntity.AdjustGroupInfo oldGroupInfo = adjustEntity.getOldGroupInfo();
        // With no old group, the current-group views keep the text the layout gives them.
        if (oldGroupInfo != null) {
            tvCurrentGroup.setText(oldGroupInfo.getGroupName());
            tvCurrentGroupTeacher.setText("主讲:" + oldGroupInfo.getTeacher_names());
        }
        TextView tvTip1 = findViewById(R.id.tv_study_center_dialog_adjust_tip1);
        tvTip1.setText(adjustEntity.getAdjustNotice1());

        TextView tvTip2 = findViewById(R.id.tv_study_center_dialog_adjust_tip2);
        tvTip2.setText(adjustEntity.getAdjustNotice2());

        TextView tvTip3 = findViewById(R.id.tv_study_center_dialog_adjust_tip3);
        tvTip3.setText(adjustEntity.getAdjustNotice3());

        // When candidate groups exist, the tip view shows the quota-full notice. Otherwise it
        // shows a fixed message that the course has no other time to switch to.
        if (adjustEntity.getLstSelectGroupInfo().size() > 0) {
            tvTipNoGroup.setText(adjustEntity.getQuotaFullNotice());
            for (AdjustCourseEntity.AdjustGroupInfo nodeGroup : adjustEntity.getLstSelectGroupInfo()) {
                View view = View.inflate(mContext, R.layout.dialog_mall_adjust_course_group_item, null);
                CheckBox cbSelect = view.findViewById(R.id.cb_study_center_adjust_dialog_group_item);
                TextView tvName = view.findViewById(R.id.tv_study_center_dialog_adjust_current_group);
                TextView tvTeacher = view.findViewById(R.id.tv_study_center_dialog_adjust_current_group_teacher);
                tvName.setText(nodeGroup.getGroupName());
                tvTeacher.setText("主讲:" + nodeGroup.getTeacher_names());
                final ImageView ivSelected = view.findViewById(R.id.iv_study_center_adjust_dialog_tip);
                cbSelect.setTag(nodeGroup);
                // Full groups are still listed, but greyed and disabled, and they are never added
                // to mSelectGroup, so they can't become the selection.
                if (nodeGroup.isFull()) {
                    tvName.setTextColor(getResources().getColor(R.color.COLOR_999999));
                    cbSelect.setEnabled(false);
                } else {
                    mSelectGroup.addCheckBox(cbSelect);
                    cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Example: with box A selected, checking B saves A, makes B the
                            // selection and then unchecks A. A's listener then fires with false,
                            // hides A's indicator and leaves the selection on B, so at most one
                            // box stays checked.
                            if (isChecked) {
                                ivSelected.setVisibility(View.VISIBLE);
                                CompoundButton selectBox = mSelectGroup.getSelectbox();
                                mSelectGroup.setSelectbox(buttonView);
                                if (selectBox != null) {
                                    selectBox.setChecked(false);
                                }
                            } else {
                                ivSelected.setVisibility(View.GONE);
                                // The selection is cleared only if this box was it. This keeps the
                                // new box selected while the previous one is unchecked during a
                                // switch.
                                if (mSelectGroup.getSelectbox() == buttonView) {
                                    mSelectGroup.setSelectbox(null);
                                }
                            }
                        }
                    });
                }
                llSelectGroupMain.addView(view);
            }
        } else {
            tvTipNoGroup.setText("好遗憾，本课程没有其他可调时间");
        }
    }

    /**
     * 调课界面
     *
     * @param activity
     * @param courseId
     * @param stuCourseId
     */
    public static void intentTo(Activity activity, String courseId, String stuCourseId) {
        // Puts no captureId, so the adjust request gets a null capture id.
        Intent intent = new Intent(activity, AdjustCourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCourseId);
        activity.startActivity(intent);
    }

    /**
     * 调课界面
     *
     * @param activity
     * @param stuCourseId
     */
    public static void intentTo(Activity activity, String stuCourseId) {
        // Without a courseId extra, mCourseId stays null for the data request and for both bury
        // calls.
        Intent intent = new Intent(activity, AdjustCourseActivity.class);
        intent.putExtra("stuCourseId", stuCourseId);
        activity.startActivity(intent);
    }
}
