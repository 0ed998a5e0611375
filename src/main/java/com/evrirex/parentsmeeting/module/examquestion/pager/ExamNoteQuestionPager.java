/*
 * Shows a note-style exam question that the student answers with photos: an optional stem text, a
 * horizontal strip of captured images and a take-picture button. The constructor runs fillData,
 * which sets up the stem and the answer display, so the views from initView must already exist by
 * then. Photos arrive through onActivityResult and are appended to the answer's image list, and
 * showAnswer then refreshes the strip. A delete goes through a confirm dialog and removes the
 * photo from that same list. After each change, pictureNumChage hides the button once the count
 * reaches maxPictureNumber and reports the answer to mOnQuestionOperation.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.activity.ExamQuestionCaptureActivity;
import com.evrirex.parentsmeeting.module.examquestion.item.ExamNoteItem;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnTakePicture;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.List;

/**
 * 备注：笔记题
 */
public class ExamNoteQuestionPager extends BaseExamQuestionPager {
    private TextView tvContent;//题干文本

    private RecyclerView rvImages;

    /**
     * Created on the first showAnswer call and reused after that; null until then.
     */
    private RCommonAdapter mAdapter;
    /**
     * Replaced by a new dialog on every delete request.
     */
    private VerifyCancelAlertDialog dialogDelete;
    /**
     * Photo limit that the image count is compared against; it stays 0 until setMaxPictureNumber
     * is called, and with 0 any count, even zero, counts as full.
     */
    private int maxPictureNumber;
    private View vTakePicture;//拍摄按钮
    /**
     * Receiver of take-picture clicks; while it is null, a click only logs the analytics event.
     */
    private OnTakePicture mOnTakePicture;

    /**
     * Copied from isSinglePager; decides whether the stem is shown.
     */
    private boolean isShowContent;

    /**
     * Single-pager form with isOldType false and no test record.
     */
    public ExamNoteQuestionPager(Context context, List<TestInfo> questionEntityList, boolean isSinglePager) {
        this(context, questionEntityList, false, null, isSinglePager);
    }

    public ExamNoteQuestionPager(Context context, List<TestInfo> questionEntityList, boolean isOldType, TestRecord testRecord, boolean isSinglePager) {
        super(context, questionEntityList, isOldType, testRecord);
        // Set before fillData because initContent reads it.
        this.isShowContent = isSinglePager;
        fillData();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.pager_exam_question_note, null);
        tvContent = (TextView) mView.findViewById(R.id.tv_pager_question_note_content);
        // Lets links inside the stem text respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        rvImages = (RecyclerView) mView.findViewById(R.id.rv_pager_question_note_images);
        vTakePicture = mView.findViewById(R.id.tv_pager_exam_note_take_picture);

        vTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event depends on the first question's type code: 106 or 3 log one
                // event, 101 logs another, and any other code logs nothing; the picture request
                // follows in every case.
                if ("106".equals(mQuestionList.get(0).getType()) || "3".equals(mQuestionList.get(0).getType())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_11054013));
                } else if ("101".equals(mQuestionList.get(0).getType())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_11054016));
                }
                takePicture();
            }
        });

        return mView;
    }

    public void setOnTakePicture(OnTakePicture onTakePicture) {
        this.mOnTakePicture = onTakePicture;
    }

    private void initContent() {
        // Single-pager mode gets an opaque background and a visible stem; otherwise the background
        // is transparent and the stem is INVISIBLE, so it still takes its layout space.
        if (isShowContent) {
            mView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_F9F9F9));
            tvContent.setVisibility(View.VISIBLE);
            // This expects the first stem entry to exist; otherwise it throws.
            tvContent.setText(mQuestionList.get(0).getStem().get(0).getContent().getContent());
        } else {
            mView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tvContent.setVisibility(View.INVISIBLE);
        }
    }

    public void setMaxPictureNumber(int maxPictureNumber) {
        this.maxPictureNumber = maxPictureNumber;
    }

    private void takePicture() {
        if (mOnTakePicture != null) {
            mOnTakePicture.onTakePicture();
        }
    }

    /**
     * Runs from the constructor, so the listener and photo limit given through the setters are not
     * yet in place while it runs.
     */
    private void fillData() {
        initContent();
        initAnswer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the capture screen is handled here; every other result
        // goes only to the base class call above.
        if (requestCode == ExamQuestionCaptureActivity.REQUEST_CODE
                && resultCode == ExamQuestionCaptureActivity.RESULT_SUCESS) {
            String tempPath = data.getStringExtra("path");//图片地址
            // Rejects an empty path, a missing file, or a file under 1024 bytes; an 800-byte file,
            // for example, shows the error toast and is not added.
            if (TextUtils.isEmpty(tempPath) || !new File(tempPath).exists() || new File(tempPath).length() < 1024) {
                XESToastUtils.showToast(mContext, "图片出了点异常，请重新拍照或选择图片");
                return;
            }
            // The path is appended to the answer entity's own image list, which also feeds the
            // adapter.
            mAnswerEntity.getStuAnswer().getImgUrl().add(tempPath);
            showAnswer();
            pictureNumChage(mAnswerEntity.getStuAnswer().getImgUrl().size() >= maxPictureNumber);
        }
    }

    /**
     * sub true means the limit is reached and the button becomes INVISIBLE; in both cases the
     * current answer is passed to mOnQuestionOperation if one is set.
     */
    private void pictureNumChage(boolean sub) {
        if (sub) {
            vTakePicture.setVisibility(View.INVISIBLE);
        } else {
            vTakePicture.setVisibility(View.VISIBLE);
        }
        if (mOnQuestionOperation != null) {
            mOnQuestionOperation.onAnswer(mAnswerEntity);
        }
    }

    /**
     * The index is captured when delete is tapped and used when the dialog is confirmed; the list
     * changes only on confirm.
     */
    private void deleteImage(final int position) {
        dialogDelete = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
        dialogDelete.initInfo("确定要删除图片吗？").setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnswerEntity.getStuAnswer().getImgUrl().remove(position);
                showAnswer();
                // After a removal the button is forced visible, overriding the check that
                // showAnswer just made.
                pictureNumChage(false);
            }
        });
        dialogDelete.showDialog();
    }

    @Override
    public void showAnswer() {
        // The first call builds the adapter over the answer's image list, wires up the delete
        // callback and sets a horizontal layout manager; later calls only notify the adapter after
        // the list has been changed.
        if (mAdapter == null) {
            mAdapter = new RCommonAdapter(mContext, mAnswerEntity.getStuAnswer().getImgUrl());

            ExamNoteItem examNoteItem = new ExamNoteItem(mContext);
            examNoteItem.setOnDeleteClickListener(new ExamNoteItem.onDeleteClickListener() {
                @Override
                public void onDeleteClick(int position) {
                    // Type codes 106 or 3 log an analytics event before the confirm dialog opens.
                    if ("106".equals(mQuestionList.get(0).getType()) || "3".equals(mQuestionList.get(0).getType())) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_11054014));
                    }
                    deleteImage(position);
                }
            });
            mAdapter.addItemViewDelegate(examNoteItem);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvImages.setLayoutManager(layoutManager);
            rvImages.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // With a limit of 3, a third photo gives 3 >= 3 and hides the button.
        pictureNumChage(mAnswerEntity.getStuAnswer().getImgUrl().size() >= maxPictureNumber);
    }
}
