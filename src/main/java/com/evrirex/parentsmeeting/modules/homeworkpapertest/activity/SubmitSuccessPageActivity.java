/*
 * Shows the screen that follows a homework submission and keeps its title bar in step with the
 * fragment stack. The static startActivity packs a submit-success entity or a correction-success
 * entity into the caller's bundle, settles commitId and launches the activity. onCreate styles the
 * status bar, registers with EventBus, reads the extras, binds the title view and starts
 * SubmitSuccessPageFragment with the same bundle. The title's right button pushes
 * RewardRuleFragment. Back presses restore the title according to stack depth, and back is ignored
 * while only one fragment remains.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectSubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.RewardRuleFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment.SubmitSuccessPageFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.HomeworkTitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交成功后界面
 *
 * @see RewardRuleFragment
 */
@Deprecated
public class SubmitSuccessPageActivity extends BaseHomeworkActivity implements View.OnClickListener {

    private HomeworkTitleView titleView;

    private Bundle bundle;

    private int multidimensional;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_submit_success);

        // Makes the status bar white with light content; initView applies further bar styling
        // afterwards.
        XesBarUtils.setColor(this, 0xffffffff, 0);
        XesBarUtils.setLightStatusBar(this);

        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        EventBus.getDefault().register(this);
        // Must run before initData, which reads the bundle stored here.
        initBundleParams();
        initView();
        initData();
    }

    @Override
    protected int fragmentLayoutId() {
        return R.id.fragment_content_main_homework;
    }

    /**
     * Maps stack depth to a title: 1 shows the homework name with no right button, 2 shows the
     * gold-reward title with a "规则" button, and 3 shows "奖励规则" with no button; any other depth
     * leaves the title as it is.
     */
    @Override
    protected void onBackPressedNotice(List<BaseHomeworkFragment> stack) {
        if (stack != null) {
            if (stack.size() == 1) {
                setTitleName(bundle.getString("homeWorkName"), null);
            } else if (stack.size() == 2) {
                setTitleName(getString(R.string.gold_reward_homework), "规则");
            } else if (stack.size() == 3) {
                setTitleName("奖励规则", null);
            }
        }
    }

    private void initView() {
        XesBarUtils.transparencyBar(this);
        XesBarUtils.statusBarLightMode(this);
        titleView = (HomeworkTitleView) findViewById(R.id.titleView_homework);
        titleView.setRightClick(this);
    }

    private void initData() {
        String homeWorkName = (String) bundle.get("homeWorkName");
        if (homeWorkName != null) {
            titleView.setTitle(homeWorkName);
        }

        // The fragment receives the whole bundle, including the success entity and commitId put in
        // by startActivity.
        startFragment(fragment(SubmitSuccessPageFragment.class, bundle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes into the caller's bundle. A non-empty commitId already in the bundle wins; otherwise
     * the entity's commit_id is used. For example, an empty commitId with a SubmitSuccessEntity
     * whose commit_id is "c1" sends "c1". Any other object type adds no entity and leaves commitId
     * as found.
     */
    public static void startActivity(Context context, Bundle bundle, Object SuccessEntity) {
        String commitId = bundle.getString("commitId");
        Intent intent = new Intent(context, SubmitSuccessPageActivity.class);
        if (SuccessEntity instanceof SubmitSuccessEntity) {
            SubmitSuccessEntity successEntity = (SubmitSuccessEntity) SuccessEntity;
            bundle.putSerializable("successEntity", successEntity);
            if (TextUtils.isEmpty(commitId)) {
                commitId = successEntity.commit_id;
            }
        } else if (SuccessEntity instanceof CorrectSubmitSuccessEntity) {
            CorrectSubmitSuccessEntity successEntity = (CorrectSubmitSuccessEntity) SuccessEntity;
            bundle.putSerializable("correctSuccessEntity", successEntity);
            if (TextUtils.isEmpty(commitId)) {
                commitId = successEntity.commit_id;
            }
        }
        bundle.putString("commitId", commitId);
        intent.putExtras(bundle);
        // NEW_TASK allows starting from a non-Activity context, and EXCLUDE_FROM_RECENTS keeps the
        // screen out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    private void initBundleParams() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 when the key is absent; the value is only logged here.
            multidimensional = bundle.getInt("multidimensional");
            Loger.d("____multidimensional:  提交成功： " + multidimensional);
        }

    }


    /**
     * 根据界面设置标题和右边的操作按钮名称
     *
     * @param titleName 标题名称
     * @param right     按钮名称
     */
    public void setTitleName(String titleName, String right) {
        // Does nothing before initView binds titleView. An empty or null right text hides the
        // right button.
        if (titleView != null) {
            titleView.setTitle(titleName);
            if (!TextUtils.isEmpty(right)) {
                titleView.setRight1Hide(View.VISIBLE);
                titleView.setRight1Text(right);
            } else {
                titleView.setRight1Hide(View.GONE);
            }
        }
    }

    /**
     * Call only after onCreate has bound titleView.
     */
    public void showBackIcon(boolean isShow) {
        titleView.setLeftHide(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Pushing the rule fragment deepens the stack, and the empty right text hides the button
        // while the rules show.
        if (v.getId() == R.id.ivTitleRightImg1_homework) {
            startFragment(fragment(RewardRuleFragment.class, bundle));
            setTitleName("奖励规则", "");
        }
    }

    @Override
    public void onBackPressed() {
        // At depth 1 the back press is swallowed, so back cannot close this screen from its first
        // page.
        if (mFragmentStack.size() == 1) {
            return;
        }
        super.onBackPressed();
    }
}
