/*
 * Certificate dialog that fills a full-screen layout from an OrationCertification and offers
 * closing or sharing. Sharing builds a separate OratorCertificationView with the same data and
 * saves it as a PNG through CreateViewImageUtils. The saved path then goes to the
 * OnShareActionCallback. showDialog(OrationCertification) fills the views before the base class
 * shows the dialog.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationCertification;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.CreateViewImageUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SaveViewImageCallback;

/**
 * 奖状弹框
 */
public class OratorCertificationDialog extends OratorBuryBaseDialog {

    private ImageView ivClose;
    private ImageView ivCountStamp;
    private TextView tvCertificationTitle;
    private TextView tvUserName;
    private TextView tvSubTitle;
    private TextView tvTimestamp;
    private TextView tvTitle;
    private Button btnShare;
    private OrationCertification certification;
    private ClickCallback clickCallback;
    private OnShareActionCallback shareActionCallback;
    private TextView tvAppName;

    /**
     * Receives the path of the saved PNG; when saving fails it is not called, and only a toast
     * appears.
     */
    public interface OnShareActionCallback {
        void onShareCertification(String filepath);
    }

    public OratorCertificationDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int i) {
        // The views are looked up here, so every bound field stays null until the base class has
        // built the layout.
        View view = View.inflate(mContext, R.layout.orator_layout_certification, null);
        bindView(view);
        bindListener();
        return view;
    }

    private void bindView(View view) {
        tvCertificationTitle = view.findViewById(R.id.orator_layout_certification_flag);
        tvUserName = view.findViewById(R.id.orator_layout_certification_title_name_tv);
        tvSubTitle = view.findViewById(R.id.orator_layout_certification_pre_title);
        tvTimestamp = view.findViewById(R.id.orator_layout_certification_medal_title);
        ivCountStamp = view.findViewById(R.id.orator_layout_certification_stamp_img);
        btnShare = view.findViewById(R.id.orator_layout_certification_share_btn);
        ivClose = view.findViewById(R.id.orator_layout_certification_close);
        tvTitle = view.findViewById(R.id.orator_layout_certification_title);
        tvAppName = view.findViewById(R.id.tv_certification_logo);
    }

    private void bindListener() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only shows a toast and cancels, and the cancel also sends onHide through
                // OratorBuryBaseDialog.
                XesToastUtils.showToast("奖状已保存到我的成长档案里");
                cancelDialog();
            }
        });
        btnShare.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(final View v) {
                // A fresh view is rendered rather than the dialog's own, so the image uses the
                // share layout; the file name is the current epoch milliseconds followed by .png.
                OratorCertificationView view = new OratorCertificationView(mContext);
                view.setDrawingCacheEnabled(true);
                view.setData(certification);
                CreateViewImageUtils.saveViewImage(view, OratorFileUtils.getSaveImagePath(System.currentTimeMillis() + ".png"),
                        new SaveViewImageCallback() {
                            @Override
                            public void onFailure(Exception e) {
                                XesToastUtils.showToast("生成分享图片失败");
                            }

                            @Override
                            public void onSuccess(String filepath) {
                                // With no share callback set, the image is still written but
                                // nothing receives its path.
                                if (shareActionCallback != null) {
                                    shareActionCallback.onShareCertification(filepath);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void createDialog(View alertView, boolean isCancelable) {
        // The width fraction and fill-height flag are set before super.createDialog so the base
        // class builds a full-size dialog; the window is then stretched to match its parent both
        // ways.
        mDialogWidth = 1f;
        mIsFillHeight = true;
        super.createDialog(alertView, isCancelable);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is the value of LayoutParams.MATCH_PARENT.
        params.width = -1;
        params.height = -1;
        window.setAttributes(params);
    }

    @Override
    @Deprecated
    public void showDialog() {
        // This form shows the dialog without setting any data, passing true and false to the
        // two-flag showDialog.
        super.showDialog(true, false);
    }

    /**
     * Requires the layout to be bound already and certification to be non-null, since its getters
     * are called without checks; the object is also kept for the share button.
     */
    public void showDialog(OrationCertification certification) {
        this.certification = certification;
        tvUserName.setText(certification.getStuName());
        tvSubTitle.setText(certification.getContent());
        tvCertificationTitle.setText(certification.getTitle());
        String gradeName = certification.getGradeName();
        String appName = SDKInfo.appName;
        String time = certification.getTime();
        // Example: grade "G3" and time "T" produce three lines: G3, then SDKInfo.appName, then T.
        tvTimestamp.setText(gradeName + "\n" + appName + "\n" + time);
        tvTitle.setText(String.format("“%s”", certification.getCertificationName()));
        // The stamp shows only for a positive couplet count; zero or a negative count hides it and
        // frees its space.
        if (certification.getCoupletNum() > 0) {
            ivCountStamp.setVisibility(View.VISIBLE);
        } else {
            ivCountStamp.setVisibility(View.GONE);
        }
        // Null-checked because findViewById returns null when the inflated layout has no view with
        // that id.
        if (tvAppName != null) {
            tvAppName.setText(SDKInfo.appName);
        }
        // Calling super goes straight to the base no-arg showDialog, not to this class's
        // deprecated override.
        super.showDialog();
    }

    public void setShareActionCallback(OnShareActionCallback shareActionCallback) {
        this.shareActionCallback = shareActionCallback;
    }
}
