/*
 * Runs the search screen, which stacks search-edit fragments (history and hot words) and one
 * result fragment in a single container. The fragments call back through the bridge interface.
 * onCreate reads the launch intent, then restores or adds the base edit fragment. search() clears
 * any stacked fragments and posts a delayed, debounced runnable that adds the result fragment on
 * the back stack. clickEdit() stacks more edit fragments, numbered by editFragmentNum, and back
 * presses pop them in reverse order. The activity also forwards analytics calls to the result
 * fragment, hides the keyboard on outside touches and clears input-method view references on
 * destroy.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.event.AddSearchHistoryEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.FloatBtnUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.fragment.SearchEditFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.fragment.SearchResultFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchIndexActivity extends XesBaseActivity implements SearchResultContract.IActivityFragmentBridge {
    /**
     * Edit fragments are tagged with this base plus editFragmentNum, so the first is
     * "SearchEditFragment1" and the one added by the first clickEdit is "SearchEditFragment2".
     */
    private static final String EDIT_FRAGMENT = "SearchEditFragment";
    private static final String RESULT_FRAGMENT = "SearchResultFragment";
    private ImageView ivBg;
    String keyWord;
    String from;
    String searchText;
    /**
     * When from equals this value, back always finishes the activity and each search posts an
     * AddSearchHistoryEvent.
     */
    public static final String TEMP_SEARCH_PAGER = "TEMP_SEARCH_PAGER";

    /**
     * Hot word from the JSON extra's homeSearchWord key; a tapped tag equal to it opens
     * schemaFromLastActivity instead of searching.
     */
    String fromOldActivityString;

    /**
     * Jump URI from the JSON extra's hotWordSchema key, stored percent-decoded.
     */
    String schemaFromLastActivity;

    private ImageView voiceImg;
    private View voiceBottom;

    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * The base edit fragment; history words always go to this one, not to edit fragments stacked
     * later.
     */
    SearchEditFragment fragment;
    /**
     * Set by recoverFragment or the result runnable and cleared in simulatedClickTag; the
     * analytics relays and hideFragment do nothing while it is null.
     */
    SearchResultFragment resultFragment;
    private View mRootView;
    /**
     * Number of the topmost edit fragment's tag, starting at 1. addEditFragmentAfterSearch raises
     * it, popFragmentWithAnim lowers it, and only values of 2 or more mark a stacked fragment that
     * may be removed.
     */
    private int editFragmentNum = 1;
    /**
     * Main-looper handler, so the delayed result runnable touches fragments on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View statusbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_root_view);
        statusbar = findViewById(R.id.view_status_bar);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusbar.getLayoutParams();
        // Shrinks the status-bar placeholder view to 1 pixel tall; status-bar colours come from
        // onStatusBarConfig instead.
        layoutParams.height = 1;
        statusbar.setLayoutParams(layoutParams);
        mRootView = findViewById(R.id.activity_course_search_root_view);
        voiceImg = findViewById(R.id.iv_xesmall_course_search_voice);
        voiceBottom = findViewById(R.id.iv_xesmall_course_search_bottom);

        ivBg = findViewById(R.id.iv_search_index_bg);

        // initData must run first, because the edit fragment built in recoverFragment reads
        // keyWord, fromOldActivityString and schemaFromLastActivity into its arguments.
        initData();
        recoverFragment();
        initListener();

        FloatBtnUtil floatBtnUtil = new FloatBtnUtil(SearchIndexActivity.this);
        floatBtnUtil.setFloatView(findViewById(R.id.activity_search_decorview_root_view), voiceImg, voiceBottom);

        // Registration lets onAddHistoryEvent receive events, including the ones this activity
        // posts itself; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddHistoryEvent(AddSearchHistoryEvent event) {
        if (event != null && !TextUtils.isEmpty(event.keyWord)) {
            addHistory(event.keyWord);
        }
    }

    void initListener() {
        voiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

                // Walks the list from its end, so only the last SearchEditFragment found opens
                // voice search.
                for (int i = fragmentList.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragmentList.get(i);
                    if (fragment instanceof SearchEditFragment) {
                        ((SearchEditFragment) fragment).showVoiceSearch();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarLight(true);
        statusBarConfig.setFullScreenStable(true);
    }

    /**
     * 复原Fragment
     */
    void recoverFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(EDIT_FRAGMENT + editFragmentNum) != null) {
            fragment = (SearchEditFragment) fragmentManager.findFragmentByTag(EDIT_FRAGMENT + editFragmentNum);
            fragment.setiActivityFragmentBridge(this);
        } else {
            addEditFragmentToManager();
        }
        // The result fragment is only re-linked here; a new one is never created.
        if (fragmentManager.findFragmentByTag(RESULT_FRAGMENT) != null) {
            resultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag(RESULT_FRAGMENT);
            resultFragment.setiActivityFragmentBridge(this);
        }
    }

    /**
     * 添加搜索输入历史记录及热词Fragment;
     */
    void addEditFragmentToManager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("homeSearchWord", fromOldActivityString);
        args.putString("hotWordSchema", schemaFromLastActivity);
        args.putString("keyword", keyWord);

        //构建编辑Fragment
        fragment = SearchEditFragment.getInstance(this, args);
        fragment.setiActivityFragmentBridge(this);
        // Added without a back-stack entry, so back presses never remove the base edit fragment
        // through popBackStack.
        fragmentManager.beginTransaction()
                .add(R.id.activity_course_search_root_view, fragment, EDIT_FRAGMENT + editFragmentNum)
                .commit();
    }

    /**
     * 添加搜索结果Fragment
     */
    void addResultFragmentToManager(String _text) {
        //去除重复消息
        if (addResultFragemntRun != null) {
            mHandler.removeCallbacks(addResultFragemntRun);
        } else {
            addResultFragemntRun = new AddResultFragemntRun(_text);
        }
        addResultFragemntRun.setText(_text);
        mHandler.postDelayed(addResultFragemntRun, 300);
    }

    private AddResultFragemntRun addResultFragemntRun;

    /**
     * Builds and adds, or re-shows, the result fragment once the debounce delay has passed.
     */
    private class AddResultFragemntRun implements Runnable {
        private String _text;

        public AddResultFragemntRun(String _text) {
            this._text = _text;
        }

        public void setText(String _text) {
            this._text = _text;
        }

        @Override
        public void run() {
            Bundle args = new Bundle();
            // Empty text keeps the previous keyWord, so an empty search shows results for the last
            // keyword.
            if (!TextUtils.isEmpty(_text)) {
                keyWord = _text;
            }
            args.putString("keyword", keyWord);
            args.putString("homeSearchWord", fromOldActivityString);
            //构建搜索结果fragment
            resultFragment = SearchResultFragment.getInstance(args);
            //获取fragmentManager
            final FragmentManager fragmentManager = getSupportFragmentManager();
            // Adds only when no fragment holds the result tag. The back-stack entry lets a back
            // press pop it, and allowing state loss lets the delayed commit run even after state
            // was saved.
            if (fragmentManager.findFragmentByTag(RESULT_FRAGMENT) == null && !resultFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(R.id.activity_course_search_root_view, resultFragment, RESULT_FRAGMENT)
                        .addToBackStack(RESULT_FRAGMENT)
                        .commitAllowingStateLoss();
                resultFragment.setiActivityFragmentBridge(SearchIndexActivity.this);
                logger.i("添加resultfragment");
            } else {
                // If a result fragment already exists, it is shown synchronously, undoing an
                // earlier hideFragment.
                getSupportFragmentManager().beginTransaction().show(getSupportFragmentManager().findFragmentByTag(RESULT_FRAGMENT)).commitNowAllowingStateLoss();
                logger.d("已经添加过ResultFragment");
            }
        }
    }

    /**
     * 获取上一页面传递的热词及跳转协议
     */
    void initHotWordFromLastActivity() {
        // A missing bundle or JSON key leaves both fields null. optString yields "" for absent
        // keys, and a parse error leaves whatever was already assigned.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String json = bundle.getString("extrakey_jsonparam");
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            fromOldActivityString = jsonObject.optString("homeSearchWord");
            schemaFromLastActivity = jsonObject.optString("hotWordSchema");
            if (!TextUtils.isEmpty(schemaFromLastActivity)) {
                schemaFromLastActivity = Uri.decode(schemaFromLastActivity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain extras are read first. A non-empty JSON extra then overrides both keyWord and from,
     * and since optString returns "" for absent keys, a JSON extra without them clears the plain
     * values. A parse failure shows a toast and keeps the extras.
     */
    private void initData() {
        Intent intent = getIntent();
        keyWord = intent.getStringExtra("keyword");
        from = intent.getStringExtra("from");
        String url = intent.getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(url)) {
            try {
                JSONObject jsonObject = new JSONObject(url);
                keyWord = jsonObject.optString("keyword");
                from = jsonObject.optString("from");
            } catch (Exception e) {
                XesToastUtils.showToast("条件错误");
            }
        }

        initHotWordFromLastActivity();
    }

    //消息传递桥,用于在编辑、热词Fragment和ResultFragment之间进行消息传递
    @Override
    public void search(String _text) {
        // Clears stacked edit and result fragments before scheduling the new result fragment, so
        // the new one is added fresh rather than re-shown.
        searchText = _text;
        removeResultAndEditFragment();
        addResultFragmentToManager(_text);

        // History is broadcast only for launches marked TEMP_SEARCH_PAGER; onAddHistoryEvent then
        // stores it.
        if (TEMP_SEARCH_PAGER.equals(from)) {
            AddSearchHistoryEvent addSearchHistoryEvent = new AddSearchHistoryEvent();
            addSearchHistoryEvent.keyWord = _text;
            EventBus.getDefault().post(addSearchHistoryEvent);
        }
    }

    /**
     * 搜索操作后删除历史使用FragmentManager
     */
    void removeResultFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The remove is committed, then the top back-stack entry is popped so the entry added with
        // the result fragment goes as well.
        fragmentManager.beginTransaction().remove(fragment).commit();
        fragmentManager.popBackStack();
    }

    void addEditTextFragmentToBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This transaction carries no operations; it only records a back-stack name when the
        // current edit tag exists.
        if (fragmentManager.findFragmentByTag(EDIT_FRAGMENT + editFragmentNum) != null) {
            fragmentTransaction.addToBackStack(EDIT_FRAGMENT + editFragmentNum);
        }
        fragmentTransaction.commit();
    }

    /**
     * 删除历史Fragment
     */
    void removeResultAndEditFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Acts only when a stacked edit fragment (number 2 or more) and a result fragment both
        // exist. It removes the stacked edit fragment, pops its entry, then removes the result
        // fragment and its entry.
        if (editFragmentNum >= 2 && fragmentManager.findFragmentByTag(EDIT_FRAGMENT + editFragmentNum) != null
                && resultFragment != null) {
            fragmentTransaction.remove(fragmentManager.findFragmentByTag(EDIT_FRAGMENT + editFragmentNum))
                    .commit();
            fragmentManager.popBackStack();
            if (fragmentManager.findFragmentByTag(RESULT_FRAGMENT) != null) {
                removeResultFragment(fragmentManager.findFragmentByTag(RESULT_FRAGMENT));
            }
        }
    }

    /**
     * 弹出软键盘回调
     */
    @Override
    public void softKeyBoardPopup() {
        // Sets the voice button and bar visible while the keyboard is up.
        voiceImg.setVisibility(View.VISIBLE);
        voiceBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 收起软键盘回调
     */
    @Override
    public void hideKeyBoard() {
        // INVISIBLE rather than GONE keeps the views' layout space while the keyboard is down.
        voiceImg.setVisibility(View.INVISIBLE);
        voiceBottom.setVisibility(View.INVISIBLE);
    }

    /**
     * 用户返回搜索结果页回调
     */
    @Override
    public void onUserBack() {
        onBackPressed();
    }

    /**
     * 隐藏Fragment，传递给搜索结果页返回热词的Fragment;
     */
    @Override
    public void hideFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hides instead of removing, so the result runnable's else branch can show the same
        // fragment again.
        if (resultFragment != null) {
            fragmentTransaction.hide(resultFragment).commit();
        }
    }

    /**
     * 热词点击，fragment接收到此消息，模拟点击事件
     *
     * @param view  视图
     * @param _text 点击文字及当前详细热词文字
     */
    @Override
    public void simulatedClickTag(View view, String _text) {
        // The word goes into history before either branch runs.
        addHistory(_text);
        // Taps on the hot word passed in from the previous screen, when a schema was given, fill
        // the edit text and open that schema through JumpBll instead of searching.
        if (fragment != null && !TextUtils.isEmpty(_text) && _text.equals(fromOldActivityString)
                && !TextUtils.isEmpty(schemaFromLastActivity)) {//重要的点击事件跳转
            if (fragment != null) {
                fragment.setText(_text);
            }
            JumpBll.getInstance(this).startMoudle(Uri.parse(schemaFromLastActivity));
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Drops any existing result fragment and clears the reference, so search() skips its
            // own removal and the delayed runnable adds a new one.
            if (fragmentManager.findFragmentByTag(RESULT_FRAGMENT) != null) {
                removeResultFragment(fragmentManager.findFragmentByTag(RESULT_FRAGMENT));
                resultFragment = null;
            }
            search(_text);
        }
    }

    private void addHistory(String _text) {
        // Only the base edit fragment receives history words; null fragments and empty text are
        // ignored.
        if (fragment != null && !TextUtils.isEmpty(_text)) {
            fragment.addHistoryWord(_text);
        }
    }

    @Override
    public void clickEdit(String _text) {
        // Opens a new edit fragment on top of the results, prefilled with the given text.
        addEditFragmentAfterSearch(_text);
    }

    @Override
    public void onBackPressed() {
        // Back is resolved in order: TEMP_SEARCH_PAGER launches finish at once, an empty back
        // stack finishes, and otherwise the top fragment is popped with animation.
        if (TEMP_SEARCH_PAGER.equals(from)) {
            finish();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            return;
        }
        if (!popFragmentWithAnim()) {
            super.onBackPressed();
        }
    }

    /**
     * 带动画地移除栈顶Fragment
     */
    boolean popFragmentWithAnim() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) {
            return false;
        }
        Fragment popFragment = fragmentList.get(fragmentList.size() - 1);
        SearchEditFragment searchEditFragment = (SearchEditFragment) fragmentManager.findFragmentByTag(EDIT_FRAGMENT + 1);
        if (editFragmentNum >= 2 && fragmentManager.findFragmentByTag(EDIT_FRAGMENT + editFragmentNum) != null) {
            popFragment = fragmentManager.findFragmentByTag(EDIT_FRAGMENT + editFragmentNum);
            editFragmentNum--;
        } else if (fragmentManager.findFragmentByTag(RESULT_FRAGMENT) != null) {
            popFragment = fragmentManager.findFragmentByTag(RESULT_FRAGMENT);
            if (searchEditFragment != null) {
                searchEditFragment.showSoftBoard();
            }
        }
        if (searchEditFragment != null) {
            searchEditFragment.refreshHotWordPager();
            searchEditFragment.clearExitText();
            searchEditFragment.requestFocus();
            searchEditFragment.checkEditTextEmpty();
            searchEditFragment.getHotWord("", false);
        }
        fragmentManager.popBackStack();
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_slide_left_out, R.anim.anim_slide_right_out)
                .remove(popFragment)
                .commitAllowingStateLoss();
        return true;
    }

    /**
     * The counter is raised before tagging, so with editFragmentNum 1 the new fragment and its
     * back-stack entry are both named "SearchEditFragment2".
     */
    void addEditFragmentAfterSearch(String _text) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // 创建弹出的Fragemnt,并传递searchText,在fragment中进行赋值初始化
        Bundle args = new Bundle();
        args.putString("editWord", _text);
        args.putString("homeSearchWord", fromOldActivityString);
        args.putString("hotWordSchema", schemaFromLastActivity);
        SearchEditFragment searchEditFragment = SearchEditFragment.getInstance(this, args);
        fragmentManager.beginTransaction()
                .add(R.id.activity_course_search_root_view, searchEditFragment, EDIT_FRAGMENT + (++editFragmentNum))
                .addToBackStack(EDIT_FRAGMENT + editFragmentNum)
                .commitAllowingStateLoss();
    }

    /**
     * Launches with no extras, so keyWord and from stay null unless a JSON extra arrives.
     */
    public static void intentTo(Context context) {
        Intent intent = new Intent(context, SearchIndexActivity.class);
        context.startActivity(intent);
    }

    public static void intentTo(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchIndexActivity.class);
        intent.putExtra("keyword", keyWord);
        context.startActivity(intent);
    }

    public static void intentTo(Context context, String keyWord, String from) {
        Intent intent = new Intent(context, SearchIndexActivity.class);
        intent.putExtra("keyword", keyWord);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Copies the JSON object's fields into plain extras; a null object launches with none. Absent
     * keys become "" through optString.
     */
    public static void start(Context context, JSONObject keyWordObject) {
        Intent intent = new Intent(context, SearchIndexActivity.class);
        if (keyWordObject != null) {
            intent.putExtra("keyword", keyWordObject.optString("keyword"));
            intent.putExtra("from", keyWordObject.optString("from"));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a delayed fragment commit on a destroyed activity.
        clearSourceId();
        super.onDestroy();
        if (addResultFragemntRun != null && mHandler != null) {
            mHandler.removeCallbacks(addResultFragemntRun);
        }
        EventBus.getDefault().unregister(this);
        fixInputMethodManagerLeak(this);
    }

    /**
     * Builds the JSON object that start() reads. JSONObject.put with a null value removes the key,
     * so unset fields are left out.
     */
    public static class Builder {
        String keyword;
        String from;

        public String getKeyword() {
            return keyword;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public String getFrom() {
            return from;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public JSONObject build() {
            JSONObject object = new JSONObject();
            try {
                object.put("keyword", keyword);
                object.put("from", from);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    private void clearSourceId() {
        // Overwrites the stored funnel source id with an empty string whenever the screen is
        // destroyed.
        ShareDataManager.getInstance().put("xes_mall_funnel_source_id", "", 2);
    }

    /**
     * 清除InputMethodManager中仍引用当前页面View的字段，避免内存泄漏
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // Each of the three named input-method fields is read by reflection and set to null when
        // it holds a View whose context is this activity. A View from another context ends the
        // loop. For example, if mServedView belongs to another window, mNextServedView is not
        // checked. A missing field only prints its error, and the loop goes on.
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    ///////////////////////////////////////////Channel埋点Start//////////////////////////////////////////

    /**
     * Creator点击埋点
     */
    public void buryChannelCreatorClick(String creatorId) {
        // Each relay below forwards to the result fragment only while the activity is alive and a
        // result fragment exists; otherwise the event is dropped.
        if (!isDestroyed() && resultFragment != null) {
            resultFragment.buryChannelCreatorClick(creatorId);
        }
    }

    /**
     * 课程点击埋点
     */
    public void buryChannelCourseClick(String courseId, String courseType) {
        if (!isDestroyed() && resultFragment != null) {
            resultFragment.buryChannelCourseClick(courseId, courseType);
        }
    }

    /**
     * 视频点击埋点
     */
    public void buryChannelVideoClick(String itemId, String contentType) {
        if (!isDestroyed() && resultFragment != null) {
            resultFragment.buryChannelVideoClick(itemId, contentType);
        }
    }

    /**
     * 资料包点击埋点
     */
    public void buryChannelPackageClick(String packageId, String typeSpecial) {
        if (!isDestroyed() && resultFragment != null) {
            resultFragment.buryChannelPackageClick(packageId, typeSpecial);
        }
    }

    /**
     * 查看更多点击埋点
     */
    public void buryChannelMoreClick(String title, String type) {
        if (!isDestroyed() && resultFragment != null) {
            resultFragment.buryChannelMoreClick(title, type);
        }
    }

    /**
     * 相关品牌点击埋点
     */
    public void buryChannelBrandClick(String type) {
        if (!isDestroyed() && resultFragment != null) {
            resultFragment.buryChannelBrandClick(type);
        }
    }

    /**
     * 相关品牌-查看更多埋点
     */
    public void buryTitleMoreShow(String title, String type) {
        if (!isDestroyed() && resultFragment != null) {
            resultFragment.buryTitleMoreShow(title, type);
        }
    }

    ///////////////////////////////////////////Channel埋点End//////////////////////////////////////////

    //点击输入框以外区域时收起软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only ACTION_DOWN, before normal dispatch, so the touch still reaches its target
        // views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//触摸事件
            hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the raw screen coordinates with the focused EditText's on-screen box. For example,
     * a field at (40, 200) that is 600 by 80 covers x 40–640 and y 200–280, so a touch at y 500
     * hides the keyboard. Edges count as inside, and focus that is null or not an EditText does
     * nothing.
     */
    public void hideKeyboard(MotionEvent event, final View v, final Activity activity) {
        try {
            if (v != null && v instanceof EditText) {
                int[] leftTop = new int[2];
                v.getLocationOnScreen(leftTop);

                int left = leftTop[0];
                int top = leftTop[1];
                int right = left + v.getWidth();
                int bottom = top + v.getHeight();
                if (event.getRawX() < left || event.getRawX() > right
                        || event.getRawY() < top || event.getRawY() > bottom) {//表示点击了空白
                    // The hide runs 100 ms later and reads the window token at that time.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IBinder token = v.getWindowToken();
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
