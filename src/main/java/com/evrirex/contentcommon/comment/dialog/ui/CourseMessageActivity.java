/*
 * Hosts a course's comment screen: a tab bar over a ViewPager with one comment page per
 * send-config entry returned by the view model, plus a "write comment" bar that opens a comment
 * dialog. The view model reads the launch Intent first, then retryRefreshUI observes the
 * send-config LiveData and requests it; the first non-empty result builds the adapter, tabs,
 * custom tab views and dialog. EventBus messages keep the shown comment total in step with the
 * view model's count. That count and the selected tab's type are also sent with the page-view
 * events in onResume and onPause.
 */
package com.evrirex.contentcommon.comment.dialog.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.dialog.BoardCommentDialog;
import com.evrirex.contentcommon.comment.dialog.adapter.CourseCommentMainAdapter;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.contentcommon.comment.dialog.utils.ViewUtil;
import com.evrirex.contentcommon.comment.dialog.viewmodel.CourseMessageViewModel;
import com.evrirex.contentcommon.databinding.ActivityCourseMessageBinding;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseMessageActivity extends MVVMBaseActivity<CourseMessageViewModel, ActivityCourseMessageBinding> implements TabLayout.OnTabSelectedListener {

    public static final String COURSE_ID = "course_id";
    public static final String COURSE_TYPE = "course_type";
    public static final String SHOW_KEYBOARD = "show_keyboard";
    private CourseMessageViewModel mCourseMessageViewModel;
    private BoardCommentDialog mWriteCommentDialogFragment;
    /**
     * Packs the course id, course type and keyboard flag into the Intent extras under this class's
     * key constants; the view model reads them back through getIntent in initOthers.
     */
    public static void start(Activity activity,String id,String courseType,boolean isShowKeyBoard) {
        Intent intent = new Intent();
        intent.putExtra(COURSE_ID, id);
        intent.putExtra(COURSE_TYPE, courseType);
        intent.putExtra(SHOW_KEYBOARD, isShowKeyBoard);
        intent.setClass(activity, CourseMessageActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected int onLayout() {
        return R.layout.activity_course_message;
    }

    @Override
    protected View onLoad() {
        return mBinding.rlLoading;
    }


    /**
     * The base class keeps its own private copy of the view model, so it is also stored here for
     * this class's own calls.
     */
    @Override
    protected CourseMessageViewModel creatViewModel() {
        mCourseMessageViewModel = ViewModelProviders.of(this).get(CourseMessageViewModel.class);
        return mCourseMessageViewModel;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Called by the base class's retry runnable after it has restarted the loading view, so the
     * send config is observed and requested again.
     */
    @Override
    protected void erorRequst() {
        retryRefreshUI();
    }

    /**
     * Built only once a send config has arrived, from the cid and origin of the view model's
     * comment request.
     */
    private void initWriteCommentPop(){
        mWriteCommentDialogFragment = BoardCommentDialog.newInstance(mCourseMessageViewModel.getCommentRequest().getCid(), mCourseMessageViewModel.getCommentRequest().getOrigin());
    }

    /**
     * Until the first non-empty config arrives the dialog is null, so a click before then only
     * logs the event and raises the input.
     */
    private void showWriteCommentPop(){
        if (null != mWriteCommentDialogFragment){
            mWriteCommentDialogFragment.show(getSupportFragmentManager(), "asdd");
        }
    }

    @Override
    protected void initClicks() {
        // throttleFirst lets the first click through and drops any repeats within 500 ms, so a
        // double tap gives one action.
        RxView.clicks(mBinding.rlBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(mBinding.tvWriteComment).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                //打点
                XrsBury.clickBury(getString(R.string.comment_click_02_31_002), mCourseMessageViewModel.getCommentRequest().getCid(), mCourseMessageViewModel.getCommentRequest().getOrigin());
                showWriteCommentPop();
                ViewUtil.showInput(mBinding.tvWriteComment);
            }
        });
    }

    /**
     * The view model must read the Intent before retryRefreshUI, because the config callback reads
     * cid, origin and the keyboard flag from the comment request. The EventBus registration here
     * is paired with the unregister in onDestroy.
     */
    @Override
    protected void initOthers() {
        mCourseMessageViewModel.getIntent(getIntent());
        EventBus.getDefault().register(this);
        retryRefreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message){
        message.getData();
        // Message codes other than 101 and 102 are ignored.
        switch (message.what){
            case 101:
                try {
                    // Concatenating with an empty string accepts any obj type; a null obj becomes
                    // "null" and lands in the catch. For example, obj = 12 stores a count of 12
                    // and shows "共12条".
                    int count = Integer.parseInt("" + message.obj);
                    mCourseMessageViewModel.setMessageCount(count);
                    mBinding.tvCount.setText("共" + message.obj + "条");
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                break;
            // A new comment counts as one more: with a stored count of 7, the label becomes "共8条"
            // and the view pager returns to its first page.
            case 102://刷新最新数据
                mBinding.vpContainer.setCurrentItem(0);
                int code = mCourseMessageViewModel.getMessageCount();
                mCourseMessageViewModel.setMessageCount(code + 1);
                mBinding.tvCount.setText("共" + (code +1) + "条");
                break;
        }
    }

    @Override
    protected void onResume() {
        // mCurrentPageType stays null until the first config arrives or a tab is selected, so
        // early events carry a null page type.
        XrsBury.pageStartBury(getString(R.string.comment_pv_135), mCourseMessageViewModel.getCommentRequest().getCid(), mCourseMessageViewModel.getCommentRequest().getOrigin(), mCurrentPageType, mCourseMessageViewModel.getMessageCount());
        super.onResume();
    }

    @Override
    protected void onPause() {
        XrsBury.pageEndBury(getString(R.string.comment_pv_135), mCourseMessageViewModel.getCommentRequest().getCid(), mCourseMessageViewModel.getCommentRequest().getOrigin(), mCurrentPageType, mCourseMessageViewModel.getMessageCount());
        super.onPause();
    }

    private void retryRefreshUI(){
        // Dropping earlier observers first means a retry leaves only one callback on the LiveData,
        // not one per attempt.
        mCourseMessageViewModel.getSendConfigLiveData().removeObservers(this);
        mCourseMessageViewModel.getSendConfigLiveData().observe(this, new Observer<List<EvaluateSendConfig>>() {
            @Override
            public void onChanged(List<EvaluateSendConfig> evaluateSendConfigs) {
                // An empty config leaves the write bar and tabs as they were.
                if (evaluateSendConfigs.isEmpty()){
                    return;
                }
                mBinding.rlWriteComment.setVisibility(View.VISIBLE);
                mCourseMessageAdapter = new CourseCommentMainAdapter(getSupportFragmentManager(), evaluateSendConfigs, mCourseMessageViewModel.getCommentRequest());
                // The listener is detached while setupWithViewPager rebuilds and selects tabs, so
                // onTabSelected is not called before addTabView has set the TextView custom views
                // that it casts. Removing it also keeps repeated configs from adding it twice.
                mBinding.tblTitle.removeOnTabSelectedListener(CourseMessageActivity.this);
                mBinding.vpContainer.setAdapter(mCourseMessageAdapter);
                mBinding.tblTitle.setupWithViewPager(mBinding.vpContainer);
                mBinding.tblTitle.setTabMode(TabLayout.MODE_FIXED);
                mBinding.tblTitle.addOnTabSelectedListener(CourseMessageActivity.this);
                // A limit equal to the page count keeps every tab's page alive while switching.
                mBinding.vpContainer.setOffscreenPageLimit(evaluateSendConfigs.size());
                // The first entry matches the page the pager shows first, which addTabView also
                // colours as selected.
                mCurrentPageType = evaluateSendConfigs.get(0).getValue();
                addTabView(mBinding.tblTitle,evaluateSendConfigs,14);
                initWriteCommentPop();
                if (mCourseMessageViewModel.getCommentRequest().isShowKeyboard()){
                        showWriteCommentPop();
                        ViewUtil.showInput(mBinding.tvWriteComment);
                }
            }
        });
        mCourseMessageViewModel.getVMCommentSendConfig();
    }

    /**
     * Expects the TabLayout to already hold one tab per list entry, as created by
     * setupWithViewPager from the adapter; tab i gets the title of entry i and its value as tag.
     * textSize uses the TextView default unit, scaled pixels.
     */
    public void addTabView(TabLayout tabLayout, List<EvaluateSendConfig> commentDataEntityList, int textSize){
        int tabCount = commentDataEntityList.size();
        TabLayout.Tab tab;

        for (int index = 0; index < tabCount; index++
        ) {
            tab = tabLayout.getTabAt(index);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(BaseApplication.getContext());
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(textSize);
            // Index 0 gets the selected colour because it is the page shown first and no select
            // callback colours it.
            if (index == 0){
                textView.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.comment_color_ff5e50));
            }else {
                textView.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.comment_color_212831));
            }
            textView.setText(commentDataEntityList.get(index).getTitle());
            tab.setTag(commentDataEntityList.get(index).getValue());
            tab.setCustomView(textView);
        }
    }

    private CourseCommentMainAdapter mCourseMessageAdapter;

    private String mCurrentPageType;
    /**
     * The tag set in addTabView is turned into a String page type for the page-view events, and
     * the tab text switches to the highlight colour.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mCurrentPageType = "" + tab.getTag();
        XrsBury.clickBury(getString(R.string.comment_click_02_31_001), mCourseMessageViewModel.getCommentRequest().getCid(), mCourseMessageViewModel.getCommentRequest().getOrigin(), tab.getTag() );
        ((TextView)tab.getCustomView()).setTextColor(getResources().getColor(R.color.comment_color_ff5e50));
    }

    /**
     * Restores the normal colour, so only the selected tab stays highlighted.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView)tab.getCustomView()).setTextColor(getResources().getColor(R.color.comment_color_212831));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
