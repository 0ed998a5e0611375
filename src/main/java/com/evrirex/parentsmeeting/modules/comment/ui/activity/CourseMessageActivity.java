/*
 * Shows a course's comments as tabs over a ViewPager, one page per send-config entry that the view
 * model loads, plus a bar that opens a write-comment dialog. Callers launch it through start. In
 * initOthers the launch intent goes to the view model, and then retryRefreshUI observes the config
 * LiveData and asks for a fetch. Each non-empty config list rebuilds the adapter, tabs, tab labels
 * and dialog, and it opens the dialog at once if the request's keyboard flag is set. EventBus
 * Message events with what 101 (set the count) or 102 (add one) keep the view model's count and
 * the header text in step.
 */
package com.evrirex.parentsmeeting.modules.comment.ui.activity;

import android.app.Activity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.modules.comment.adapter.CourseCommentMainAdapter;
import com.evrirex.parentsmeeting.modules.comment.databinding.ActivityCourseMessageBinding;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.parentsmeeting.modules.comment.ui.MVVMBaseActivity;
import com.evrirex.parentsmeeting.modules.comment.ui.fragment.WriteCommentDialogFragment;
import com.evrirex.parentsmeeting.modules.comment.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.comment.utils.ViewUtil;
import com.evrirex.parentsmeeting.modules.comment.vmode.CourseMessageViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseMessageActivity extends MVVMBaseActivity<CourseMessageViewModel, ActivityCourseMessageBinding> implements TabLayout.OnTabSelectedListener {

    /**
     * Intent extra key written by start; initOthers passes the intent that carries these extras to
     * the view model.
     */
    public static final String COURSE_ID = "course_id";

    public static final String COURSE_TYPE = "course_type";

    public static final String SHOW_KEYBOARD = "show_keyboard";

    /**
     * Stays null until the first non-empty config list arrives, and showWriteCommentPop checks for
     * that.
     */
    private WriteCommentDialogFragment mWriteCommentDialogFragment;

    private CourseMessageViewModel mCourseMessageViewModel;

    private CourseCommentMainAdapter mCourseMessageAdapter;

    /**
     * Value of the selected tab's config. It is set to the first config after each load and to the
     * tab tag on selection, and it goes to the page start and end calls.
     */
    private String mCurrentPageType;

    private boolean mShowKeyboard;

    /**
     * showKeyboard asks for the write dialog and soft keyboard to open as soon as the tabs have
     * loaded.
     */
    public static void start(Activity activity, String courseId, String courseType, boolean showKeyboard) {
        Intent intent = new Intent();
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(COURSE_TYPE, courseType);
        intent.putExtra(SHOW_KEYBOARD, showKeyboard);
        intent.setClass(activity, CourseMessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_course_message;
    }

    @Override
    protected View onLoad() {
        return mBinding.rlLoading;
    }

    @Override
    protected CourseMessageViewModel creatViewModel() {
        // The ViewModel is scoped to this activity, so it outlives configuration changes. The same
        // instance is kept in the field for the other methods.
        mCourseMessageViewModel = ViewModelProviders.of(this).get(CourseMessageViewModel.class);
        return mCourseMessageViewModel;
    }

    @Override
    protected void erorRequst() {
        // A failed request reruns the same observe-and-fetch sequence that the first load uses.
        retryRefreshUI();
    }


    private void initWriteCommentPop() {
        // Takes cid and origin from the request held by the view model. It runs again on every
        // load, so the dialog always matches the current request.
        mWriteCommentDialogFragment = WriteCommentDialogFragment.newInstance(mCourseMessageViewModel.getCommentRequest().getCid(),mCourseMessageViewModel.getCommentRequest().getOrigin());
    }


    private void showWriteCommentPop() {
        if (mWriteCommentDialogFragment!=null){
            // Does nothing before the configs have loaded.
            mWriteCommentDialogFragment.show(getSupportFragmentManager(),"asdd");
        }
    }

    @Override
    protected void initClicks() {
        // throttleFirst ignores taps within 500 ms of an accepted one, so a double tap cannot
        // finish twice or open two dialogs.
        RxView.clicks(mBinding.rlBack).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(mBinding.tvWriteComment).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Reports the click with cid and origin, then shows the dialog and requests the
                // soft keyboard.
                XrsBury.clickBury(getString(R.string.comment_click_02_31_002), mCourseMessageViewModel.getCommentRequest().getCid(),mCourseMessageViewModel.getCommentRequest().getOrigin());
                showWriteCommentPop();
                ViewUtil.showInput(mBinding.tvWriteComment);
            }
        });
    }

    @Override
    protected void initOthers() {
        // Must run before retryRefreshUI, because the request built from the intent supplies cid,
        // origin and the keyboard flag used there.
        mCourseMessageViewModel.getIntent(getIntent());
        // Stays registered until onDestroy, so events reach this activity only while it exists.
        EventBus.getDefault().register(this);
        retryRefreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        msg.getData();
        switch (msg.what) {
            // comment count delivered in msg.obj
            case 101:
                try {
                    // Turning obj into text before parsing accepts either a number or a numeric
                    // string. For example, obj 12 stores 12 and shows "共12条". A non-numeric obj is
                    // logged and changes nothing.
                    int messageCount = Integer.parseInt(msg.obj + "");
                    mCourseMessageViewModel.setMessageCount(messageCount);
                    mBinding.tvCount.setText("共" + msg.obj + "条");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

            // a new comment was added: show the first page and bump the count
            case 102:
                // Moves to the first page and then adds one to the stored count, for example 12
                // becomes 13 and the header shows "共13条".
                mBinding.vpContainer.setCurrentItem(0);
                int messageCount = mCourseMessageViewModel.getMessageCount();
                messageCount = messageCount + 1;
                mCourseMessageViewModel.setMessageCount(messageCount);
                mBinding.tvCount.setText("共" + messageCount + "条");
                break;

            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        // Sends the page type and count as they are at resume. onPause sends the matching end call
        // with the values current at that moment.
        XrsBury.pageStartBury(getString(R.string.comment_pv_135), mCourseMessageViewModel.getCommentRequest().getCid(), mCourseMessageViewModel.getCommentRequest().getOrigin(), mCurrentPageType, mCourseMessageViewModel.getMessageCount());
        super.onResume();
    }

    @Override
    protected void onPause() {
        XrsBury.pageEndBury(getString(R.string.comment_pv_135), mCourseMessageViewModel.getCommentRequest().getCid(), mCourseMessageViewModel.getCommentRequest().getOrigin(), mCurrentPageType, mCourseMessageViewModel.getMessageCount());
        super.onPause();
    }

    private void retryRefreshUI() {
        // Clearing earlier observers first stops a retry from adding a second observer that would
        // rebuild the tabs twice for each update.
        mCourseMessageViewModel.getSendConfigLiveData().removeObservers(this);
        mCourseMessageViewModel.getSendConfigLiveData().observe(this, new Observer<List<EvaluateSendConfig>>() {
            @Override
            public void onChanged(@Nullable List<EvaluateSendConfig> evaluateSendConfigs) {
                // An empty list leaves the screen unchanged and does not create the dialog.
                if (evaluateSendConfigs.isEmpty()) {
                    return;
                }

                mBinding.rlWriteComment.setVisibility(View.VISIBLE);
                mCourseMessageAdapter = new CourseCommentMainAdapter(getSupportFragmentManager(), evaluateSendConfigs,mCourseMessageViewModel.getCommentRequest());
                // The listener is kept off while setupWithViewPager recreates the tabs.
                // onTabSelected casts a tab's custom view, and these tabs get one only later, in
                // addTabView.
                mBinding.tblTitle.removeOnTabSelectedListener(CourseMessageActivity.this);
                mBinding.vpContainer.setAdapter(mCourseMessageAdapter);
                mBinding.tblTitle.setupWithViewPager(mBinding.vpContainer);
                mBinding.tblTitle.setTabMode(TabLayout.MODE_FIXED);
                mBinding.tblTitle.addOnTabSelectedListener(CourseMessageActivity.this);
                // Keeps every page in memory, so switching tabs does not rebuild pages.
                mBinding.vpContainer.setOffscreenPageLimit(evaluateSendConfigs.size());

                // Matches the first tab, which setupWithViewPager leaves selected.
                mCurrentPageType = evaluateSendConfigs.get(0).getValue();


                // Must follow setupWithViewPager, because addTabView looks up tabs by index.
                addTabView(mBinding.tblTitle, evaluateSendConfigs, 14);
                initWriteCommentPop();
                if (mCourseMessageViewModel.getCommentRequest().isShowKeyboard()) {
                    showWriteCommentPop();
                    ViewUtil.showInput(mBinding.tvWriteComment);
                }
            }
        });
        mCourseMessageViewModel.getVMCommentSendConfig();
    }


    /**
     * Gives each tab a TextView label with its config title and tags the tab with the config value
     * that onTabSelected reads back. The first label starts in the selected colour and the rest in
     * the normal one. The tab layout needs at least as many tabs as the list, which holds when the
     * adapter was built from the same list.
     */
    public void addTabView(TabLayout tabLayout, List<EvaluateSendConfig> sendConfigList, int textSize) {
        int count = sendConfigList.size();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab customTab = tabLayout.getTabAt(i);
            RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(ContextUtil.getContext());
            textView.setLayoutParams(textViewLayoutParams);
            // setTextSize with a bare number uses sp, so the caller's 14 means 14sp.
            textView.setTextSize(textSize);
            if (i == 0) {
                textView.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.comment_color_ff5e50));
            } else {
                textView.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.comment_color_212831));
            }
            textView.setText(sendConfigList.get(i).getTitle());
            customTab.setTag(sendConfigList.get(i).getValue());
            customTab.setCustomView(textView);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the config value set in addTabView. Concatenating it with an empty string
        // makes it text.
        mCurrentPageType = tab.getTag() + "";
        XrsBury.clickBury(getString(R.string.comment_click_02_31_001), mCourseMessageViewModel.getCommentRequest().getCid(),mCourseMessageViewModel.getCommentRequest().getOrigin(),tab.getTag());
        ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.comment_color_ff5e50));
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    /**
     * Puts the label back in the normal colour, the counterpart of the highlight applied in
     * onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.comment_color_212831));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initOthers.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
