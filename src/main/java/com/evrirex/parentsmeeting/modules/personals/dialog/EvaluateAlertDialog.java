/*
 * Builds the content view of a rating prompt with three buttons and a close icon. Every control
 * calls SettingBll.evaluateByVersion, dismisses the dialog and then passes the click to Sensors
 * Data tracking. Only btnGood also calls openThirdMarketEvaluate and records a UMS counter, and
 * only btnErrorEvalate also opens FeedBackActivity.
 */
package com.evrirex.parentsmeeting.modules.personals.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.FeedBackActivity;
import com.evrirex.parentsmeeting.modules.personals.business.SettingBll;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * Title:  评价应用
 */
public class EvaluateAlertDialog extends BaseAlertDialog {
    /**
     * These views are looked up in initDialogLayout, so they stay null until that method has run.
     */
    private Button btnGood, btnErrorEvalate, btnNoEvalate;
    private ImageButton ibtnCancel;
    /**
     * Assigned after super returns; the listeners read it only on a click, and the constructor has
     * finished by then.
     */
    private SettingBll mBllSetting;

    public EvaluateAlertDialog(Context context, BaseApplication parentsApp, boolean isPrimary) {
        super(context, parentsApp, isPrimary);
        mBllSetting = new SettingBll(context);
    }

    @Override
    protected View initDialogLayout(int position) {
        // Inflating with a null root means the layout_ attributes of the XML root are not applied
        // against any parent here.
        View mPopupWindow = mInflater.inflate(R.layout.dialog_person_evaluate, null);
        ibtnCancel = (ImageButton) mPopupWindow.findViewById(R.id.ibtn_dialog_person_evalate_cancel);
        btnGood = (Button) mPopupWindow.findViewById(R.id.btn_dialog_good_evaluate);
        btnErrorEvalate = (Button) mPopupWindow.findViewById(R.id.btn_dialog_error_evaluate);
        btnNoEvalate = (Button) mPopupWindow.findViewById(R.id.btn_dialog_no_evaluate);
        // The three buttons get alpha touch feedback; the close ImageButton does not.
        btnGood.setOnTouchListener(new OnAlphaTouchListener());
        btnNoEvalate.setOnTouchListener(new OnAlphaTouchListener());
        btnErrorEvalate.setOnTouchListener(new OnAlphaTouchListener());
        //好评
        btnGood.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // This is the only path that calls openThirdMarketEvaluate and adds the
                // praiseClick UMS entry with the value 1.
                mBllSetting.openThirdMarketEvaluate();
                //统计好评点击了多少
                //ums埋点,评价次数
                BaseCacheData.addUmsData("praiseClick", "1");
                //评价好评了后,告诉服务器
                mBllSetting.evaluateByVersion();
                cancelDialog();
                // Each listener ends with trackViewOnClick(v), which pairs with the
                // @SensorsDataInstrumented annotation on its onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //暂不评价
        ibtnCancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //告诉服务器已处理评价
                mBllSetting.evaluateByVersion();
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //一般
        btnErrorEvalate.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //告诉服务器已处理评价
                mBllSetting.evaluateByVersion();
                //如果一般 跳转到意见反馈界面
                Context context = mContext;
                // mContext both builds and starts the Intent, and FeedBackActivity is launched
                // before cancelDialog dismisses the prompt.
                Intent intent = new Intent(context, FeedBackActivity.class);
                mContext.startActivity(intent);
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //差评
        btnNoEvalate.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //告诉服务器已处理评价
                mBllSetting.evaluateByVersion();
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return mPopupWindow;
    }

}
