/*
 * Shows one note picture in an adapter list and handles its delete and preview taps. initView
 * looks up the picture and delete views into fields, resizing the picture when the question type
 * is "102". convert then loads the string into that picture and wires both clicks. A delete tap
 * passes the row position to the registered listener, and a picture tap logs an analytics event
 * for some question types before opening ExamPictureDialog with the same string. convert uses the
 * views that initView stored last, so initView must run for the row before convert.
 */
package com.evrirex.parentsmeeting.module.examquestion.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.examquestion.ExamPictureDialog;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ExamNoteItem implements RItemViewInterface<String> {

    private ImageView ivPicture;

    private ImageView ivDelete;

    private Context mContext;

    /**
     * Compared against fixed codes to choose the picture size and the analytics event; the
     * one-argument constructor leaves it null, which matches none of them.
     */
    private String questionType;

    private onDeleteClickListener onDeleteClickListener;

    public ExamNoteItem(Context mContext) {
        this.mContext = mContext;
    }

    public ExamNoteItem(Context mContext, String questionType) {
        this.questionType = questionType;
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_note_picture;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivPicture = holder.getView(R.id.iv_exam_question_note_picture);
        ivDelete = holder.getView(R.id.iv_exam_question_note_delete);


        // Only type "102" gets a fixed 42dp square with 4dp margins on every side; other types
        // keep the size from the layout.
        if ("102".equals(questionType)) {
            int w = SizeUtils.Dp2Px(ContextManager.getApplication(), 42);
            int margint = SizeUtils.Dp2Px(ContextManager.getApplication(), 4);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
            params.setMargins(margint, margint, margint, margint);
            ivPicture.setLayoutParams(params);
        }
    }

    public void setOnDeleteClickListener(ExamNoteItem.onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public void convert(ViewHolder holder, final String o, final int position) {
        ImageLoader.with(ContextManager.getApplication()).load(o).into(ivPicture);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener registered, a delete tap only records the click tracking.
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Types "106" and "3" share one event and "101" has another; any other type opens
                // the dialog without a custom event.
                if ("106".equals(questionType) || "3".equals(questionType)) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_11054015));
                } else if ("101".equals(questionType)) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_11054016));
                }

                new ExamPictureDialog(mContext,o).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public boolean isShowView(String item, int position) {
        // Every string in the list uses this item view.
        return true;
    }

    public interface onDeleteClickListener{
        void onDeleteClick(int position);
    }
}
