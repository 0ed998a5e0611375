/*
 * Shows a study entry from a moment detail as a card with a title, text, an action button, a
 * type-specific corner image and an optional next button. setMorningReadCardContent hides the card
 * when there is no study info or no title. Otherwise it fills the views, reports a show event and
 * installs click handlers that report a click event and then either toast or jump to a scheme. The
 * action button's look depends on the study flag, and in the study state it pulses once laid out.
 * onDetachedFromWindow stops the pulse, and sendBuryMap pulls course ids out of the entry's scheme
 * for every reported event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.NextButton;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MommentsDetailMorningReadCard extends ConstraintLayout {
    private Context context;


    private ConstraintLayout clMR;
    private ImageView rightBottomImg;
    private TextView tvMRTitle;
    private TextView tvMRContent;
    private LinearLayout llMRBt;
    private LinearLayout llNextBt;
    private TextView tvMRBt;
    private ImageView tvMRBtRow;

    /**
     * Built once in initView and reused by every bind, so each pulse restarts the same animation
     * object.
     */
    private ScaleAnimation scaleAnim;

    public MommentsDetailMorningReadCard(Context context) {
        super(context);
        initView(context);
    }

    public MommentsDetailMorningReadCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MommentsDetailMorningReadCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated into this view itself, which is why the findViewById calls below find the
        // card's children.
        inflate(getContext(), R.layout.content_moments_detail_mr_card, this);
        setBackground(context.getResources().getDrawable(R.drawable.bg_content_card_mr));

        clMR = findViewById(R.id.layout_common_momments_morning_read);
        rightBottomImg = findViewById(R.id.mon_detail_img_right_bottom);
        tvMRTitle = findViewById(R.id.mon_detail_title_tv);
        tvMRContent = findViewById(R.id.mon_detail_content_tv);
        llMRBt = findViewById(R.id.mon_detail_bt);
        llNextBt = findViewById(R.id.mon_detail_bt_next);
        tvMRBt = findViewById(R.id.mon_detail_bt_tv);
        tvMRBtRow = findViewById(R.id.mon_detail_bt_row_iv);

        scaleAnim = new ScaleAnimation(
                1.0f, 1.06f, 1.0f, 1.06f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        scaleAnim.setFillAfter(true);
        // Five repeats in reverse mode give six 500 ms passes, about 3 s in all, and the sixth
        // pass runs in reverse, so the button ends back at scale 1.0, which fillAfter keeps.
        scaleAnim.setRepeatCount(5);
        scaleAnim.setRepeatMode(Animation.REVERSE);
    }


    @Override
    protected void onDetachedFromWindow() {
        if (llMRBt != null) {
            // Stops any running or pending pulse on the action button so it does not keep
            // animating once the card leaves the window.
            llMRBt.clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    public void setMorningReadCardContent(final MomentDetailBean bean) {
        MomentDetailBean.StudyInfoBean studyInfoBean = bean.getStudyInfoBean();
        // With no study info or an empty title, the whole inner layout is hidden and nothing else
        // is bound, no event is reported and no listener is set.
        if (studyInfoBean == null || TextUtils.isEmpty(studyInfoBean.getTitle())) {
            clMR.setVisibility(GONE);
            return;
        }
        final NextButton nextButton = studyInfoBean.getNextButton();
        // The next button is visible only when the entry has one, which is what keeps the
        // next-button click below from reading a null nextButton.
        setNextButtonStatu(nextButton != null);
        clMR.setVisibility(VISIBLE);
        tvMRTitle.setText(studyInfoBean.getTitle());
        tvMRContent.setText(studyInfoBean.getText());
        // The flag is true when the server value is 0, so the "study" styling and the 024 events
        // belong to getIsStudy() == 0.
        final boolean isStudy = studyInfoBean.getIsStudy() == 0;
        setTvMRBotton(tvMRBt, isStudy, studyInfoBean.getButtonTxt());
        // content type reported to bury, "0" for any other type
        String future_auto_type = "0";
        // Maps type codes to a corner image and a reported type; for example, 102 shows the
        // morning-read image and reports "1". Types 106 and 122 share the practice image but
        // report "4" and "5", and any other code leaves the corner image unchanged and reports
        // "0".
        if (studyInfoBean.getType() == 101) {
            rightBottomImg.setBackground(context.getResources().getDrawable(R.drawable.moment_detail_right_bottom_xxysj));
            future_auto_type = "2";
        } else if (studyInfoBean.getType() == 102) {
            rightBottomImg.setBackground(context.getResources().getDrawable(R.drawable.moment_detail_right_bottom_mr));
            future_auto_type = "1";
        } else if (studyInfoBean.getType() == 105) {
            rightBottomImg.setBackground(context.getResources().getDrawable(R.drawable.moment_detail_right_bottom_punch_in));
            future_auto_type = "3";
        } else if (studyInfoBean.getType() == 106) {
            rightBottomImg.setBackground(context.getResources().getDrawable(R.drawable.moment_detail_right_bottom_practice));
            future_auto_type = "4";
        }else if (studyInfoBean.getType() == 122) {
            rightBottomImg.setBackground(context.getResources().getDrawable(R.drawable.moment_detail_right_bottom_practice));
            future_auto_type = "5";
        }

        // The show event id depends on the study flag: 024 when it is true, 025 otherwise; the
        // click handler below follows the same split.
        if (isStudy) {
            sendBuryMap("show_12_05_024", bean.getRequestItemId(), studyInfoBean.getUrl(), future_auto_type);
        } else {
            sendBuryMap("show_12_05_025", bean.getRequestItemId(), studyInfoBean.getUrl(), future_auto_type);
        }

        final boolean finalStudy = isStudy;
        // The copy is needed because future_auto_type is reassigned above, so the anonymous
        // listener cannot capture it directly.
        final String finalFuture_auto_type = future_auto_type;
        // The listener is on the whole card and replaces the one from any earlier bind.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(finalStudy){
                    sendBuryMap("click_12_05_024", bean.getRequestItemId(), studyInfoBean.getUrl(), finalFuture_auto_type);
                }else{
                    sendBuryMap("click_12_05_025", bean.getRequestItemId(), studyInfoBean.getUrl(), finalFuture_auto_type);
                }

                if (studyInfoBean.getRelationType() == 0) { // 没有关联
                    XesToastUtils.showToast(studyInfoBean.getToast());
                } else {
                    // The context is cast to Activity, so the card must be created with an
                    // Activity context or a click throws ClassCastException.
                    TemplateUtil.jumpScheme((Activity) context, studyInfoBean.getUrl());
                }
            }
        });
        llNextBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TemplateUtil.jumpScheme((Activity) context, nextButton.getScheme());
            }
        });
    }


    // 设置晨读边框按钮的样式
    public void setTvMRBotton(TextView tvMRBt, boolean isStudy, String buttonTxt) {
        // In the study state the button gets white text, a white arrow and a red background and
        // then pulses; otherwise it gets red text, no arrow and a pale background, with no pulse.
        tvMRBt.setText(buttonTxt);
        if (isStudy) {
            tvMRBt.setTextColor(context.getResources().getColor(R.color.white));
            tvMRBtRow.setVisibility(VISIBLE);
            tvMRBtRow.setImageResource(R.drawable.icon_arrow_right_white);
            llMRBt.setBackground(context.getResources().getDrawable(R.drawable.shape_rc_e02727_14dp));

            // The pulse waits for the next layout pass and then 500 ms more, so it starts only
            // after the button has been measured and drawn.
            llMRBt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llMRBt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llMRBt.startAnimation(scaleAnim);
                        }
                    }, 500);
                    // Removing the listener inside its own callback makes each study-state bind
                    // start the pulse once, not on every later layout.
                    llMRBt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            tvMRBt.setTextColor(context.getResources().getColor(R.color.COLOR_E02727));
            tvMRBtRow.setVisibility(GONE);
            // The arrow image is also cleared to transparent besides being hidden.
            tvMRBtRow.setImageResource(R.color.transparent);
            llMRBt.setBackground(context.getResources().getDrawable(R.drawable.shape_rc_ffdcdc_14dp));
        }
    }

    /**
     * Builds the event params from the jump scheme: its "d" query parameter is decoded and parsed
     * as JSON, and its "p" object supplies courseId and originPlanId. Any failure, such as a
     * missing d parameter, non-JSON text or no p object, ends in the catch blocks and no event is
     * sent.
     */
    private void sendBuryMap(String id, String item_id, String jumpScheme, String future_auto_type) {
        try {
            Map<String, String> buryMap = new HashMap<>();
            buryMap.put("item_id", item_id);
            // The content type is fixed at "5" for every event this card reports.
            buryMap.put("con_type", "5");
            String d = Uri.parse(jumpScheme).getQueryParameter("d");
            d = Uri.decode(d);
            JSONObject dJson = new JSONObject(d);
            JSONObject pJson = dJson.optJSONObject("p");
            String courseId = pJson.optString("courseId");
            String originPlanId = pJson.optString("originPlanId");
            // Falls back to the courseId query parameter of p's url; for example, when p has an
            // empty courseId and a url whose query has courseId=7, course_id becomes "7".
            if (TextUtils.isEmpty(courseId) && pJson.has("url")) {
                String url = pJson.optString("url");
                courseId = Uri.parse(url).getQueryParameter("courseId");
            }
            buryMap.put("course_id", courseId);
            buryMap.put("origin_plan_id", originPlanId);
            buryMap.put("future_auto_type",future_auto_type);
            XrsBury.clickBury4id(id, buryMap);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNextButtonStatu(boolean isvisiable) {
        if (isvisiable) {
            llNextBt.setVisibility(VISIBLE);
        } else {
            llNextBt.setVisibility(GONE);
        }
    }
}
