/*
 * Base class for binding a message card: a subclass fills in its views and data through
 * processData, and this class adds analytics parameter building and a long-press-style popup that
 * offers report and withdraw actions. reportCardContent builds or reuses one PopupWindow per
 * processor, shows each entry only when the message allows it, and shows the popup only if at
 * least one entry is visible. Report taps open the entity's report URL, and withdraw taps go
 * through a confirmation dialog to the registered listener.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.widget.dialog.WithdrawAlertDialog;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public abstract class MsgCardItemProcessor {

    protected ViewHolder mViewHolder;
    protected MsgItemEntity mItemMsgEntity;
    protected OnUserMsgHandleListener onMsgUserHandleListener;

    /**
     * Both start empty rather than null, so the source entry put in every analytics map is never
     * null unless a caller sets it so.
     */
    public String source = "";
    public String pageType = "";

    public void setSource(String source) {
        this.source = source;
    }

    public OnUserMsgHandleListener getOnMsgUserHandleListener() {
        return onMsgUserHandleListener;
    }

    public void setOnMsgUserHandleListener(OnUserMsgHandleListener onMsgUserHandleListener) {
        this.onMsgUserHandleListener = onMsgUserHandleListener;
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Runs initView before initData, so subclasses can rely on their views existing when data is
     * bound.
     */
    public void processData() {
        initView();
        initData();
    }

    /**
     * category, source and message_id are always written, even when empty. The other four keys are
     * added only when non-empty, so the map holds between three and seven entries.
     */
    protected Map<String, String> getBuryMessageEvent(String category, String msgId, String messageType,
            String clickLocation, String msgAction, String batch_id) {
        Map<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("source", source);
        map.put("message_id", msgId);
        if (!TextUtils.isEmpty(messageType)) {
            map.put("messagetype", messageType);
        }
        if (!TextUtils.isEmpty(clickLocation)) {
            map.put("click_location", clickLocation);
        }
        if (!TextUtils.isEmpty(msgAction)) {
            map.put("msg_action", msgAction);
        }

        if (!TextUtils.isEmpty(batch_id)) {
            map.put("batch_id", batch_id);
        }

        return map;
    }

    /**
     * Created on the first reportCardContent call and kept for later calls, so the inflated
     * content view and its entries are shared across repeated presses on this processor.
     */
    private PopupWindow popupWindow;
    private View paiContentView;

    /**
     * Silently does nothing without a view, a context or an entity. Listeners are set again on
     * each call, so they capture the latest view and entity.
     */
    protected void reportCardContent(final View view, final MsgItemEntity msgCardItemEntity) {
        if (null == view || null == view.getContext() || null == msgCardItemEntity) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            paiContentView = View.inflate(view.getContext(), R.layout.msg_report_trip_bg, null);
            popupWindow.setContentView(paiContentView);
        }
        View tvReport = paiContentView.findViewById(R.id.tv_cg_room_stu_tip);
        View tvWithdraw = paiContentView.findViewById(R.id.tv_msg_withdraw_tip);
        // number of visible entries in the popup
        int reportContentCount = 1;
        // The report entry is hidden when the bound item has no report URL or the pressed
        // message's getMsgFrom() is 2. The count then drops from 1 to 0.
        if (TextUtils.isEmpty(mItemMsgEntity.getReportJumpUrl())
                || msgCardItemEntity.getMsgFrom() == 2) {
            tvReport.setVisibility(View.GONE);
            reportContentCount = 0;
        } else {
            tvReport.setVisibility(View.VISIBLE);
            tvReport.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    try {
                        BuryUtil.click4("click_05_119_001",
                                getBuryMessageEvent("2", msgCardItemEntity.getMsgId(), MsgBusinessUtils.getMessageType(msgCardItemEntity),
                                        "", "", mItemMsgEntity.getBatchId()));
                        // The popup is dismissed before navigation. Any failure, including a
                        // context that is not an Activity, is caught and ignored.
                        popupWindow.dismiss();
                        StartPath.start((Activity) view.getContext(), msgCardItemEntity.getReportJumpUrl(), "", Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception e) {
                    }
                }
            });
        }

        // Adds one entry to the count, so the count ends at 0, 1 or 2 depending on which entries
        // are visible.
        if (msgCardItemEntity.canWithDraw() ) {
            reportContentCount++;
            tvWithdraw.setVisibility(View.VISIBLE);
            tvWithdraw.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    try{
                        popupWindow.dismiss();
                        // The popup closes first, so the confirmation dialog is shown without the
                        // popup over the card.
                        final WithdrawAlertDialog withdrawAlertDialog = new WithdrawAlertDialog(view.getContext(), ContextManager.getApplication(), false);
                            withdrawAlertDialog.setConfirmClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    withdrawAlertDialog.cancelDialog();
                                    // The withdraw request carries the bound item entity, and
                                    // nothing is sent when no listener has been registered.
                                    if (null != onMsgUserHandleListener) {
                                        onMsgUserHandleListener.onUserWithdraw(mItemMsgEntity);
                                    }
                                }
                            });
                            withdrawAlertDialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    withdrawAlertDialog.cancelDialog();
                                }
                            });
                            withdrawAlertDialog.showDialog();

                    } catch (Exception e){
                    }
                }
            });
        } else {
            tvWithdraw.setVisibility(View.GONE);
        }

        // With zero visible entries no popup is shown at all, which avoids an empty bubble.
        if (reportContentCount > 0) {
            if (!popupWindow.isShowing()) {
                // The show event is logged only on a fresh show, not on update. Its category is 4
                // when withdraw is offered and 2 otherwise.
                BuryUtil.show4("show_05_119_001",
                        getBuryMessageEvent(
                                msgCardItemEntity.canWithDraw() ? "4" : "2",
                                msgCardItemEntity.getMsgId(),
                                MsgBusinessUtils.getMessageType(msgCardItemEntity), "", "",
                                mItemMsgEntity.getBatchId()));
                // Any running animation is cleared so that the 200 ms fade-in starts again each
                // time the popup is shown.
                paiContentView.clearAnimation();
                paiContentView.setBackgroundResource(R.drawable.personal_msg_report_bg);
                Animation anim = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
                anim.setDuration(200);
                paiContentView.startAnimation(anim);

                // The popup is centred against the anchor's middle and lifted above it. For
                // example, at density 1 a 300 by 80 px anchor gives offsetX 150 - 49 = 101 and
                // offsetY -80 - 63 + 6 = -137.
                int offsetX = view.getMeasuredWidth() / 2 - XesDensityUtils.dp2px(49);
                int offsetY = -view.getMeasuredHeight() - XesDensityUtils.dp2px(63) + XesDensityUtils.dp2px(6);
                popupWindow.showAsDropDown(view, offsetX, offsetY, Gravity.TOP);
            } else {
                // An already visible popup is refreshed in place, so its visible entries change
                // without a second show event.
                popupWindow.update();
            }
        }
    }
}
