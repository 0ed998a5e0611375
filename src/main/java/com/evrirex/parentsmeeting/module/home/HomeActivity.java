/*
 * Forwards every entry into the old home screen to HomeV2Activity: a launch of this activity
 * restarts the same intent, with its extras, against HomeV2Activity and closes itself. The static
 * helpers build or start HomeV2Activity intents directly, and two of them also post a
 * tab-selection event through EventBus.
 */
package com.evrirex.parentsmeeting.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.base.BaseCompatActivity;
import com.evrirex.common.event.AppEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 跳转统一到{@link HomeV2Activity}
 */
@Deprecated
public class HomeActivity extends BaseCompatActivity {


    /**
     * These copy HomeV2Activity's tab tags once, when the class is initialised.
     */
    public static String TAB_TAG_CHAT = HomeV2Activity.TAB_TAG_CHAT;

    public static String TAB_TAG_SEL_COURSE = HomeV2Activity.TAB_TAG_SEL_COURSE;

    public static String TAB_TAG_DISCOVER = HomeV2Activity.TAB_TAG_DISCOVER;

    public static String TAB_TAG_STUDY = HomeV2Activity.TAB_TAG_STUDY;

    public static String TAB_TAG_MINE = HomeV2Activity.TAB_TAG_MINE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.setClass(this, HomeV2Activity.class);
        startActivity(intent);
        finish();
    }

    public static void openHomeActivity(Context context, final String tabTip) {
        context.startActivity(new Intent(context, HomeV2Activity.class));
        // The event is posted as soon as startActivity returns and is not sticky, so only
        // subscribers already registered receive it.
        EventBus.getDefault().post(new AppEvent.OnHomeActivitySelectTabEvent(tabTip));
    }

    public static Intent openNewTaskHomeActivity(Context context, final String tabTip) {
        Intent intent = new Intent(context, HomeV2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tab is also put in the intent, because the returned intent may be started after the
        // event has been delivered.
        intent.putExtra("tabTip", tabTip);
        EventBus.getDefault().post(new AppEvent.OnHomeActivitySelectTabEvent(tabTip));
        return intent;
    }

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, HomeV2Activity.class));
    }

    public static Intent gotoHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeV2Activity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this intent from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
