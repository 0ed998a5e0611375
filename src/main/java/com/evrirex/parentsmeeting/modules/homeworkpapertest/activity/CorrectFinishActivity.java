/*
 * Shows the screen for a homework whose corrections are finished. It picks one of two result
 * fragments from the "multidimensional" extra, and it swaps in a reward-rule fragment when the
 * title's right button is tapped. onCreate reads the launch Bundle, builds the views and registers
 * with EventBus. It then starts the result fragment directly, or first fetches the homework entity
 * from the server when none was passed. The launch Bundle is shared state: the fetch writes its
 * results back into it, because the fragment started afterwards receives that same Bundle.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.HomeworkInterceptor;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.CorrectFinishPaperFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.RewardRuleFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.RewardRuleVariantFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.VariantCorrectFinishFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.HomeworkTitleView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 订正完成
 */
public class CorrectFinishActivity extends BaseHomeworkActivity {

    private HomeworkTitleView titleView;
    private ImageView ivHead;
    private HomeWorkPaperTestEntity mHomeWorkEntity;
    private DataLoadEntity dataLoadEntity;
    private String planId;
    private String nowPlanId;
    private String courseId;
    private String classId;
    private String stuCouId;
    private String subjectId;
    private String gradeId;
    private String homeworkName;
    /**
     * Intent extras read in initBuddleParams. initData and getObjectiveInfo read them directly,
     * and they are handed as-is to the result fragments.
     */
    private Bundle launchExtras;
    /**
     * startPage uses the variant result fragment only for 1 or 2, while the rule button uses
     * RewardRuleFragment only for 0. It reads 0 when the extra is absent, because Bundle.getInt
     * defaults to 0.
     */
    private int multidimensional;
    /**
     * Stays null when the activity was started without extras, and the click handler then falls
     * back to empty strings.
     */
    private HomeworkPublicParams publicParams;

    /**
     * Container view into which every fragment passed to startFragment is placed.
     */
    @Override
    protected int fragmentLayoutId() {
        return R.id.fragment_content_main_homework;
    }

    /**
     * With exactly two fragments in the list, the title shows the gold-reward string with its
     * right button. Otherwise the homework name returns, and the right button shows only when the
     * first fragment is the variant result fragment, so an empty list hides it.
     */
    @Override
    protected void onBackPressedNotice(List<BaseHomeworkFragment> tag) {
        if (tag.size() == 2) {
            titleView.setTitle(getString(R.string.gold_reward_homework));
            titleView.setRight1Hide(View.VISIBLE);
        } else {
            titleView.setTitle(homeworkName);
            if (XesEmptyUtils.isEmpty(tag) || (!(tag.get(0) instanceof VariantCorrectFinishFragment))) {
                titleView.setRight1Hide(View.GONE);
            } else {
                titleView.setRight1Hide(View.VISIBLE);
            }
        }
    }

    /**
     * Extras are read before the layout and views exist, and titleView must exist before initData
     * sets the title, so these calls must keep this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBuddleParams();
        setContentView(R.layout.activity_correct_finished_homework_papertest);
        initView();
        EventBus.getDefault().register(this);
        initData();
        initListener();
    }

    private void initView() {
        XesBarUtils.setColor(this, Color.WHITE, 0);
        XesBarUtils.setLightStatusBar(this);
        titleView = findViewById(R.id.titleView_homework);
        ivHead = findViewById(R.id.iv_head_class_rank_homework);
        // Loading, empty and success states for the fetch in getObjectiveInfo are posted through
        // this entity.
        dataLoadEntity = new DataLoadEntity(R.id.correct_finish_loading_root, 1);
    }

    private void initData() {
        if (!TextUtils.isEmpty(homeworkName)) {
            titleView.setTitle(homeworkName);
        }
        mHomeWorkEntity = (HomeWorkPaperTestEntity) launchExtras.getSerializable("homeworkEntity");
        // A missing entity means nothing can be shown yet, so the entity is fetched and startPage
        // runs only in the success callback.
        if (mHomeWorkEntity == null) {
            UmsAgentManager.umsAgentDebug(this, "HomeworkEntityNullPoint", "CorrectFinishActivity column 79");
            getObjectiveInfo();
        } else {
            startPage();
        }
    }


    /**
     * Both result fragments receive launchExtras, so anything they read must already be in that
     * Bundle.
     */
    private void startPage() {
        if (multidimensional == 1||multidimensional==2) {
            BaseHomeworkFragment baseHomeworkFragment = fragment(VariantCorrectFinishFragment.class, launchExtras);
            startFragment(baseHomeworkFragment);
            // The variant page exposes the right button labelled with the rule text, which opens
            // RewardRuleVariantFragment.
            setTitleName(homeworkName, "规则");
        }else {
            BaseHomeworkFragment baseHomeworkFragment = fragment(CorrectFinishPaperFragment.class, launchExtras);
            startFragment(baseHomeworkFragment);
        }
    }

    /**
     * Each tap logs a click event, opens the rule fragment matching multidimensional, then
     * retitles the bar.
     */
    private void initListener() {
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicParams != null) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_68_013), publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
                } else {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_68_013), "", "", "", "");
                }
                if (multidimensional==0) {
                    Bundle b=new Bundle();
                    String gradeId = publicParams != null ? publicParams.getGradeId() : "";
                    b.putString("gradeId",gradeId);
                    b.putString("stuCourseId", stuCouId);
                    b.putString("nowPlanId", nowPlanId);
                    BaseHomeworkFragment fragment = fragment(RewardRuleFragment.class, b);
                    startFragment(fragment);
                }else {
                    // The analytics event id depends on whether multidimensional is 1 or any other
                    // non-zero value.
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(multidimensional==1?R.string.homeworkpapertest_1108020:R.string.homeworkpapertest_1108032), UserBll.getInstance().getMyUserInfoEntity().getStuId(),planId,courseId,classId);
                    Bundle extras = new Bundle();
                    String gradeId = publicParams != null ? publicParams.getGradeId() : "";
                    extras.putString("gradeId", gradeId);
                    BaseHomeworkFragment baseHomeworkFragment = fragment(RewardRuleVariantFragment.class, extras);
                    startFragment(baseHomeworkFragment);
                }
                // An empty right label hides the button, so the rule page cannot be opened again
                // on top of itself.
                setTitleName("规则", "");
            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any question audio, so voice playback does not continue while the screen is not in
        // the foreground.
        QuestionAudioBusiness.getInstance(ContextManager.getContext()).releasePlayVoice();
    }

    /**
     * 订正完成入口
     *
     * @param context
     */
    public static void startActivity(Context context, Bundle b) {
        // Every entry of b becomes an intent extra, which initBuddleParams later reads back by
        // key.
        Intent mIntent = new Intent();
        mIntent.putExtras(b);
        mIntent.setClass(context, CorrectFinishActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * 接受bundle传递的参数
     */
    private void initBuddleParams() {
        // Null extras leave every field unset and skip registration in the running map.
        launchExtras = getIntent().getExtras();
        if (launchExtras != null) {
            homeworkName = launchExtras.getString("homeWorkName");
            mHomeWorkEntity = (HomeWorkPaperTestEntity) launchExtras.getSerializable("homeworkEntity");
            multidimensional = launchExtras.getInt("multidimensional");
            planId = launchExtras.getString("planId");//当前作业的planId
            nowPlanId=launchExtras.getString("nowPlanId");
            courseId = launchExtras.getString("courseId");
            classId = launchExtras.getString("classId");
            stuCouId = launchExtras.getString("stuCourseId");
            String homeworkId = launchExtras.getString("homeworkId");
            gradeId = launchExtras.getString("gradeId");
            subjectId = launchExtras.getString("subjectId");
            String traceId = launchExtras.getString("traceId");
            publicParams = new HomeworkPublicParams(courseId, planId, classId, subjectId, homeworkId, traceId);
            publicParams.setGradeId(gradeId);
            // The map is keyed by simple class name, so only one planId is held for this activity
            // class at a time.
            HomeworkInterceptor.getRunningMap().put(getClass().getSimpleName(), planId);
        }
    }


    /**
     * A non-empty rightName shows and labels the right button, and an empty one hides it. The call
     * does nothing before initView has run.
     */
    public void setTitleName(String titleName, String rightName) {
        if (titleView != null) {
            titleView.setTitle(titleName);
            if (!TextUtils.isEmpty(rightName)) {
                titleView.setRight1Hide(View.VISIBLE);
                titleView.setRight1Text(rightName);
            } else {
                titleView.setRight1Hide(View.GONE);
            }
        }
    }


    /**
     * After each call exactly one of the title bar and the rank header image is visible.
     */
    public void replaceStatus(boolean rankHeader) {
        if (rankHeader) {
            titleView.setVisibility(View.GONE);
            ivHead.setVisibility(View.VISIBLE);
        } else {
            ivHead.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取 作业基本信息
     */
    public void getObjectiveInfo() {
        // Values are taken with get() so their stored types pass through unchanged, and a missing
        // key sends null except tokenId, which defaults to "".
        postDataLoadEvent(dataLoadEntity.beginLoading());
        Map<String, Object> parms = new HashMap<>();
        parms.put("isTest", launchExtras.get("isTest"));
        parms.put("tokenId", launchExtras.getString("tokenId", ""));
        parms.put("homeworkStatus", launchExtras.get("homeworkStatus"));
        parms.put("commitId", launchExtras.get("commitId"));
        parms.put("planType", launchExtras.get("planType"));
        HomeWorkApis.getInstance(this).getHomeWorkObjectiveInfo(parms, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                HomeWorkPaperTestEntity tempEntity = HomeWorkObjectiveHttpResponseParser.getInstance().parserHomeWorkCorrectedObjectiveInfo(responseEntity);
                // An unparseable or empty response shows the empty state, and no fragment is
                // started.
                if (tempEntity == null) {
                    postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                } else {
                    mHomeWorkEntity = tempEntity;
                    // Writing the entity, multidimensional and homeworkStatus back into
                    // launchExtras before startPage lets the fragment read the fetched values from
                    // its arguments.
                    launchExtras.putSerializable("homeworkEntity", mHomeWorkEntity);
                    launchExtras.putInt("multidimensional", tempEntity.multidimensional);
                    multidimensional = tempEntity.multidimensional;
                    launchExtras.putInt("homeworkStatus", tempEntity.getHomeworkState());
                    startPage();
                    // The loading overlay is cleared only after the fragment has been started.
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregistering here balances the register call in onCreate, and the running-map entry
        // added at launch is removed afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        HomeworkInterceptor.getRunningMap().remove(getClass().getSimpleName());
    }
}
