/*
 * Builds and drives the header of an answer-detail page: the question image, the uploader's avatar
 * and name, a remark box with selectable tag chips, and the upload status panels (uploading,
 * failed, success with queue text, reset). initView inflates the layout, caches the views and
 * wires the listeners; initData(String, ...) then fills them and builds one chip per entry of
 * AnswerCacheData.labes. Submitting or re-uploading posts an AnswerEvent.OnReUploadEvent on the
 * default EventBus carrying the remark text. The caller then reports progress through
 * beginUploadAnswer, uploadingAnswer, uploadSuccess, uploadFailed and uploadDisperse, which switch
 * which panel is visible. selectTag and the remark length decide whether the submit button is
 * enabled, and mQuestionId set by uploadSuccess decides which queue updates onLineUp applies.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.data.AnswerCacheData;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.widget.CircleImageView;
import com.evrirex.ui.widget.tagview.FlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 *   @description : 头部一些图片等信息
 */
public class AnswerDetailHeadInfoPager extends BasePager {

    public AnswerDetailHeadInfoPager(Context context) {
        super(context);
    }

    /**
     * 用户信息控制
     */
    View vUserInfo;
    /**
     * 上传中控制
     */
    View vUploading;
    /**
     * 上传题失败控制
     */
    View vUploadFailed;
    /**
     * 上传题目成功控制
     */
    View vUploadSuccess;
    /**
     * 重新上传删除
     */
    View vUploadDisperse;

    /**
     * 图片
     */
    ImageView lrivAnswerImage;
    /**
     * 头像
     */
    CircleImageView civUserHeadImg;
    /**
     * 用户昵称
     */
    TextView tvUserName;
    /**
     * 用户上传时间
     */
    TextView tvUserUploadTime;
    /**
     * 排队信息
     */
    TextView tvUploadSuccessContent;
    /**
     * 重新上传失败内容
     */
    TextView tvUploadDisperseContent;
    /**
     * 上传进度
     */
    ProgressBar pbAnswerUploading;
    /**
     * 说明
     */
    private EditText etAnswerRemark;
    /**
     * 整个描述框
     */
    private View rlAnswerUploadRemark;
    /**
     * 上传
     */
    private Button btnAnswerUpload;
    /**
     * 展示说明文字
     */
    private TextView tvAnswerRemarkShow;
    /**
     * 图片展示
     */
    private ImageView ivUploadShow;
    /**
     * 上传动画
     */
    private AnimationDrawable mAnimationUpload;
    /**
     * 输入法
     */
    private InputMethodManager mInputMethodManager;
    /**
     * 重新上传
     */
    Button btnReUpload;
    /**
     * Error text shown inside the failed panel, set by uploadFailed.
     */
    private TextView tvUploadError;
    /**
     * Shows the current remark length as "n/50", refreshed after every edit.
     */
    private TextView tvRemarkLengh;
    /**
     * Container that holds the tag chips built in initData, each wrapped in its own LinearLayout.
     */
    private FlowLayout tagListView;
    /**
     * Chip TextViews in label order; the submit click walks this list to collect the selected
     * tags, so it is filled by initData(String, ...) before that click can work.
     */
    private ArrayList<TextView> lstTagViews;
    /**
     * Number of chips currently selected; the chip click listener keeps it between 0 and 3, and
     * setSubmitButton reads it.
     */
    private int selectTag;

    @Override
    public View initView() {
        // Inflated with no parent, so the returned view is attached by the caller.
        View view = View.inflate(mContext, R.layout.pager_answer_detail_head_info, null);

        vUserInfo = view.findViewById(R.id.rl_answer_detail_head_info_user);
        vUploading = view.findViewById(R.id.rl_answer_detail_head_info_uploading);

        vUploadFailed = view.findViewById(R.id.rl_answer_detail_head_info_upload_failed);
        vUploadSuccess = view.findViewById(R.id.rl_answer_detail_head_info_upload_success);
        vUploadDisperse = view.findViewById(R.id.rl_answer_detail_head_info_upload_reset);

        lrivAnswerImage = (ImageView) view.findViewById(R.id.lriv_answer_detail_head_info_img);
        civUserHeadImg = (CircleImageView) view.findViewById(R.id.civ_answer_detail_head_info_user_head_img);

        tvUserName = (TextView) view.findViewById(R.id.tv_answer_detail_head_info_user_name);
        tvUserUploadTime = (TextView) view.findViewById(R.id.tv_answer_detail_head_info_upload_time);
        tvUploadSuccessContent = (TextView) view.findViewById(R.id.tv_answer_detail_head_info_upload_success_content);
        tvUploadDisperseContent = (TextView) view.findViewById(R.id.tv_answer_detail_head_info_upload_reset_content);
        pbAnswerUploading = (ProgressBar) view.findViewById(R.id.pb_answer_detail_head_info_uploading);

        etAnswerRemark = (EditText) view.findViewById(R.id.et_answer_upload_message_detail);
        rlAnswerUploadRemark = view.findViewById(R.id.rl_answer_detail_head_info_upload_remark);
        btnAnswerUpload = (Button) view.findViewById(R.id.btn_answer_detail_upload);
        tvAnswerRemarkShow = (TextView) view.findViewById(R.id.tv_answer_upload_remark_show);
        ivUploadShow = (ImageView) view.findViewById(R.id.iv_answer_detail_head_info_uploading_img);
        // Kept so the submit click can hide the soft keyboard for the remark field.
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        btnReUpload = (Button) view.findViewById(R.id.btn_answer_detail_head_info_upload_failed_refresh);
        tvUploadError = (TextView) view.findViewById(R.id.tv_answer_detail_head_info_upload_failed_tip);
        tvRemarkLengh = (TextView) view.findViewById(R.id.tv_answer_upload_remark_text_lenth);
        tagListView = (FlowLayout) view.findViewById(R.id.tlv_answer_upload_tags);

        // Gives the re-upload button press feedback through alpha changes.
        btnReUpload.setOnTouchListener(new OnAlphaTouchListener());
        btnReUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //重新点击上传
                rlAnswerUploadRemark.setVisibility(View.GONE);
                // Re-upload sends only the trimmed remark, not the selected tags, and collapses
                // the remark box first.
                EventBus.getDefault().post(new AnswerEvent.OnReUploadEvent(etAnswerRemark.getText().toString().trim()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etAnswerRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Records an analytics event, then shows the keyboard after 200 ms; the Handler
                // uses the looper of the thread running the click, which is the UI thread.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1207002));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(etAnswerRemark);
                    }
                }, 200);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etAnswerRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, spaces included, e.g. typing "hello" shows "5/50".
                tvRemarkLengh.setText(editable.length() + "/50");
                // Re-checks the submit button after each edit so clearing the text can disable it
                // again.
                setSubmitButton();
            }
        });

        btnAnswerUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1207003));
                // Starts the uploading frame animation as soon as submit is pressed.
                initUploadAnimlst();
                // Joins the selected tag texts and the remark with commas, e.g. tags "A" and "B"
                // plus remark "hi" give "A,B,hi"; with an empty remark the result is "A,B," until
                // the trailing comma is removed below.
                StringBuilder sb = new StringBuilder();
                for (TextView textView : lstTagViews) {
                    if (textView.isSelected()) {
                        sb.append(textView.getText());
                        sb.append(",");
                    }
                }
                sb.append(etAnswerRemark.getText().toString().trim());
                // Empty only when no tag is selected and the trimmed remark is empty, e.g. a
                // remark of three spaces enables the button but still ends up here and shows the
                // toast.
                if (sb.length() == 0) {
                    XESToastUtils.showToast(mContext, "请输入描述");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Drops the comma left after the last tag when the remark was empty, so "A,B,"
                // becomes "A,B".
                if (sb.charAt(sb.length() - 1) == ',') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                String text = sb.toString();
                if (!TextUtils.isEmpty(text)) {
                    tvAnswerRemarkShow.setText(text);
                    tvAnswerRemarkShow.setVisibility(View.VISIBLE);
                }
                // Hides the keyboard after a 50 ms delay, and only if the input method is active.
                if (mInputMethodManager.isActive()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInputMethodManager.hideSoftInputFromWindow(etAnswerRemark.getWindowToken(), 0);
                        }
                    }, 50);
                }
                // Posts the combined tags-and-remark text as the re-upload event, then collapses
                // the remark box.
                EventBus.getDefault().post(new AnswerEvent.OnReUploadEvent(text));
                rlAnswerUploadRemark.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * Caches the background of ivUploadShow as an AnimationDrawable on first use, so that
     * background must be an animation-list; start is skipped while the animation runs, so repeated
     * submits don't restart it.
     */
    private void initUploadAnimlst() {
        if (mAnimationUpload == null) {
            mAnimationUpload = (AnimationDrawable) ivUploadShow.getBackground();
        }
        if (!mAnimationUpload.isRunning()) {
            mAnimationUpload.start();
        }
    }


    /**
     * Fills the header for one question: avatar and question image through ImageLoader with
     * placeholders, then tag chips and the remark state. Needs initView to have run, since it uses
     * the cached views.
     */
    public void initData(String userImgPath, String userName, String uploadTime, String questImgPath, String remark) {
        ImageLoader.with(mContext)
                .load(userImgPath)
                .placeHolder(R.drawable.ic_default_head_square)
                .error(R.drawable.ic_default_head_square)
                .into(civUserHeadImg);
        tvUserName.setText(userName);
        lstTagViews = new ArrayList<>();
        // No chips are built when the label list is null; setSubmitButton is also only called in
        // the non-null branch, setting the initial enabled state before any chip exists.
        if (AnswerCacheData.labes != null) {
            setSubmitButton();
            for (String text : AnswerCacheData.labes) {
                LinearLayout ll = new LinearLayout(mContext);
                TextView textView = new TextView(mContext);
                textView.setText(text);
                textView.setBackgroundResource(R.drawable.selector_answer_upload_tag);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(12);
                textView.setPadding(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 9), SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 9));
                // The wrapper's right and bottom padding of 10 dp spaces the chips apart inside
                // the flow layout.
                ll.setPadding(0, 0, SizeUtils.Dp2Px(mContext, 10), SizeUtils.Dp2Px(mContext, 10));
                ll.addView(textView);
                lstTagViews.add(textView);
                tagListView.addView(ll);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Selecting a fourth chip shows a toast and leaves it unselected;
                        // deselecting always succeeds and frees a slot.
                        if (!textView.isSelected()) {
                            if (selectTag >= 3) {
                                XESToastUtils.showToast(mContext, "最多选择3个标签");
                            } else {
                                selectTag++;
                                textView.setSelected(true);
                            }
                        } else {
                            selectTag--;
                            textView.setSelected(false);
                        }
                        setSubmitButton();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        ImageLoader.with(mContext)
                .placeHolder(R.drawable.bg_push_default)
                .load(questImgPath)
                .error(R.drawable.bg_push_default)
                .into(lrivAnswerImage);

        // A non-empty upload time marks an already uploaded question: its time is shown and,
        // further down, the remark box is hidden.
        if (!TextUtils.isEmpty(uploadTime)) {
            tvUploadDisperseContent.setVisibility(View.VISIBLE);
            tvUserUploadTime.setText(uploadTime);
        }

        lrivAnswerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1207001));
                // Opens the question image in the full-screen photo view.
                PhotoDetailActivity.openPhotoDetailActivity(mContext, questImgPath);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The remark and tag input box is offered only when uploadTime is empty, that is, before
        // an upload.
        if (TextUtils.isEmpty(uploadTime)) {
            rlAnswerUploadRemark.setVisibility(View.VISIBLE);
        } else {
            rlAnswerUploadRemark.setVisibility(View.GONE);
        }

        // Shows the stored remark when one exists and hides the remark line otherwise.
        if (!TextUtils.isEmpty(remark)) {
            tvAnswerRemarkShow.setVisibility(View.VISIBLE);
            tvAnswerRemarkShow.setText(remark);
        } else {
            tvAnswerRemarkShow.setVisibility(View.GONE);
        }
    }

    /**
     * Enables submit when at least one tag is selected or the untrimmed remark has any character;
     * otherwise the button is disabled and drawn at half opacity.
     */
    private void setSubmitButton() {
        if (selectTag > 0 || etAnswerRemark.getText().length() > 0) {
            btnAnswerUpload.setAlpha(1f);
            btnAnswerUpload.setEnabled(true);
        } else {
            btnAnswerUpload.setAlpha(0.5f);
            btnAnswerUpload.setEnabled(false);
        }
    }

    /**
     * Question id from the last uploadSuccess; null until then, so onLineUp ignores every update
     * before a success.
     */
    private String mQuestionId;

    /**
     * Applies a queue update only for the question stored by uploadSuccess, and questionId must
     * not be null. It colours the first occurrence of waitingNum and of waitingTime in red, e.g.
     * content "排队第5位，约10分钟" with "5" and "10" colours [3,4) and [7,9). Both substrings must occur
     * in content, because a missing one gives indexOf -1 and setSpan rejects a negative start.
     */
    public void onLineUp(String questionId, String content, String waitingNum, String waitingTime) {
        //第3、4个参数：要加亮的文字部分
        if (!TextUtils.isEmpty(content)) {
            if (questionId.equals(mQuestionId)) {
                SpannableString spannableString = new SpannableString(content);
                ForegroundColorSpan colorSpan_1 = new ForegroundColorSpan(Color.parseColor("#f13232"));
                ForegroundColorSpan colorSpan_2 = new ForegroundColorSpan(Color.parseColor("#f13232"));
                //开始位置
                int indexNum = content.indexOf(waitingNum);
                int endIndexNum = waitingNum.length() + indexNum;//结束位置
                //开始位置
                int indexTime = content.indexOf(waitingTime);
                int endIndexTime = waitingTime.length() + indexTime;//结束位置
                spannableString.setSpan(colorSpan_1, indexNum, endIndexNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan_2, indexTime, endIndexTime, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvUploadSuccessContent.setText(spannableString);
            }
        }
    }

    /**
     * 开始上传，隐藏失败提示并显示上传中
     */
    public void beginUploadAnswer() {
        vUploadFailed.setVisibility(View.GONE);
        vUploading.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the progress bar directly; the value is read against the bar's maximum from the layout.
     */
    public void uploadingAnswer(int p) {
        pbAnswerUploading.setProgress(p);
    }

    /**
     * Switches from the uploading panel to the success panel and stores the question id that
     * onLineUp later matches against.
     */
    public void uploadSuccess(AnswerRecordEntity answerRecordEntity) {
        vUploading.setVisibility(View.GONE);
        vUploadSuccess.setVisibility(View.VISIBLE);
        mQuestionId = answerRecordEntity.getQuestionId();
        // Uses the same red highlighting as onLineUp, so getWaitNum and getWaitTime must be
        // non-null and contained in getWaitText.
        if (!TextUtils.isEmpty(answerRecordEntity.getWaitText())) {
            SpannableString spannableString = new SpannableString(answerRecordEntity.getWaitText());
            ForegroundColorSpan colorSpan_1 = new ForegroundColorSpan(Color.parseColor("#f13232"));
            ForegroundColorSpan colorSpan_2 = new ForegroundColorSpan(Color.parseColor("#f13232"));
            //开始位置
            int indexNum = answerRecordEntity.getWaitText().indexOf(answerRecordEntity.getWaitNum());
            int endIndexNum = answerRecordEntity.getWaitNum().length() + indexNum;//结束位置
            //开始位置
            int indexTime = answerRecordEntity.getWaitText().indexOf(answerRecordEntity.getWaitTime());
            int endIndexTime = answerRecordEntity.getWaitTime().length() + indexTime;//结束位置
            spannableString.setSpan(colorSpan_1, indexNum, endIndexNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan_2, indexTime, endIndexTime, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUploadSuccessContent.setText(spannableString);
        }
    }

    /**
     * showBtn decides whether the re-upload button is offered beside the error text.
     */
    public void uploadFailed(String error, boolean showBtn) {
        if(!showBtn){
            btnReUpload.setVisibility(View.GONE);
        } else {
            btnReUpload.setVisibility(View.VISIBLE);
        }
        tvUploadError.setText(error);
        vUploading.setVisibility(View.GONE);
        vUploadFailed.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces both the uploading and the success panels with the reset panel and its text.
     */
    public void uploadDisperse(String text) {
        vUploading.setVisibility(View.GONE);
        vUploadSuccess.setVisibility(View.GONE);
        vUploadDisperse.setVisibility(View.VISIBLE);
        tvUploadDisperseContent.setText(text);
    }

    /**
     * Hides only the success panel and leaves the other panels as they are.
     */
    public void hideUploadControl() {
        vUploadSuccess.setVisibility(View.GONE);
    }

    public void hideDisperse() {
        vUploadSuccess.setVisibility(View.GONE);
        vUploadDisperse.setVisibility(View.GONE);
    }

    /**
     * Left empty; the header is filled through the overloaded initData with its five values.
     */
    @Override
    public void initData() {

    }

}
