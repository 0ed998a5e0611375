/*
 * Shows a guide dialog that points the user to a separate app. initData fills in the name, title,
 * description and icon from an entity, and picks the main button text by whether the app's package
 * is installed. The main button opens the installed app through its launch intent, or otherwise
 * the app's detail page through AppUtils. The other button dismisses the dialog and notifies the
 * HighSchoolClickListener. The exposure and click events are sent through XrsBury only when their
 * grade values, plus the click source for the main button, are non-empty.
 */
package com.evrirex.contentcommon.dialog;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.widget.round.RoundTextView;

import java.util.HashMap;
import java.util.Map;

public class HighSchoolAppGuideDialog extends BaseAlertDialog {

    private ConstraintLayout clRootView;
    private AppCompatImageView ivAppLogo;
    private AppCompatTextView tvAppName;
    private AppCompatTextView tvAppTitle;
    private AppCompatTextView tvAppDesc;
    private AppCompatTextView tvNotHighBtn;
    private RoundTextView tvGotoDownload;

    private HighSchoolClickListener mListener;

    /**
     * Passes the application context from ContextManager, cast to Application, and creates a
     * non-system dialog.
     */
    public HighSchoolAppGuideDialog(Context context) {
        super(context, (Application) ContextManager.getContext(), false);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = mInflater.inflate(R.layout.dialog_high_school_app_guide, null);
        initView(view);
        return view;
    }

    @Override
    protected void createDialog(View alertView, boolean isSystem) {
        super.createDialog(alertView, isSystem);
    }

    private void initView(View view) {
        tvAppName = view.findViewById(R.id.tv_high_app_name);
        tvAppTitle = view.findViewById(R.id.tv_high_app_title);
        tvAppDesc = view.findViewById(R.id.tv_high_app_desc);
        tvNotHighBtn = view.findViewById(R.id.tv_not_high_school_student);
        tvGotoDownload = view.findViewById(R.id.tv_go_to_download_high_app);
        tvNotHighBtn = view.findViewById(R.id.tv_not_high_school_student);
        ivAppLogo = view.findViewById(R.id.iv_high_school_img);
    }

    /**
     * Must run after initDialogLayout has bound the views. A null entity returns before the
     * exposure event and before binding, so the views keep their layout defaults and neither
     * button gets a click handler.
     */
    public void initData(HighSchoolAppEntity entity, final String hp_grade, final String selectGradeId, String clickSource) {
        if (entity == null){
            return;
        }

        // 弹窗曝光
        showEvent(hp_grade, selectGradeId);

        final String pkg = entity.getPackageName();
        tvAppName.setText(entity.getAppName());
        tvAppTitle.setText(entity.getTitle());
        tvAppDesc.setText(entity.getDesc());

        // 下载按钮文本：是否已安装
        boolean isAppInstall = AppUtils.isAppInstalled(mContext, pkg);
        // Installation is checked here for the label and checked again at click time, so the
        // action follows the current state even if the label is stale.
        tvGotoDownload.setText(isAppInstall ? entity.getOpenBtnText() : entity.getDownloadBtnText());

        // 重新选择文本
        tvNotHighBtn.setText(entity.getReSelectText());

        Glide.with(mContext).load(entity.getAppIcon()).into(ivAppLogo);

        // 不是高中
        tvNotHighBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                clickCancelEvent(hp_grade, selectGradeId);
                if (mListener != null) {
                    mListener.onNotHighSchool();
                }
            }
        });
        // 去下载
        tvGotoDownload.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A null launch intent, for a package with no launcher activity, starts nothing.
                // This button never dismisses the dialog, and its click event is sent whichever
                // branch ran.
                if (AppUtils.isAppInstalled(mContext, pkg)) {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(pkg);
                    if (launchIntent != null) {
                        mContext.startActivity(launchIntent);
                    }
                } else {
                    AppUtils.launchAppDetail(mContext, pkg, null);
                }

                clickGoToEvent(hp_grade, selectGradeId, clickSource);
            }
        });
    }

    @Override
    public void showDialog(boolean isCancel, boolean isAutoHide) {
        // Ignores the caller's isCancel and always passes true to the base class.
        super.showDialog(true, isAutoHide);
    }

    private void showEvent(String hp_grade, String selectGradeId){
        // The event is dropped if any required value is empty, so missing grade data never
        // produces a partial report.
        if (TextUtils.isEmpty(hp_grade) || TextUtils.isEmpty(selectGradeId)){
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("hp_grade", hp_grade);
        map.put("gradeId", selectGradeId);
        XrsBury.showBury4id("show_08_48_005", map);
    }

    private void clickGoToEvent(String hp_grade, String selectGradeId, String clickSource){
        if (TextUtils.isEmpty(hp_grade) || TextUtils.isEmpty(selectGradeId) || TextUtils.isEmpty(clickSource)){
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("hp_grade", hp_grade);
        map.put("gradeId", selectGradeId);
        map.put("click_source", clickSource);
        XrsBury.showBury4id("click_08_60_001", map);
    }

    private void clickCancelEvent(String hp_grade, String selectGradeId){
        if (TextUtils.isEmpty(hp_grade) || TextUtils.isEmpty(selectGradeId)){
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("hp_grade", hp_grade);
        map.put("gradeId", selectGradeId);
        XrsBury.showBury4id("click_08_60_002", map);
    }

    public void setHighSchoolClickListener(HighSchoolClickListener listener) {
        mListener = listener;
    }

    /**
     * Notified only from the not-high-school button, after the dialog is cancelled and its click
     * event is sent.
     */
    public interface HighSchoolClickListener {
        void onNotHighSchool();
    }
}
