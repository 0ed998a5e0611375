/*
 * Pop-up pager that quotes a comment, offers report and cancel buttons, and on report opens
 * ReportDialogView with a list of reasons. Each show opens a blurred popup over the given anchor,
 * clears the previous reasons and asks the comment callback for the current list. A parsed server
 * list is used as is, while an empty list, a failure or an error replaces it with four built-in
 * reasons. The report button reads whatever the list holds at tap time, and both buttons dismiss
 * the popup.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.ReportReasonEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportCancelDialogView extends BasePager {
    private TextView tvComment;
    private Button btReport;
    private Button btCancel;
    /**
     * The anchor from the last show, kept so ReportDialogView opens over the same view.
     */
    private View showView;
    private String showBuryId;
    private String clickBuryId;
    private Map<String, Object> buryParams;
    /**
     * Refilled by the reasons callback after each show; ReportDialogView is opened only when this
     * list has entries.
     */
    private List<ReportReasonEntity> mReportReasonList = new ArrayList<>();
    /**
     * Toast text for a report tap that finds no reasons. It is reset to empty on each show, so
     * nothing is toasted until a callback sets it.
     */
    private String mToastMsg = "";
    CommentListEntity.CommentEntity mCommentEntity;
    CommentCallback mCommentCallback;
    BlurPopupWindow mPopup;

    public ReportCancelDialogView(Context context, CommentListEntity.CommentEntity commentEntity
            , CommentCallback mCommentCallback) {
        super(context);
        this.mCommentEntity = commentEntity;
        this.mCommentCallback = mCommentCallback;
        initData();
        // Logs a click event with empty JSON parameters each time the pager is constructed.
        XrsBury.clickBury4id("click_pF6AIstN", "{}");
    }


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.report_cancel_dialog_view, null);
        // A minimum width of the full screen width makes the popup content span the screen.
        view.setMinimumWidth(XesScreenUtils.getScreenWidth());
        tvComment = view.findViewById(R.id.tv_comment);
        btReport = view.findViewById(R.id.bt_report);
        btCancel = view.findViewById(R.id.bt_cancel);
        btReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the reasons arrive finds the list just cleared and the toast text
                // empty, so only the dismiss below runs.
                if (mReportReasonList != null && mReportReasonList.size() > 0) {
                    new ReportDialogView(mContext, mReportReasonList, mCommentEntity, mCommentCallback).show(showView);
                } else {
                    if (!TextUtils.isEmpty(mToastMsg)) {
                        XesToastUtils.showToast(mToastMsg);
                    }
                }
                // Runs in both branches, after ReportDialogView has been shown, so the two popups
                // are not open together.
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });

        return view;
    }

    @Override
    public void initData() {
        if (mCommentEntity != null) {
            // Shows "name：content" and requires getUserInfo to be non-null whenever the comment is
            // set.
            tvComment.setText(mCommentEntity.getUserInfo().getUserName() + "：" + mCommentEntity.getContent());
        }

    }

    public void show(View v) {
        showView = v;
        // The cast requires mContext to be an Activity; the popup's content is the pager's mView.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(v);
        // With no callback there is no fetch, and the list keeps whatever it last held.
        if (mCommentCallback != null) {
            mToastMsg = "";
            mReportReasonList.clear();
            mCommentCallback.getReportList(new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    if (responseEntity != null && responseEntity.getJsonObject() != null) {
                        // Reads the "list" array and parses each element's string form into a
                        // ReportReasonEntity with Gson; a missing or empty array adds nothing,
                        // which leads to the fallback below.
                        JSONArray jsonArray = ((JSONObject) responseEntity.getJsonObject()).optJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ReportReasonEntity entity = GsonUtils.fromJson(jsonArray.optString(i), ReportReasonEntity.class);
                                mReportReasonList.add(entity);
                            }
                        }
                    }
                    // fall back to the built-in reasons when the server returns none
                    if (mReportReasonList.size() <= 0) {
                        mToastMsg = "获取举报原因失败";
                        addInitReportReasonData();
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    // A failure keeps the message passed in, and an error keeps the response's
                    // error message; both replace the list with the built-in reasons.
                    mToastMsg = msg;
                    addInitReportReasonData();
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    mToastMsg = responseEntity.getErrorMsg();
                    addInitReportReasonData();
                }
            });
        }
    }

    private void addInitReportReasonData() {
        // Clearing first means the built-in reasons never mix with partial server entries. Ids
        // come from i + 1, so i = 0 gives id 1 with the first description, through id 4.
        mReportReasonList.clear();
        for (int i = 0; i < 4; i++) {
            ReportReasonEntity entity = new ReportReasonEntity();
            entity.setId(i + 1);
            switch (i) {
                case 0:
                    entity.setDesc("评论不友善");
                    break;
                case 1:
                    entity.setDesc("不良价值导向");
                    break;
                case 2:
                    entity.setDesc("低俗暴力");
                    break;
                case 3:
                    entity.setDesc("其他");
                    break;
            }
            mReportReasonList.add(entity);
        }
    }
}
