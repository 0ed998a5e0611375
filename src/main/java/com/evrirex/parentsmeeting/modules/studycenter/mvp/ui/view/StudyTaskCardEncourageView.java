package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.GetCardContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CardRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.ui.widget.CommonCircleProgressView;
import com.synevex.bury.xrsbury.XrsBury;

import java.util.HashMap;
import java.util.Map;

/**
 * The card task of a plan's class tasks, drawn like the card row of the unfinished-task list:
 * status "1" shows the progress, "2" the encouraging animation (tapping it fetches the card page
 * and opens it), "3" the button that opens the card page.
 */
public class StudyTaskCardEncourageView extends FrameLayout {
    private ImageView ivCardIcon;
    private TextView tvCardName;
    private CommonCircleProgressView proView;
    private TextView tvCardProgressTips;
    private ImageView ivCardUnable;
    private TextView tvCheckCard;
    private LottieAnimationView lottieView;

    public StudyTaskCardEncourageView(Context context) {
        this(context, null);
    }

    public StudyTaskCardEncourageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_plan_detail_live_task_card_encourage, this, true);
        ivCardIcon = view.findViewById(R.id.iv_card_icon);
        tvCardName = view.findViewById(R.id.tv_card_name);
        proView = view.findViewById(R.id.pro_view);
        tvCardProgressTips = view.findViewById(R.id.tv_card_progress_tips);
        ivCardUnable = view.findViewById(R.id.iv_card_unable);
        tvCheckCard = view.findViewById(R.id.tv_check_card);
        lottieView = (LottieAnimationView) view.findViewById(R.id.lottie_view);
    }

    public void initViewData(final PlanDetailInfo plan, final StudyTask cardTask) {
        ImageLoader.with(getContext())
                .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                .error(R.drawable.shape_circle_color_e7e8eb)
                .load(cardTask.getTaskIcon())
                .into(ivCardIcon);
        tvCardName.setText(cardTask.getName());
        tvCheckCard.setText(cardTask.getButtonText());
        tvCardProgressTips.setText(cardTask.getStatusName());
        String status = cardTask.getStatus() == null ? "" : cardTask.getStatus();
        switch (status) {
            case "1":
                tvCheckCard.setVisibility(View.GONE);
                ivCardUnable.setVisibility(View.GONE);
                lottieView.setVisibility(View.GONE);
                proView.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvCheckCard.setVisibility(View.GONE);
                ivCardUnable.setVisibility(View.GONE);
                proView.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
                lottieView.setImageAssetsFolder("card_encourage_lottie/images");
                lottieView.setAnimation("card_encourage_lottie/data.json");
                lottieView.setRepeatMode(ValueAnimator.REVERSE);
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.playAnimation();
                break;
            case "3":
                tvCheckCard.setVisibility(View.VISIBLE);
                ivCardUnable.setVisibility(View.GONE);
                lottieView.setVisibility(View.GONE);
                proView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        try {
            proView.setProgress(Integer.parseInt(cardTask.getFinishNum()));
            proView.setMax(Integer.parseInt(cardTask.getTotalNum()));
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(getContext(), "planDetailCard", "parseNum-exception" + e.getMessage());
        }

        tvCheckCard.setOnClickListener(new OnUnDoubleClickListener(2000) {
            @Override
            public void onUnDoubleClick(View v) {
                OtherModuleEnter.openCardActivity(getContext(), cardTask.getAction().getTarget(), false);
                XrsBury.clickBury4id("click_03_140_002", buryParams(plan));
            }
        });
        lottieView.setOnClickListener(new OnUnDoubleClickListener(2000) {
            @Override
            public void onUnDoubleClick(View v) {
                CardRequest req = new CardRequest();
                req.setStuCouId(plan.getStuCouId());
                req.setPlanId(plan.getPlanId());
                req.setCatalogId(plan.getCatalog());
                DataManager.getInstance().getCardUrl(req, new GetCardContract.IRequestCallback() {
                    @Override
                    public void onRequestSuccess(String url) {
                        boolean verticalScreen = "1".equals(cardTask.getAction().getScreenOrientation());
                        OtherModuleEnter.openCardActivity(getContext(), url, verticalScreen);
                    }

                    @Override
                    public void onRequestFailure(String errMsg) {
                    }
                });
                XrsBury.clickBury4id("click_03_140_001", buryParams(plan));
            }
        });
    }

    private static Map<String, String> buryParams(PlanDetailInfo plan) {
        Map<String, String> bury = new HashMap<>();
        bury.put("class_id", plan.getClassId());
        bury.put("course_id", plan.getCourseId());
        bury.put("grade_id", plan.getGradeId());
        bury.put("plan_id", plan.getPlanId());
        bury.put("subject_id", plan.getSubjectId());
        return bury;
    }
}
