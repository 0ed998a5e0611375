/*
 * Lets the user pick a grade and a province, then save the choice and go to the home screen. The
 * presenter holds the selection state and calls back through the View methods here. Grade data
 * arrives in onGradeListSuccess, which rebuilds the list as one title adapter plus one grid
 * adapter per grade level. Tapping the city text opens a province picker whose result goes back to
 * the presenter. The confirm button triggers a save, then a gift step and an optional guide
 * dialog, before the home screen opens.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.contentcommon.dialog.HighSchoolAppGuideDialog;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeLevelBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeListBean;
import com.evrirex.ui.dataload.DataLoadDialog;

import java.util.ArrayList;
import java.util.List;

public class GradeProvinceActivity extends XesBaseActivity implements IGradeProvince.View {

    public static final String KEY_GRADE = "grade";
    public static final String KEY_PROVINCE = "province";

    /**
     * Extra sent to the province picker with value true. The picker's result is passed to the
     * presenter rather than being saved there.
     */
    private static final String KEY_DO_NOT_SAVE = "doNotSave";
    /**
     * Request code matched in onActivityResult, so only results from the province picker reach the
     * presenter.
     */
    private static final int REQUEST_CODE_PROVINCE_LIST = 4010;

    private IGradeProvince.Presenter mPresenter;

    private DataLoadDialog mProgressDialog;

    private TextView mTvCity;
    private TextView mTvDesc  = null;
    private TextView mTvTitle = null;

    private Button mBtnConfirm;

    TextView tvJump;
    private RecyclerView mRvGrade;
    private DelegateAdapter mAdapter;

    public static final int FINISH_PAGE = 0x102;
    /**
     * The section adapters added by the last grade list, kept so the next list can remove exactly
     * them before adding its own.
     */
    private List<DelegateAdapter.Adapter> mOldAdapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            setContentView(R.layout.activity_grade_province_pad);
        }else {
            setContentView(R.layout.activity_grade_province);
        }
        super.onCreate(savedInstanceState);

        // Views must be bound before the listeners and the RecyclerView setup below use them.
        bindView();

        setTransparentStatusBar();

        // The presenter is created before initClickListener, whose listeners call into it.
        mPresenter = new GradeProvincePresenter(this);

        initClickListener();

        initRecyclerView();
    }

    private void bindView() {
        mRvGrade     = findViewById(R.id.rv_grade);
        mBtnConfirm  = findViewById(R.id.btn_confirm);
        mTvCity      = findViewById(R.id.tv_city);
        mTvDesc      = findViewById(R.id.tv_desc);
        tvJump      = findViewById(R.id.tv_grade_jump);
        mTvTitle     = findViewById(R.id.tv_title);
    }

    private void setTransparentStatusBar() {
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setLightStatusBar(GradeProvinceActivity.this, true);
            // Top padding equal to the status bar height keeps the title bar out from under the
            // now-transparent status bar.
            findViewById(R.id.cl_grade_province_title).setPadding(0, XesBarUtils.getStatusBarHeight(this), 0,
                    0);
        }
    }

    private void initRecyclerView() {
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        // DelegateAdapter shares the VirtualLayoutManager, so each sub-adapter added later brings
        // its own layout helper, such as a title row or a grid.
        mAdapter = new DelegateAdapter(manager);
        mRvGrade.setLayoutManager(manager);
        mRvGrade.setAdapter(mAdapter);
    }

    private void initClickListener() {
        // The click delay from AppConfig suppresses repeated taps, so a fast double tap opens the
        // picker once.
        mTvCity.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                openProvinceActivity();
            }
        });

        mBtnConfirm.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // The dialog stays up until onSaveSuccess or onSaveFailure dismisses it.
                showProgressDialog("正在保存");
                mPresenter.saveSelectInfo();
            }
        });
        // This listener is a plain OnClickListener with no double-tap guard, so every tap records
        // the flag and calls saveJumpSelectInfo.
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDataManager.put("xes_home_grade_jump_tips_show", true, 2);
                mPresenter.saveJumpSelectInfo();
            }
        });
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    public void onGradeListSuccess(GradeListBean gradeListBean) {
        // Created lazily so the first removeAdapters call gets an empty list instead of null.
        if (mOldAdapters == null) {
            mOldAdapters = new ArrayList<>();
        }
        // A null or empty grade list leaves the current adapters and the button state as they are;
        // only the title and tip below may still change.
        if (gradeListBean != null && !XesEmptyUtils.isEmpty(gradeListBean.getGrades())) {
            List<DelegateAdapter.Adapter> newAdapters = new ArrayList<>();
            for (GradeLevelBean bean : gradeListBean.getGrades()) {
                // Each level adds two adapters in order, a title and then its grade grid; three
                // levels give six adapters, laid out title, grid, title, grid, title, grid.
                newAdapters.add(new GradeProvinceTitleAdapter(bean.getName()));
                newAdapters.add(new GradeProvinceChildrenAdapter(bean.getChildren(),
                        mPresenter.getSelectListener()));
            }
            // Removing the previous adapters first means a repeat callback replaces the list
            // instead of appending a second copy.
            mAdapter.removeAdapters(mOldAdapters);
            mAdapter.addAdapters(newAdapters);
            mAdapter.notifyDataSetChanged();

            mOldAdapters = newAdapters;

            // Confirm stays disabled until the presenter reports a selected grade.
            if (mPresenter.getSelectedGrade() == null) {
                mBtnConfirm.setEnabled(false);
            } else {
                mBtnConfirm.setEnabled(true);
            }
        }

        // Title and tip are updated independently of the grade list and only when non-empty, so an
        // empty value keeps the layout's text.
        if (mTvTitle != null && gradeListBean != null && !TextUtils.isEmpty(gradeListBean.getGradeTitle())) {
            mTvTitle.setText(gradeListBean.getGradeTitle());
        }
        if (mTvDesc != null && gradeListBean != null && !TextUtils.isEmpty(gradeListBean.getGradeTip())) {
            mTvDesc.setText(gradeListBean.getGradeTip());
        }
    }

    @Override
    public void onGradeListFailed() {

    }

    @Override
    public void updateProvince(String province, boolean notInAnyProvince) {
        mTvCity.setText(province);
    }

    @Override
    public void onSaveSuccess() {
        dismissProgressDialog();
        // The presenter is null only after onDestroy; in that case the gift step is skipped and
        // the home screen opens directly.
        if (mPresenter != null) {
            mPresenter.pendingUserGift();
        }else {
            openHome();
            finish();
        }
    }

    private void openHome(){
        try {
            // The home activity is looked up by class name. If that lookup or the start throws,
            // the router path below is used instead and the error is logged.
            Intent intent = new Intent(this, Class.forName("com.evrirex.parentsmeeting.module.home.HomeV2Activity"));
            startActivity(intent);
        } catch (Exception e) {
            EvriRexRouter.startModule(this, "/home/Home");
            logger.e(e);
        }
    }

    @Override
    public void onSaveFailure() {
        dismissProgressDialog();
        XesToastUtils.showToast("年级信息保存失败，请稍候重试");
    }

    @Override
    public void onPendingGiftFinish() {
        openHome();
        finish();
    }

    @Override
    public void onHighSchoolStart() {
        showProgressDialog("加载中");
    }

    @Override
    public void onHighSchoolSuccess(HighSchoolAppEntity highSchoolAppEntity, String gradeId) {
        dismissProgressDialog();
        if (highSchoolAppEntity != null) {
            // The guide dialog appears only when the entity is present and asks to be shown;
            // otherwise the loading dialog just closes.
            if (highSchoolAppEntity.isDialogShow()) {
                showHighSchoolDialog(highSchoolAppEntity, gradeId);
            }
        }
    }

    @Override
    public void onHighSchoolFail() {
        dismissProgressDialog();
    }

    private void openProvinceActivity() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, Class.forName("com.evrirex.parentsmeeting.modules.xesmall" +
                    ".home.activity.ProvinceActivity"));
            intent.putExtra(KEY_DO_NOT_SAVE, true);
            startActivityForResult(intent, REQUEST_CODE_PROVINCE_LIST);
        } catch (ClassNotFoundException e) {
            logger.e(e);
        }
    }

    private void showProgressDialog(String msg) {
        // A new dialog is built on every call, but it is shown only while the activity is alive,
        // because showing a dialog on a finishing or destroyed window throws.
        mProgressDialog = new DataLoadDialog(this, msg);
        mProgressDialog.setCancelable(true);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showHighSchoolDialog(HighSchoolAppEntity highSchoolAppEntity, String gradeId) {
        HighSchoolAppGuideDialog mHighSchoolAppGuideDialog = new HighSchoolAppGuideDialog(this);
        mHighSchoolAppGuideDialog.initData(highSchoolAppEntity, XesGradeUtils.getSelectGradeId(), gradeId, "1");
        mHighSchoolAppGuideDialog.showDialog();
    }

    /**
     * Not calling super makes the back key do nothing, so the page can only be left through save
     * or jump.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PROVINCE_LIST && resultCode == Activity.RESULT_OK) {
            // The picker's returned intent is handed over whole; the presenter reads the province
            // from it and reports back through updateProvince.
            mPresenter.onProvinceSelect(data);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and cleared first, so the save callback's null check sees no
        // presenter after this point.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
        dismissProgressDialog();
        mProgressDialog = null;
    }

    /**
     * Becomes true after the first pad orientation pass, so a later pass that finds landscape
     * already set skips the background reset.
     */
    private boolean hasOrientationSet = false;
    @Override
    public boolean isPadAlwaysFullScreen(){
        return XesDeviceInfoUtils.isPad(this);
    }
    @Override
    public void setPadOrientationIfNeed(){
        if (isPadAlwaysFullScreen()) {
            //pad 竖屏和横屏切换 兼容
            int orientation = getRequestedOrientation();
            // A second call while landscape keeps landscape. Otherwise landscape is applied, and
            // a value other than UNSPECIFIED is logged as unexpected.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && hasOrientationSet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else {
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    Loger.d("PAD", "横竖屏被重置，请确定是否PAD适配方案出现问题." + this);
                }
                setDefaultPadWindowBackgroud();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            hasOrientationSet = true;
        }else {
            int orientation = getRequestedOrientation();
            // On phones only BEHIND and NOSENSOR are changed to portrait; any other requested
            // orientation is kept.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND || orientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pads re-request landscape after every configuration change, so a rotation cannot leave
        // the page in portrait.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
