/*
 * Shows a report popup for one comment: the author's name and the comment text sit above a
 * two-column grid of report reasons. The submit button stays disabled until the adapter reports a
 * checked reason. initView builds the layout and the submit handler, initData fills the comment
 * text and wires the grid, and show(View) opens the content in a BlurPopupWindow. The chosen
 * reason is kept as its description string in mReportReason. Submit maps that string back to a
 * ReportReasonEntity and passes it, with the comment, to CommentCallback.submitReport, and closes
 * the popup only when that request succeeds.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.adpater.ReportDialogAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.ReportReasonEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportDialogView extends BasePager {
    ReportDialogAdapter mReportAdapter;
    BlurPopupWindow     mPopup;
    RecyclerView        lvReport;
    private Button       btSubmitReport;
    private TextView     tvComment;
    private List<ReportReasonEntity> reportList = new ArrayList<>();
    /**
     * Holds the description of the checked reason, taken from the adapter's map key. It is not
     * cleared when the adapter later reports no checked reason.
     */
    private String                   mReportReason;
    private ReportReasonEntity       mReportReasonEntity;
    private Map<String, Object>      buryParams;
    private String                   showBuryId;
    private String                   clickBuryId;
    CommentListEntity.CommentEntity mCommentEntity;
    CommentCallback                 mCommentCallback;

    public ReportDialogView(Context activity, List<ReportReasonEntity> dataList, CommentListEntity.CommentEntity commentEntity, CommentCallback commentCallback) {
        super(activity);
        mCommentEntity = commentEntity;
        mCommentCallback = commentCallback;
        // A null or empty dataList keeps the empty default list, so the grid has no items and the
        // submit handler's size check skips the request.
        if (dataList != null && dataList.size() > 0) {
            reportList = dataList;
        }
        // initData reads tvComment and lvReport, so initView must already have assigned them by
        // this point. The comment entity and callback are assigned first so that initData can show
        // the comment text.
        initData();
    }


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.report_item_dialog_view, null);
        view.setMinimumWidth(XesScreenUtils.getScreenWidth());
        lvReport = view.findViewById(R.id.lv_report_description);
        tvComment = view.findViewById(R.id.tv_comment);
        btSubmitReport = view.findViewById(R.id.bt_submit_report);
        // The button stays disabled until onReportChange sees a checked reason, so a normal submit
        // already has a selection.
        btSubmitReport.setEnabled(false);
        btSubmitReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury4id("click_uXWERNrG", "{}");
                if (reportList != null && reportList.size() > 0) {
                    // Finds the entity whose description equals the selected reason, and the first
                    // match wins. With no selection, the first reason in the list is used as the
                    // default.
                    if (!TextUtils.isEmpty(mReportReason)) {
                        for (ReportReasonEntity reportReasonEntity : reportList) {
                            if (TextUtils.equals(mReportReason, reportReasonEntity.getDesc())) {
                                mReportReasonEntity = reportReasonEntity;
                                break;
                            }
                        }
                    } else {
                        mReportReasonEntity = reportList.get(0);
                    }
                    // The popup is dismissed only in onPmSuccess, so a failed request leaves it
                    // open for another try. mCommentCallback must be non-null here.
                    mCommentCallback.submitReport(mCommentEntity, mReportReasonEntity, new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            if (mPopup != null) {
                                mPopup.dismiss();
                            }
                        }
                    });
                }
            }
        });
        return view;
    }

    public void show(View view) {
        // mContext must be an Activity for this cast. The popup takes mView as its content, and
        // the show event is sent after the popup is requested.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(view);
        XrsBury.showBury4id("show_DupYtq2S", "{}");
    }


    @Override
    public void initData() {
        if (mCommentEntity != null) {
            // The text is the user name, a full-width colon, then the content. getUserInfo() must
            // be non-null whenever an entity is given.
            tvComment.setText(mCommentEntity.getUserInfo().getUserName() + "：" + mCommentEntity.getContent());
        }
        // The adapter, listener, layout manager and item decoration are set up only once. A later
        // initData only refreshes the adapter, which also avoids adding a second decoration whose
        // offsets would stack.
        if (mReportAdapter == null) {
            mReportAdapter = new ReportDialogAdapter(reportList, mContext);
            mReportAdapter.setReportListener(new ReportDialogAdapter.ReportListener() {
                @Override
                public void onReportChange(Map<String, Integer> reportMap) {
                    //交卷按钮是否可以点击
                    boolean haveCheck = false;
                    if (reportMap != null) {
                        Iterator iterator = reportMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, Integer> reportEntry = (Map.Entry) iterator.next();
                            int state = reportEntry.getValue();
                            // Only the first entry with state 1 in iteration order counts. It
                            // becomes mReportReason, a click event with that reason's id as "type"
                            // is sent, and the scan stops. For example, {A=0, B=1} selects B.
                            if (state == 1) {
                                haveCheck = true;
                                mReportReason = reportEntry.getKey();
                                for (ReportReasonEntity reportReasonEntity : reportList) {
                                    if (TextUtils.equals(mReportReason, reportReasonEntity.getDesc())) {
                                        HashMap<String,String> params = new HashMap<>();
                                        params.put("type", String.valueOf(reportReasonEntity.getId()));
                                        XrsBury.clickBury4id("click_XzEiU12K", params);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        // A checked reason enables the button with white text and the active
                        // background. Otherwise the button is disabled with grey text and the
                        // inactive background. A null map leaves the button as it was.
                        if (haveCheck) {
                            btSubmitReport.setEnabled(true);
                            btSubmitReport.setTextColor(Color.WHITE);
                            btSubmitReport.setBackgroundResource(R.drawable.bg_corners_22_f93834);
                        } else {
                            btSubmitReport.setEnabled(false);
                            btSubmitReport.setTextColor(mContext.getResources().getColor(R.color.COLOR_ADADAD));
                            btSubmitReport.setBackgroundResource(R.drawable.bg_corners_22_1a999999);
                        }
                    }
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            lvReport.setLayoutManager(gridLayoutManager);
            lvReport.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int childPosition = parent.getChildAdapterPosition(view);

                    int margin = 0;
                    int marginTop = XesDensityUtils.dp2px(mContext, 12);
                    // Every item gets 12dp above it. Even adapter positions, which form the left
                    // column of the two-column grid, also get 12dp on their right, so position 0
                    // has a 12dp gap before position 1. Odd positions get no side offset.
                    if (childPosition % 2 == 0) {
                        margin = XesDensityUtils.dp2px(mContext, 12);
                    }
                    outRect.set(0, marginTop, margin, 0);
                }

            });
            lvReport.setAdapter(mReportAdapter);
        } else {
            mReportAdapter.notifyDataSetChanged();
        }
    }
}
