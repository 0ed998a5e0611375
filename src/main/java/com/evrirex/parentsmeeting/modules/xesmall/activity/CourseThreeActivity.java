/*
 * Hosts a single CourseSelectThreeFragment in fl_course_three_content, giving it the launching
 * Intent's extras plus "from" = "activity" as arguments. The activity stays registered on the
 * default EventBus from onCreate until onDestroy. start() launches it for a result with a gradeId
 * extra.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectThreeFragment;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:数据传递规范，KV，默认放在Intent 可以取出的Extra中
 */
@Route(path = "/xesmallThreeCourseList/xrsmodule")
public class CourseThreeActivity extends XesActivity  {

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_course_three);

        // Registers on EventBus before the views are built; the matching unregister is in
        // onDestroy.
        initEvent();
        initView();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "三节课");

        // If the container already holds a fragment, such as one restored after recreation, no
        // second one is added on top.
        if (getFragmentManager().findFragmentById(R.id.fl_course_three_content) != null) {
            return;
        }

        FragmentTransaction changeFragmentTransaction = getFragmentManager().beginTransaction();

        Fragment contentFragment = new CourseSelectThreeFragment();
        Intent intent = getIntent();
        // Writes into the activity's own Intent, so getExtras() below carries both "from" and the
        // caller's gradeId.
        intent.putExtra("from", "activity");

        contentFragment.setArguments(intent.getExtras());

        changeFragmentTransaction.add(R.id.fl_course_three_content, contentFragment);
        // The add is not rejected if state was already saved, though it may then be lost.
        changeFragmentTransaction.commitAllowingStateLoss();
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    public static void start(Activity activity, String gradeId, int fromType) {
        Intent intent = new Intent(activity, CourseThreeActivity.class);
        intent.putExtra("gradeId", gradeId);
        // fromType is the request code, so the caller gets it back in onActivityResult.
        activity.startActivityForResult(intent, fromType);
    }
}
