/*
 * Runs a two-step onboarding screen in which the user picks a grade and, on a second page,
 * interest tags. The presenter delivers grade data through updateDataAndView, which groups the
 * grades by division and shows them on a one-page view pager. Picking a grade stores its id, name
 * and division, looks for a matching lead entry for the next-step button, and enables that button.
 * Next step submits the grade through the presenter, then may open a WeChat mini program or save a
 * landing page for a later jump, while skip saves the gift page. Every call to finish, including
 * on load errors, first routes to the page named in the intent or to the main activity, unless the
 * intent gave a task code of zero or more.
 */
package com.garrora.publish.business.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.BookNewGuideViewPagerAdapter;
import com.garrora.publish.business.main.adapter.UserInfoPerfectAdapter;
import com.garrora.publish.business.main.adapter.UserInfoPerfectInterestTagsAdapter;
import com.garrora.publish.business.main.contact.PerfectMessageContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.NoSwipeViewPager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.pay.WeChatSDKUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善个人信息
 */
public class PerfectPersonalInformationDialogActivity extends BaseActivity<PerfectPersonalInformationPresenter> implements View.OnClickListener, PerfectMessageContract.View {

    private RecyclerView gradeRcy;
    /**
     * Grade id, name and division of the grade tapped last; set by the adapter callback and read
     * by setGradeLeads, commitGradeMessage, tracking and the interest tag filter.
     */
    private String mGradeId;
    private String mGradeName;
    private int divisionId;
    private TextView mainUserInfoPerfectSkip,
            mainUserInfoPerfectNextStep,
            mainUserInfoPerfectNumber,
            mainUserInfoPerfectSelectGradeAge,
            mainUserInfoPerfectTips;
    private MultipleStatusView mainUserInfoPerfectStatusView;
    /**
     * Data delivered by the presenter, kept so that initInterestsTag can read its interest tags
     * after the grade page has been built.
     */
    private BookGradeInfoBean mBookGradeInfoBean;
    /**
     * Number of tags whose is_select flag is set, recounted on every tag click; drives the
     * two-to-six selection rule.
     */
    private int totalInterestTagsNumber = 0;
    /**
     * Holds every interest tag whose division_id equals divisionId, that is, the tags shown on
     * page two; whether a tag is chosen is kept in its own is_select flag.
     */
    private List<BookGradeInfoBean.InterestTags> selectedInterestTagsList = new ArrayList<>();
    /**
     * Lead entry that matches the chosen grade and the user's tail number, or null; decides what a
     * next-step click opens.
     */
    private BookComConfigBean.GradeLeadsBean leadsBean;
    private NoSwipeViewPager mainUserInfoPerfectViewPager;
    /**
     * Grade groups, one list for each run of adjacent grades with the same division_name, later
     * sorted by the division_id of each group's first grade; filled by initGradeSelect and passed
     * to the grade adapter.
     */
    List<List<BookGradeInfoBean.GradesBean>> list = new ArrayList<>();
    /**
     * Chooses the tracking label "interest" rather than "grade" in onClick and onResume.
     */
    private boolean isLastPage = false;//是否是最后一页
    /**
     * All intent extras, passed on unchanged to whichever route nextStepRouter opens.
     */
    private Bundle mExtras;
    /**
     * Task code from the intent, -1 by default; a value of -1 or less makes nextStepRouter
     * navigate on finish.
     */
    private int mContinueJumpNextTaskCode = -1;
    private String mContinueJumpNextPage;

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        initView();
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // A null intent keeps the defaults, so finishing still routes to the main activity, with
        // no extras.
        if (intent != null) {
            mContinueJumpNextTaskCode = intent.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1);
            mContinueJumpNextPage = intent.getStringExtra("CONTINUE_JUMP_NEXT_PAGE");
            mExtras = intent.getExtras();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.main_user_info_perfect;
    }

    @Override
    protected PerfectPersonalInformationPresenter getPresenter() {
        return new PerfectPersonalInformationPresenter(this);
    }

    /**
     * Shows the loading state, then asks the presenter for grade data, which comes back through
     * updateDataAndView or showErrorView.
     */
    private void getServerData() {
        if (mPresenter != null) {
            showLoading();
            mPresenter.requestData();
        }
    }

    private void initView() {
        mainUserInfoPerfectSkip = findViewById(R.id.main_user_info_perfect_skip);
        mainUserInfoPerfectSkip.setOnClickListener(this);
        ImageView skipImageView = findViewById(R.id.main_user_skip_image);
        skipImageView.setOnClickListener(this);
        mainUserInfoPerfectNextStep = findViewById(R.id.main_user_info_perfect_next_step);
        mainUserInfoPerfectNextStep.setOnClickListener(this);
        mainUserInfoPerfectViewPager = findViewById(R.id.main_user_info_perfect_view_pager);
        mainUserInfoPerfectNumber = findViewById(R.id.main_user_info_perfect_number);
        mainUserInfoPerfectSelectGradeAge = findViewById(R.id.main_user_info_perfect_select_grade_age);
        mainUserInfoPerfectTips = findViewById(R.id.main_user_info_perfect_tips);
        mainUserInfoPerfectStatusView = findViewById(R.id.main_user_info_perfect_statusView);
        // The next-step button starts disabled and stays so until a grade is picked.
        isSureClick(false);
        MainTrack.pvUserInfoRegBlankSkipTrack("grade");
        getServerData();
    }

    /**
     * Builds page one: the step indicator, the grade groups and an adapter whose callback records
     * the picked grade.
     */
    private void initGradeSelect(BookGradeInfoBean data) {
        // Returns without building anything when the context is dead.
        if (ActivityUtils.isDead(mContext)) {
            return;
        }
        // Draws the step indicator as a large "1" followed by a smaller "/2".
        SpanUtils.with(mainUserInfoPerfectNumber).append("1").setForegroundColor(mContext.getResources().getColor(R.color.common_color_EB3642))
                .setFontSize(70).append("/2").setForegroundColor(mContext.getResources().getColor(R.color.common_color_575D66)).setFontSize(40).create();
        List<View> mList = new ArrayList<>();
        View gradeLayout = View.inflate(mContext, R.layout.main_user_info_perfect_page_1, null);
        gradeRcy = gradeLayout.findViewById(R.id.main_user_info_perfect_rcy);
        List<BookGradeInfoBean.GradesBean> lists = null;
        if (data != null) {
            if (data.grades != null) {
                String division_name = "";
                // Starts a new group whenever division_name differs from the previous grade's;
                // division names A, A, B, A give [A, A], [B], [A], because only adjacent grades
                // are merged.
                for (int i = 0; i < data.grades.size(); i++) {
                    if (division_name.equals("") || (data.grades.get(i) != null && !division_name.equals(data.grades.get(i).division_name))) {
                        if (lists != null) {
                            list.add(lists);
                        }
                        lists = new ArrayList<>();
                    }
                    lists.add(data.grades.get(i));
                    division_name = data.grades.get(i).division_name;
                }
                // Adds the last group, which the loop itself never closes.
                list.add(lists);
            }
        }
        UserInfoPerfectAdapter userInfoPerfectAdapter = new UserInfoPerfectAdapter(mContext, new BookGradeSelectActionListen() {
            @Override
            public void getGradeId(String gradeName, String gradeId, int division_id) {
                // Each tap replaces the previous choice, re-evaluates the lead button and enables
                // next step.
                mGradeId = gradeId;
                mGradeName = gradeName;
                divisionId = division_id;
                setGradeLeads();
                BookLogger.d(TAG, "gradeId:" + mGradeId + " gradeName:" + mGradeName + " divisionId:" + divisionId);
                isSureClick(true);
            }
        });
        gradeRcy.setAdapter(userInfoPerfectAdapter);
        // Swap sort over the groups by the division_id of each group's first grade, so groups
        // whose first ids are 3, 1, 2 end up in the order 1, 2, 3.
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).get(0).division_id > list.get(j).get(0).division_id) {
                    List<BookGradeInfoBean.GradesBean> tmp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, tmp);
                }
            }
        }
        userInfoPerfectAdapter.setList(list);
        userInfoPerfectAdapter.notifyDataSetChanged();
        // Resets the button label; setGradeLeads may replace it once a grade is picked.
        mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_next_step));
        mList.add(gradeLayout);
        // The pager holds only this page; initInterestsTag later swaps in an adapter holding page
        // two.
        BookNewGuideViewPagerAdapter viewPagerAdapter = new BookNewGuideViewPagerAdapter(mList);
        mainUserInfoPerfectViewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Only users whose settings report noLeads are checked against the cloud-configured lead
     * entries; the first entry that lists both the numeric grade id and the user's tail number is
     * taken and renames the button.
     */
    private void setGradeLeads() {
        boolean isLeadsShow = false;
        try {
            if (BookUserManager.getInstance().getUserSettingsBean().noLeads()) {
                List<BookComConfigBean.GradeLeadsBean> leadsBeans = BookCloudControlManager.getInstance.getGradeLeadsBean();
                String userFlag = BookUserManager.getInstance().getUserSettingsBean().userTailNumber;
                if (leadsBeans != null && leadsBeans.size() > 0) {
                    for (BookComConfigBean.GradeLeadsBean bean : leadsBeans) {
                        //判断是否在gradeId和userFlag
                        if (bean.gradeIds.contains(Integer.parseInt(mGradeId)) && bean.userTailNums.contains(userFlag)) {
                            isLeadsShow = true;
                            leadsBean = bean;
                            mainUserInfoPerfectNextStep.setText(bean.buttonName);
                            break;
                        }
                    }
                }
            }
            // With no match the lead is cleared, so a grade picked earlier cannot leave its lead
            // behind.
            if (!isLeadsShow) {
                leadsBean = null;
                mainUserInfoPerfectNextStep.setText("下一步");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds page two: the indicator reads 2/2, the texts switch to the tag prompt, and the tags
     * of the chosen division are shown in a wrapping flex layout.
     */
    private void initInterestsTag() {
        // No tags are selected yet, which is below the two-tag minimum, so next step is disabled.
        isSureClick(false);
        if (ActivityUtils.isDead(mContext)) {
            return;
        }
        SpanUtils.with(mainUserInfoPerfectNumber).append("2").setForegroundColor(mContext.getResources().getColor(R.color.common_color_EB3642))
                .setFontSize(70).append("/2").setForegroundColor(mContext.getResources().getColor(R.color.common_color_575D66)).setFontSize(40).create();
        mainUserInfoPerfectSelectGradeAge.setText(mContext.getResources().getString(R.string.main_user_info_perfect_select_book));
        mainUserInfoPerfectTips.setText(mContext.getResources().getString(R.string.main_user_info_perfect_select_book_tips));
        mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_i_have_select));
        //如果当前数据中没有兴趣标签 则直接结束页面
        if (mBookGradeInfoBean.interestTags == null) {
            // finish also runs nextStepRouter, so the flow still moves on to the next page.
            finish();
            return;
        }
        List<BookGradeInfoBean.InterestTags> totalInterestList = mBookGradeInfoBean.interestTags;
        // Keeps only the tags of the chosen grade's division; divisionId is 0 if no grade callback
        // has run.
        for (int i = 0; i < totalInterestList.size(); i++) {
            if (totalInterestList.get(i).division_id == divisionId) {
                selectedInterestTagsList.add(totalInterestList.get(i));
            }
        }
        List<View> mList = new ArrayList<>();
        View interestLayout = View.inflate(mContext, R.layout.main_user_info_perfect_page_2, null);
        RecyclerView interestRcy = interestLayout.findViewById(R.id.main_user_info_perfect_interest_rcy);
        // Row direction with wrapping and start alignment places tags left to right and breaks
        // them onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        interestRcy.setLayoutManager(flexboxLayoutManager);
        UserInfoPerfectInterestTagsAdapter perfectInterestTagsAdapter = new UserInfoPerfectInterestTagsAdapter(mContext);
        interestRcy.setAdapter(perfectInterestTagsAdapter);
        perfectInterestTagsAdapter.setList(selectedInterestTagsList);
        perfectInterestTagsAdapter.setOnItemClickListener((itemView, position) -> {
            // Toggles the tapped tag, then recounts every flag from scratch instead of adjusting
            // the count.
            totalInterestTagsNumber = 0;
            selectedInterestTagsList.get(position).is_select = !selectedInterestTagsList.get(position).is_select;
            for (int i = 0; i < selectedInterestTagsList.size(); i++) {
                if (selectedInterestTagsList.get(i).is_select) {
                    totalInterestTagsNumber++;
                }
            }
            //tag选择逻辑2-6个
            if (totalInterestTagsNumber < 2) {
                // Fewer than two selected tags disables next step.
                isSureClick(false);
            } else if (totalInterestTagsNumber > 6) {
                isSureClick(true);
                // A seventh pick is undone: with six chosen, tapping a seventh counts 7, reverts
                // that tag, shows the toast and returns before the label and item refresh, which
                // leaves six selected and the button enabled.
                selectedInterestTagsList.get(position).is_select = !selectedInterestTagsList.get(position).is_select;
                ToastUtils.show(mContext.getResources().getString(R.string.main_user_info_perfect_select_2_6_tags));
                return;
            } else {
                isSureClick(true);
            }
            // Puts the count after the label, e.g. the selected text followed by "(3)".
            if (totalInterestTagsNumber != 0) {
                mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_i_have_select) + "(" + totalInterestTagsNumber + ")");
            } else {
                mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_i_have_select));
            }
            //埋点统计点击的兴趣标签名称
            MainTrack.clickUserInfoRegInterestOptionTrack(selectedInterestTagsList.get(position).name);
            // Refreshes only the tapped item so that it shows its new flag.
            perfectInterestTagsAdapter.notifyItemChanged(position);
        });
        mList.add(interestLayout);
        BookNewGuideViewPagerAdapter viewPagerAdapter = new BookNewGuideViewPagerAdapter(mList);
        mainUserInfoPerfectViewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skip, from either the text or the image, tracks which page was skipped, stores the gift
        // page as the pending jump with from=1 and key_is_new_gift=1, then finishes.
        if (id == R.id.main_user_info_perfect_skip || id == R.id.main_user_skip_image) {//跳过
            if (isLastPage)//目前处于最后一页
            {
                MainTrack.clickUserInfoRegBlankSkipTrack("interest");
            } else {
                MainTrack.clickUserInfoRegBlankSkipTrack("grade");
            }
            Map<String, Object> customMap = new HashMap<>();
            customMap.put("from", 1);
            customMap.put("key_is_new_gift", "1");
            saveJumpData(BookCloudControlManager.getInstance.getGiftPageUrl(), customMap);
            finish();
        } else if (id == R.id.main_user_info_perfect_next_step) {//下一步
            // Ignored until isSureClick(true) has run, which on the grade page means a grade has
            // been picked.
            if (isEnableClick) {
                try {
                    // The grade is submitted before the lead is acted on; the request itself runs
                    // asynchronously in the presenter.
                    commitGradeMessage();
                    if (leadsBean != null) {
                        // Link type 2 opens a WeChat mini program and appends "&source=1" to the
                        // configured path; type 1 stores the landing URL for a later jump; any
                        // other type is only tracked.
                        if (leadsBean.linkType == 2) {
                            String wxSrcId = leadsBean.wxSrcId;
                            String wxPath = leadsBean.wxPath + "&source=1";
                            int wxEnv = leadsBean.wxEnv;
                            WeChatSDKUtil.Companion.openWeMiniProgram(wxSrcId, wxPath, wxEnv);
                            MainTrack.clickUserInfoRegGradeSubmitTrack(mGradeName, leadsBean.buttonName, wxPath);
                        } else {
                            //如果是落地页则在这里提前记录跳转参数
                            if (leadsBean.linkType == 1) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("key_is_new_gift", "1");
                                saveJumpData(leadsBean.linkUrl, map);
                            }
                            MainTrack.clickUserInfoRegGradeSubmitTrack(mGradeName, leadsBean.buttonName, leadsBean.linkUrl);
                        }
                    } else {
                        MainTrack.clickUserInfoRegGradeSubmitTrack(mGradeName, "下一步", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishing runs nextStepRouter.
                finish();
            }
        }
    }


    /**
     * For users without noLeads the given URL is replaced: it becomes the gift page if they still
     * need the guide page, otherwise empty, and an empty URL stores nothing; for noLeads users the
     * given URL is kept.
     */
    private void saveJumpData(String targetUrl, Map<String, Object> customMap) {
        if (!BookUserManager.getInstance().getUserSettingsBean().noLeads()) {
            if (BookUserManager.getInstance().getUserSettingsBean().needShowGuidePage()) {
                targetUrl = BookCloudControlManager.getInstance.getGiftPageUrl();
            } else {
                targetUrl = "";
            }
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            JumpManager.Companion.getInstance().saveJumpData(targetUrl, 1, customMap);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view for the page treated as current each time the screen resumes.
        if (isLastPage) {
            MainTrack.pvUserInfoRegBlankSkipTrack("interest");
        } else {
            MainTrack.pvUserInfoRegBlankSkipTrack("grade");
        }
    }

    /**
     * 提交年纪上传服务端
     */
    private void commitGradeMessage() {
        // Does nothing without a presenter; sends mGradeId and mGradeName as the grade callback
        // last set them.
        if (mPresenter != null) {
            mPresenter.commitGradeData(mGradeId, mGradeName);
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls that arrive before initView has bound the views.
        if (mainUserInfoPerfectStatusView != null) {
            mainUserInfoPerfectStatusView.setVisibility(View.VISIBLE);
            mainUserInfoPerfectStatusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (mainUserInfoPerfectStatusView != null) {
            mainUserInfoPerfectStatusView.showContent();
        }
    }

    /**
     * Called by the presenter with cached or fetched data; the bean is stored for page two before
     * page one is built.
     */
    @Override
    public void updateDataAndView(BookGradeInfoBean bookGradeInfoBean) {
        showContentView();
        mBookGradeInfoBean = bookGradeInfoBean;
        //初始化年级
        initGradeSelect(bookGradeInfoBean);
    }

    /**
     * A load failure closes the screen, which still routes onward through finish.
     */
    @Override
    public void showErrorView() {
        finish();
    }

    /**
     * Gate for the next-step click, kept in step with the button's selected state and background
     * by isSureClick.
     */
    private boolean isEnableClick = false;

    /**
     * Sets the flag, the selected state and one of two backgrounds; while the button is still
     * unbound it does nothing, so the flag keeps its earlier value.
     */
    private void isSureClick(boolean isClick) {
        if (!isClick) {
            if (mainUserInfoPerfectNextStep != null) {
                isEnableClick = isClick;
                mainUserInfoPerfectNextStep.setSelected(isClick);
                mainUserInfoPerfectNextStep.setBackground(getResources().getDrawable(R.drawable.common_shape_80eb3642_8));
            }
        } else {
            if (mainUserInfoPerfectNextStep != null) {
                isEnableClick = isClick;
                mainUserInfoPerfectNextStep.setSelected(isClick);
                mainUserInfoPerfectNextStep.setBackground(getResources().getDrawable(R.drawable.common_shape_eb3642_8));
            }
        }

    }

    /**
     * Each finish, whether from skip, next step, missing tags or a load error, navigates onward
     * first.
     */
    @Override
    public void finish() {
        nextStepRouter();
        super.finish();
    }

    private void nextStepRouter() {
        // A task code of 0 or more stops any navigation; otherwise the intent's page path is used
        // when present, else /app/MainActivity, carrying all the original extras.
        if (mContinueJumpNextTaskCode <= -1) {
            if (!TextUtils.isEmpty(mContinueJumpNextPage)) {
                ARouter.getInstance().build(mContinueJumpNextPage).with(mExtras).navigation();
            } else {
                ARouter.getInstance().build("/app/MainActivity").with(mExtras).navigation();
            }
        }
    }

}
