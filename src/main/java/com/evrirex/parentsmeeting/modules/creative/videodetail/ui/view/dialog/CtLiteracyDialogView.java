/*
 * Shows a themed prompt dialog whose title, content, confirm label, close icon, cancelability and
 * optional countdown all come from a CtLiteracyDialogEntity. A main-looper Handler rewrites the
 * content once per second and confirms on the listener when the count runs out. Every exit path
 * goes through dismiss, which reports onDismissEvent and clears pending ticks.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDialogEntity;

/**
 * 公共提示弹框
 */
public class CtLiteracyDialogView extends Dialog {

    private TextView titleTv;
    private TextView contentTv;
    private TextView confirmTv;
    private ImageView closeTv;
    private CtLiteracyDialogListener dialogListener;
    /**
     * Message code for one countdown tick, posted and handled only by handler.
     */
    private final int MSG_COUNT_TIME = 100;
    private String suffix;
    /**
     * Remaining countdown value, decremented once per tick.
     */
    private int count;

    public CtLiteracyDialogView(@NonNull Context context, CtLiteracyDialogEntity entity , CtLiteracyDialogListener listener) {
        super(context, R.style.ct_literacy_dialog_style);
        createDialog(entity, listener);
    }

    private void createDialog( CtLiteracyDialogEntity entity , CtLiteracyDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        // The layout must be set before initView, because findViewById searches this content.
        setContentView(R.layout.ct_video_item_com_dialog);
        initView();
        initData(entity);
    }

    private void initView() {
        titleTv = findViewById(R.id.dialog_title);
        contentTv = findViewById(R.id.dialog_content);
        confirmTv = findViewById(R.id.confirmTv);
        closeTv = findViewById(R.id.dialog_exit);
    }

    private void initData(CtLiteracyDialogEntity entity) {

        // When the title or confirm text is empty, the text from the layout stays.
        if(!TextUtils.isEmpty(entity.getTitle())){
            titleTv.setText(entity.getTitle());
        }
        if(!TextUtils.isEmpty(entity.getContent())){
            contentTv.setText(entity.getContent());
            // Gravity is only applied when there is content. Otherwise the content view is removed
            // from the layout.
            contentTv.setGravity(entity.getContentGravityValue());
        }else {
            contentTv.setVisibility(View.GONE);
        }
        // A countdown needs both the flag and a non-empty suffix. The first tick comes after one
        // second, so the entity's content shows until then.
        if(entity.isCountDown()){
            if(!TextUtils.isEmpty(entity.getCountDownSuffix())){
                suffix = entity.getCountDownSuffix();
                count = entity.getCount();
                handler.sendEmptyMessageDelayed(MSG_COUNT_TIME,1000);
            }
        }
        if(!TextUtils.isEmpty(entity.getConfirm())){
            confirmTv.setText(entity.getConfirm());
        }
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(dialogListener!=null){
                    dialogListener.onConfirmEvent(v);
                }
                // onConfirmEvent runs before dismiss, so the listener sees onConfirmEvent and then
                // onDismissEvent.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The close icon is only shown and wired when the entity asks for it; otherwise its layout
        // visibility stands.
        if(entity.isShowCloseIv()){
            closeTv.setVisibility(View.VISIBLE);
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(dialogListener!=null){
                        dialogListener.onCloseEvent();
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        setCancelable(entity.isCancelable());
    }



    @Override
    public void dismiss() {
        // Dialog.cancel from a back press also ends here, so the listener is notified and the
        // countdown stops on every way out.
        super.dismiss();
        if(dialogListener!=null){
            dialogListener.onDismissEvent();
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The field initializer runs before the constructor body calls createDialog, so the handler
     * exists when initData schedules the first tick.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNT_TIME) {
                // With count 3 and suffix "s", the content shows "2s" at 1 s and "1s" at 2 s. At 3
                // s count is 1, so it auto-confirms.
                if(count>1
                        && getContext()!= null
                        && contentTv != null){
                    count--;
                    contentTv.setText(count+suffix);
                    handler.sendEmptyMessageDelayed(MSG_COUNT_TIME,1000);
                }else{
                    // With no listener the countdown just stops, and the dialog stays open.
                    if(dialogListener!=null && contentTv!= null){
                        dialogListener.onConfirmEvent(contentTv);
                        dismiss();
                    }
                }
            }
        }
    };


    /**
     * All three callbacks default to no-ops, so callers override only the events they need.
     */
    public static abstract  class CtLiteracyDialogListener{
        public void onConfirmEvent(View v){}
        public void onCloseEvent(){};
        public void onDismissEvent(){};
    }
}
