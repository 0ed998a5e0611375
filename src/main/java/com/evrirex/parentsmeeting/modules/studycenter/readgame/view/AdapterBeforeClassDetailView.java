/*
 * Shows the pre-class detail panel. It has two hidden cards, one for task code "50" and one for
 * "42", each with a title, a message and a button. initView fetches the shared view models.
 * initData themes images, text colors and button backgrounds from the app JSON config in
 * readGameViewModel.appJsonBeanLiveData. initListener makes the close button post null to
 * openBeforeClassDetail. setPlanDetailInfo builds a request from the plan and the course's
 * counselor, observes the result with the activity as lifecycle owner, and reveals and sizes the
 * matching cards. Card buttons route through allClick. For code "55" it opens a browser action.
 * Otherwise, when WeChat is installed, it starts the task's action one second after showing a
 * loading view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameBeforeClassDetailBinding;
import com.evrirex.parentsmeeting.modules.studycenter.entity.PreClassPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanListBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterBeforeClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

/**
 * 课前详情
 */
public class AdapterBeforeClassDetailView extends BaseReadGameView<AdapterBeforeClassDetailViewModel, ItemReadGameBeforeClassDetailBinding> {
    private ReadGameViewModel readGameViewModel;
    /**
     * Rebuilt on every setPlanDetailInfo call, so it holds the parameters of the latest request.
     */
    private PreClassPlanEntity.RequestParam mParam;
    private ReadGameMainViewModel readGameMainViewModel;

    public AdapterBeforeClassDetailView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_before_class_detail;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
    }

    @Override
    protected void initData() {
        // Every line here reads appJsonBeanLiveData.getValue() without a null check. The config
        // must therefore be loaded before initData runs. Each image call passes a configured
        // resource along with a bundled drawable.
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.detailBg,
                bindingView.ivBeforeClassDetailBg, R.drawable.icon_before_class_detail_bg);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.detailTitleIcon,
                bindingView.ivBeforeClassDetailTitle, R.drawable.icon_before_class_detail_title);

        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.titleColor, bindingView.tvBeforeClassDetailPublicAccountTitle);
        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.titleColor, bindingView.tvBeforeClassDetailTeacherClassTitle);

        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.contentColor, bindingView.tvBeforeClassDetailPublicAccountContent);
        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.contentColor, bindingView.tvBeforeClassDetailTeacherClassContent);

        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.btnTextColor, bindingView.tvBeforeClassDetailFollow);
        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.btnTextColor, bindingView.tvBeforeClassDetailAdd);

        // Button backgrounds take their radius color from btnBgColor, so they match the button
        // text colored just above.
        readGameViewModel.dynamicResourceRadiusColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.btnBgColor
                , bindingView.tvBeforeClassDetailFollow);
        readGameViewModel.dynamicResourceRadiusColor(readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.btnBgColor
                , bindingView.tvBeforeClassDetailAdd);
    }

    @Override
    protected void initListener() {
        // Closing is signalled by setting openBeforeClassDetail on the main view model to null,
        // rather than by hiding this view here.
        clicks(bindingView.ivBeforeClassDetailClose, o -> readGameMainViewModel.openBeforeClassDetail.setValue(null));

    }


    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo, PlanListBean.PlanListResp taskBean) {

        // code comes from the plan's type. counselorId comes from taskBean's course info, which
        // must be non-null.
        mParam = new PreClassPlanEntity.RequestParam();
        mParam.courseId = planDetailInfo.getCourseId();
        mParam.planId = planDetailInfo.getPlanId();
        mParam.code = planDetailInfo.getType();
        mParam.stuCouId = planDetailInfo.getStuCouId();
        mParam.counsellorId = taskBean.getCourseInfo().getCounselorId();
        // Each call starts a new request and registers another observer bound to mActivity's
        // lifecycle. Results of any type other than PreClassPlanEntity are ignored.
        viewModel.requestData(mParam).observe(mActivity, o -> {
            if (o instanceof PreClassPlanEntity) {

                PreClassPlanEntity studyCenterStudyTaskEntity = (PreClassPlanEntity) o;
                if (studyCenterStudyTaskEntity == null) {
                    return;
                }

                // lineNum counts every course task, not only the two codes handled below. Example:
                // one "50" task plus one task of another code gives lineNum 2, so the "50" card
                // keeps the regular layout and background.
                int lineNum = studyCenterStudyTaskEntity.getCourseTask().size();
                //展示布局
                if (lineNum <= 0) {
                    return;
                }

                // Code "50" fills the PublicAccount card and "42" fills the TeacherClass card.
                // Tasks with other codes are skipped, and their cards stay as the layout left
                // them.
                for (StudyTask taskBeanData : studyCenterStudyTaskEntity.getCourseTask()) {
                    if ("50".equals(taskBeanData.getCode())) {
                        beforeClassDetailPublicAccout(taskBeanData);
                        // With exactly one task, the card widens to 372dp and takes the
                        // single-item background. Otherwise its layout width is kept and it takes
                        // the regular item background.
                        if (lineNum == 1) {
                            //动态设置单个宽度
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.llBeforeClassDetailPublicAccount.getLayoutParams();
                            layoutParams.width = XesDensityUtils.dp2px(372f);
                            bindingView.llBeforeClassDetailPublicAccount.setLayoutParams(layoutParams);

                            readGameViewModel.dynamicResourceBgImg(mContext,
                                    readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.detailItemSingleBg,
                                    bindingView.llBeforeClassDetailPublicAccount,
                                    R.drawable.icon_before_class_detail_content_single_bg);
                        } else {
                            readGameViewModel.dynamicResourceBgImg(mContext,
                                    readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.detailItemBg,
                                    bindingView.llBeforeClassDetailPublicAccount,
                                    R.drawable.icon_before_class_detail_content_bg);
                        }


                    } else if ("42".equals(taskBeanData.getCode())) {
                        beforeClassDetailTeacherClass(taskBeanData);

                        // Same width and background rule as the "50" card, applied to the
                        // TeacherClass card.
                        if (lineNum == 1) {
                            //动态设置单个宽度
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.llBeforeClassDetailTeacherClass.getLayoutParams();
                            layoutParams.width = XesDensityUtils.dp2px(372f);
                            bindingView.llBeforeClassDetailTeacherClass.setLayoutParams(layoutParams);

                            readGameViewModel.dynamicResourceBgImg(mContext,
                                    readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.detailItemSingleBg,
                                    bindingView.llBeforeClassDetailTeacherClass,
                                    R.drawable.icon_before_class_detail_content_single_bg);

                        } else {
                            readGameViewModel.dynamicResourceBgImg(mContext,
                                    readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.detailItemBg,
                                    bindingView.llBeforeClassDetailTeacherClass,
                                    R.drawable.icon_before_class_detail_content_bg);
                        }


                    }
                }
            }
        });

    }


    /**
     * Makes the PublicAccount card visible and fills it from the task. Its button sends this same
     * task to allClick.
     */
    private void beforeClassDetailPublicAccout(StudyTask taskBeanData) {

        if (taskBeanData == null) {
            return;
        }

        bindingView.llBeforeClassDetailPublicAccount.setVisibility(View.VISIBLE);
        bindingView.tvBeforeClassDetailPublicAccountTitle.setText(taskBeanData.getName());
        bindingView.tvBeforeClassDetailPublicAccountContent.setText(taskBeanData.getMsg());
        bindingView.tvBeforeClassDetailFollow.setText(taskBeanData.getButtonText());

        clicks(bindingView.tvBeforeClassDetailFollow, o -> allClick(taskBeanData));
    }


    /**
     * Makes the TeacherClass card visible and fills it from the task. Its button sends this same
     * task to allClick.
     */
    private void beforeClassDetailTeacherClass(StudyTask taskBeanData) {
        if (taskBeanData == null) {
            return;
        }

        bindingView.llBeforeClassDetailTeacherClass.setVisibility(View.VISIBLE);
        bindingView.tvBeforeClassDetailTeacherClassTitle.setText(taskBeanData.getName());
        bindingView.tvBeforeClassDetailTeacherClassContent.setText(taskBeanData.getMsg());
        bindingView.tvBeforeClassDetailAdd.setText(taskBeanData.getButtonText());

        clicks(bindingView.tvBeforeClassDetailAdd, o -> allClick(taskBeanData));
    }

    /**
     * Decides what a card button does, based on the task's code and status.
     */
    private void allClick(StudyTask taskBean) {
        // Code "55" is handled first and never reaches the WeChat check. Only an action whose act
        // is "2" is started, and the task's own Action target is overwritten to "browser" before
        // the start.
        if ("55".equals(taskBean.getCode())) {
            Action action = taskBean.getAction();

            if (action != null && "2".equals(action.getAct())) {
                action.setTarget("browser");
                MoudleActionMgr.start(action, mActivity, "");
            }
            return;
        }


        // All other codes require WeChat to be installed. Without it, a toast is shown and the
        // method stops.
        XesShareBll xesShare = new XesShareBll(mActivity,
                AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        if (!xesShare.isWXAvailable()) {
            XesToastUtils.showToast("你还未安装微信客户端，无法打开");
            return;
        }

        // Only codes "50" and "42" continue. Status "2" launches the action, status "4" shows the
        // task tips as a toast, and any other status does nothing.
        if ("50".equals(taskBean.getCode())
                || "42".equals(taskBean.getCode())) {
            if ("2".equals(taskBean.getStatus())) {

                // When the task has no tips, the loading text falls back to a fixed message.
                bindingView.dlvLoadingView.setLoadingTextTips(TextUtils.isEmpty(taskBean.getTips()) ? "正在打开微信..." : taskBean.getTips());
                bindingView.dlvLoadingView.showLoadingView();

                // The Handler is built without a Looper argument, so it posts to the looper of the
                // thread that handles the click. After 1000 ms, the loading view is hidden and the
                // task's action is started with the activity.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        XesShareBll xesShare = new XesShareBll(mActivity,
                                AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
                        bindingView.dlvLoadingView.hideLoadingView();
                        MoudleActionMgr.start(taskBean.getAction(), mActivity, "");
                    }
                }, 1000);
            } else if ("4".equals(taskBean.getStatus())) {
                XesToastUtils.showToast(taskBean.getTips());
            }
        }
    }
}
