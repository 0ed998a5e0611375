/*
 * Shows the result of a book code scan as a fragment with a video header, a like toggle, a tabbed
 * pager and embedded web pages, all driven by a BookScanResultBean handed in through setData
 * before the view is created. createView builds the views, tabs and pages in that order, then
 * prepareData picks one of three displays: the native video list, a single web page, or an
 * empty-data screen. The video list fills a RecyclerView page and loads a recommendation web page
 * through DsWebViewSettingUtil. Tapping a list item copies that item's fields into the shared
 * bean, so the header, like button and player all act on the chosen video. The presenter reports
 * like status and load failures back through the BookScanResultContact.View callbacks, and an
 * EventBus subscription reloads the recommendation page.
 */
package com.garrora.publish.course.scanResult;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.common.event.SmartRecommendEvent;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.BookVideoListAdapter;
import com.garrora.publish.course.adapter.BookVideoListViewPagerAdapter;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.course.track.PaiPiTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookScanResultVideoListFragment extends BaseFragment<BookScanResultActivityPresenter> implements BookScanResultContact.View, View.OnClickListener, OnViewClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Shared scan result: set by setData or serverSuccess and overwritten field by field when a
     * list item is tapped, so it always describes the video currently shown in the header.
     */
    private BookScanResultBean bookScanResultBean;
    private ConstraintLayout titleLayout;
    private View closeLayout;
    private View spaceView;
    private ConstraintLayout courseLayout;
    private TextView titleTipTv;
    private Group watchGoodGroup;
    private TextView watchNumTv;
    private ConstraintLayout goodLayout;
    private ImageView goodIv;
    private TextView goodNumTv;
    private ViewPager viewPager;
    private MultipleStatusView statusView;
    private CommonMsgOneBtnDialog errorDialog;
    private CommonMsgTwoBtnDialog noPowerErrorDialog;
    private final int request_code = 10001;
    private ImageView scan_result_video_screen_player;
    /**
     * Scanned code text; getServerData refuses to query the presenter when it is empty, and each
     * web helper built here receives it.
     */
    private String scanStr;
    /**
     * Local like state, loaded by setVideoData and flipped by each like tap before the presenter
     * confirms it.
     */
    private boolean isLike;
    /**
     * Content id sent with like requests; it is only set when the bean allows the watch and like
     * views.
     */
    private String content_id;
    private BookVideoListViewPagerAdapter bookVideoListViewPagerAdapter;
    private TextView titleNameTv;
    /**
     * Passed to the like click tracking call only.
     */
    private String source;
    private LinearLayout ll_activity_tabbar_content;
    private View hs_activity_tabbar;
    private View hline;
    private RadioGroup myRadioGroup;
    /**
     * Recommendation page web view; the SmartRecommendEvent handler reloads it, and it stays null
     * until setRecycleViewValue runs.
     */
    private BookWebView mBridgeWebView;
    /**
     * Pager pages in tab order: index 0 is the video list, index 1 (when present) the
     * recommendation web page.
     */
    private List<View> viewList;
    /**
     * Holds only the most recently built web helper; onDetach destroys that one and list taps
     * update its question id.
     */
    private DsWebViewSettingUtil webViewSettingUtil;
    /**
     * Tab titles; their count decides both the number of tabs and the number of pager pages.
     */
    private String[] titles = null;
    private ConstraintLayout natie_view;
    /**
     * Web view used when the whole result is a single web page; replaced by the instance
     * initWebView returns.
     */
    private BookWebView only_webView;
    /**
     * The fromSource value from setData, sent to the presenter as the second argument of
     * getResultData.
     */
    private String jump_string;
    private int fromFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_scan_result_videolist;
    }

    @Override
    protected BookScanResultActivityPresenter getPresenter() {
        return new BookScanResultActivityPresenter(this);
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Order matters: initView finds the tab container and viewPager and creates viewList, which
     * makeTabView and initPageView need, and prepareData must come last because it fills the pages
     * those steps built.
     */
    @Override
    protected void createView(View view) {
        // Paired with the unregister call in onDetach.
        EventBus.getDefault().register(this);
        initView(view);
        makeTabView();
        initPageView();
        prepareData();
    }

    /**
     * Chooses the display from the bean set earlier; if setData was never called nothing is shown
     * beyond the layout's initial state.
     */
    private void prepareData() {
        if (bookScanResultBean != null) {
            // The native list needs both a non-empty domain from AESUtils and a play URL;
            // otherwise a bean with a URL falls back to the single web page, and any other bean
            // shows the no-data screen.
            if (isHasDomainHost() && bookScanResultBean.isHasPlayUrl()) {
                serverSuccess(bookScanResultBean);
            } else if (bookScanResultBean.isHasUrl()) {
                showWeb(bookScanResultBean);
            } else {
                showDataNotView();
            }
        }
    }
    /**
     * Must be called before createView for prepareData to see the bean. Note the argument order:
     * fromSource is stored as jump_string, while the last argument is stored as source.
     */
    protected void setData(BookScanResultBean bean,String qCode,String fromSource,String source) {
        bookScanResultBean = bean;
        scanStr =qCode;
        this.source = source;
        jump_string = fromSource;
    }

    /**
     * True only when AESUtils returns a non-empty domain string.
     */
    private boolean isHasDomainHost() {
        return !TextUtils.isEmpty(AESUtils.getASEDomain());
    }

    /**
     * True when the bean is non-null and either flag is set; a null bean gives false.
     */
    private boolean isShowIntelligenceTab() {
        if ((bookScanResultBean != null && bookScanResultBean.isOPenIntellirence()) || (bookScanResultBean !=null && bookScanResultBean.isTry())) {
            return true;
        }
        return false;
    }

    /**
     * When isShowIntelligenceTab is true only the video list title is used; otherwise a second,
     * recommendation tab is added.
     */
    private void makeTabView() {
        if (isShowIntelligenceTab()) {
            titles = new String[]{
                    getResources().getString(R.string.common_video_list_title_text)
            };
        } else {
            titles = new String[]{
                    getResources().getString(R.string.common_video_list_title_text),
                    getResources().getString(R.string.main_smart_recommend)
            };
        }
        // The RadioGroup is built in code and added to the tab bar container found in initView.
        myRadioGroup = new RadioGroup(getActivity());
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        myRadioGroup.setBackgroundResource(android.R.color.transparent);
        ll_activity_tabbar_content.addView(myRadioGroup);
        RadioButton rb_tab;
        // Each button's tag is its index, which the check listener later uses as the pager page
        // number.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            rb_tab = new RadioButton(getActivity());
            rb_tab.setButtonDrawable(android.R.color.transparent);
            Drawable drawable = getResources().getDrawable(R.drawable.main_indicator_select_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rb_tab.setCompoundDrawables(null, null, null, drawable);
            rb_tab.setTextColor(getResources().getColor(R.color.main_indicator_select_textcolor));
            // Width is half the screen width with two tabs and the full width with one; for
            // example, on a 1080-pixel-wide screen each of two tabs is 540 pixels.
            rb_tab.setLayoutParams(new LinearLayout.LayoutParams(titles.length > 1 ? ScreenUtil.getScreenWidth(getActivity()) / 2 : ScreenUtil.getScreenWidth(getActivity()), LinearLayout.LayoutParams.MATCH_PARENT, 17));
            rb_tab.setTextSize(14);
            rb_tab.setGravity(Gravity.CENTER);
            rb_tab.setText(title);
            rb_tab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            rb_tab.setTypeface(FontUtils.getTypefaceForDefault());
            rb_tab.setTag(i);
            myRadioGroup.addView(rb_tab);
        }
    }

    /**
     * Builds the pages to match the titles from makeTabView, so tab i and page i stay aligned,
     * then links the tabs and the pager in both directions.
     */
    private void initPageView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        MultipleStatusView rcy_view = (MultipleStatusView) layoutInflater.inflate(R.layout.main_activity_videolist_rcy, viewPager, false);
        RecyclerView rcy = rcy_view.findViewById(R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        BookVideoListAdapter bookVideoListAdapter = new BookVideoListAdapter(getActivity());
        rcy.setAdapter(bookVideoListAdapter);
        viewList.add(rcy_view);
        // Uses the same condition as makeTabView, so a second page exists exactly when a second
        // tab does.
        if (!isShowIntelligenceTab()) {
            MultipleStatusView webView = (MultipleStatusView) layoutInflater.inflate(R.layout.main_activity_videolist_web, viewPager, false);
            viewList.add(webView);
        }
        bookVideoListViewPagerAdapter = new BookVideoListViewPagerAdapter(viewList);
        viewPager.setAdapter(bookVideoListViewPagerAdapter);
        // Keeps every page alive off screen, so the recommendation web view is not torn down when
        // the user swipes back to the list.
        viewPager.setOffscreenPageLimit(viewList.size());
        // Tab to page: the checked button's tag selects the page, then every button is restyled,
        // blue and bold for the checked one and default for the rest.
        myRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton tabvbtn = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
            viewPager.setCurrentItem((int) tabvbtn.getTag());
            for (int i = 0; i < titles.length; i++) {
                if (myRadioGroup.getChildAt(i) == tabvbtn) {
                    RadioButton childAt = (RadioButton) myRadioGroup.getChildAt(i);
                    childAt.setTextColor(getResources().getColor(R.color.common_color_269AFF));
                    childAt.setTypeface(FontUtils.getTypefaceForBold());
                } else {
                    RadioButton childAt = (RadioButton) myRadioGroup.getChildAt(i);
                    childAt.setTextColor(getResources().getColor(R.color.common_color_303233));
                    childAt.setTypeface(FontUtils.getTypefaceForDefault());
                }
            }
        });
        // Page to tab: a swipe checks the matching radio button, which runs the listener above to
        // restyle the tabs.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //实现ViewPager的事件监听
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // 持续过程：当前页面滑动比例，如0.5，偏移像素，屏幕宽度比例
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // 被选择：当新的页面被选择
            @Override
            public void onPageSelected(int i) {
                myRadioGroup.check(myRadioGroup.getChildAt(i).getId());
                // Page 1 is the recommendation page, so a tracking call is made each time it is
                // selected.
                if (i == 1) {
                    PaiPiTrackUtil.showScanResultVideoPageRecom();
                }
            }
        });
        // RadioGroup gives each added button a generated id, which check() relies on; checking the
        // first tab here also runs the listener, so the initial styling and page are set.
        myRadioGroup.check(myRadioGroup.getChildAt(0).getId());
    }

    /**
     * Only looks up views and attaches click listeners; it also creates the empty viewList that
     * initPageView fills.
     */
    private void initView(View view) {
        titleLayout = view.findViewById(R.id.scan_result_title_con_layout);
        closeLayout = view.findViewById(R.id.scan_result_close_view_layout);
        closeLayout.setOnClickListener(this);
        courseLayout = view.findViewById(R.id.scan_result_course_bg_view);
        titleTipTv = view.findViewById(R.id.scan_result_course_tip_tv);
        watchGoodGroup = view.findViewById(R.id.scan_result_course_watch_group);
        watchNumTv = view.findViewById(R.id.scan_result_course_play_num_tv);
        goodLayout = view.findViewById(R.id.scan_result_course_good_layout);
        goodLayout.setOnClickListener(this);
        goodIv = view.findViewById(R.id.scan_result_course_good_icon);
        goodNumTv = view.findViewById(R.id.scan_result_course_good_num_tv);
        ll_activity_tabbar_content = view.findViewById(R.id.ll_activity_tabbar_content);
        Typeface typefaceForBold = FontUtils.getTypefaceForBold();
        titleNameTv = view.findViewById(R.id.scan_result_title_tv);
        titleNameTv.setTypeface(typefaceForBold);
        viewPager = view.findViewById(R.id.vp);
        statusView = view.findViewById(R.id.scan_result_course_status_view);
        statusView.setOnViewClickListener(BookScanResultVideoListFragment.this);
        // Created here rather than at declaration, so initPageView starts from an empty list each
        // time the view is created.
        viewList = new ArrayList<>();
        scan_result_video_screen_player = view.findViewById(R.id.scan_result_video_screen_player);
        scan_result_video_screen_player.setOnClickListener(this);
        natie_view = view.findViewById(R.id.natie_view);
        only_webView = view.findViewById(R.id.only_webView);
        spaceView = view.findViewById(R.id.spaceView);
        hs_activity_tabbar = view.findViewById(R.id.hs_activity_tabbar);
        hline = view.findViewById(R.id.hline);
    }



    /**
     * 是否显示--观看与点赞
     *
     * @param isShow
     */
    private void showWatchGoodViews(boolean isShow) {
        if (watchGoodGroup != null) {
            watchGoodGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With isWeb false the single web page is shown: the native header is removed from the status
     * view and only_webView loads weburl with loading shown. With isWeb true the native header is
     * put back instead.
     */
    private void showCourseViews(boolean isWeb, String weburl) {
        if (!isWeb) {
            // Taking natie_view out of the status view leaves the web view as the visible content.
            statusView.removeView(natie_view);
            statusView.showLoading();
            webViewSettingUtil = new DsWebViewSettingUtil.Builder().setDsWebView(only_webView)
                    .setUrl(weburl)
                    .setContext(getActivity())
                    .setQrCode(scanStr)
                    .setStatusView(statusView).build();
            if (webViewSettingUtil != null) {
                // The helper may hand back a different web view instance, so the field is replaced
                // with it.
                only_webView = webViewSettingUtil.initWebView(0);
            }
        } else {
            // Removing before adding keeps natie_view a child only once, even if this branch runs
            // again.
            statusView.removeView(natie_view);
            statusView.addView(natie_view);
        }
    }

    @Override
    public void onClick(View v) {
        // 点赞，关闭，播放
        if (v.getId() == R.id.scan_result_close_view_layout) {
            getActivity().finish();
        } else if (v.getId() == R.id.scan_result_course_good_layout) {
            if (bookScanResultBean == null) {
                return;
            }
            // Optimistic toggle: the icon and bean change right away, and showIsLike later applies
            // the status the presenter returns.
            isLike = !isLike;
            bookScanResultBean.like_status = isLike ? "1" : "0";
            // Uses content_id cached by setVideoData, which belongs to the video currently in the
            // header.
            mPresenter.scanLike(content_id, isLike);
            // The tracking value is 1 for a like and 2 for an unlike.
            CommonAioTrackUtil.scanResultVideoClickLike(source, isLike ? String.valueOf(1) : String.valueOf(2));
            if (isLike) {
                goodIv.setBackgroundResource(R.drawable.common_icon_good_ready);
            } else {
                goodIv.setBackgroundResource(R.drawable.common_icon_good_un);
            }
        } else if (v.getId() == R.id.scan_result_video_screen_player) {
            // Converts the bean to a WebCallbackBean by writing it to JSON and reading it back, so
            // fields with matching names carry over; a null result stops the launch.
            WebCallbackBean msgBeanBen = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().objToJson(bookScanResultBean), WebCallbackBean.class);
            if(msgBeanBen==null){
                return;
            }
            // When the JSON carried no source number id, the content id is used in its place.
            if(msgBeanBen.getSource_number_id() == null){
                msgBeanBen.source_number_id = bookScanResultBean.content_id;
            }
            msgBeanBen.min_column_unionid = bookScanResultBean.book_lecture_unionid;
            VideoPlayEnterUtil.getInstance.enterVideoActivity(msgBeanBen, getActivity(),false);
        }
    }

    /**
     * Used by the status view's retry button; it shows loading first, and with an empty scanStr it
     * shows a toast and logs an error instead of calling the presenter.
     */
    private void getServerData() {
        if (mPresenter != null) {
            showLoading();
            if (!TextUtils.isEmpty(scanStr)) {
                mPresenter.getResultData(scanStr,jump_string);
            } else {
                ToastUtils.show(getResources().getString(R.string.main_scan_result_error));
                BookLogger.e(TAG, getResources().getString(R.string.main_scan_result_error));
            }
        }
    }

    @Override
    public void showIsLike(BookScanLikeBean likeBeanRet) {
        // Applies the response only when its content id matches the video in the header, so a late
        // reply for a video the user has already left is ignored.
        if (bookScanResultBean != null && bookScanResultBean.content_id.equals(likeBeanRet.getContent_id())) {
            bookScanResultBean.like_status = likeBeanRet.getLike_status();
            setVideoData(bookScanResultBean);
        }
    }

    @Override
    public void showLoading() {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void showDataNotView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.common_data_scan_txt));

        }
    }

    @Override
    public void showOnlyWeb(BookScanResultBean showResult) {
        showContentView();
        showCourseViews(false,showResult.question_url);

    }

    /**
     * Same steps as showOnlyWeb, but called directly by prepareData rather than by the presenter.
     */
    public void showWeb(BookScanResultBean bean) {
        showContentView();
        showCourseViews(false,bean.question_url);
    }

    @Override
    public void showOnlyVideo(BookScanResultBean beanTemp) {
        showContentView();
        setVideoData(beanTemp);
    }

    /**
     * Fills the header from the given bean; the count, like icon, isLike and content_id are only
     * touched when isShowWatchGood allows them, otherwise the group is hidden.
     */
    private void setVideoData(BookScanResultBean beanTemp) {
        if (beanTemp != null) {
            titleTipTv.setText(beanTemp.title);
            if (beanTemp.isShowWatchGood()) {
                showWatchGoodViews(true);
                watchNumTv.setText(beanTemp.watch_cnt);
                // Caches the like state so the next tap flips from the server value rather than
                // from a stale local one.
                isLike = beanTemp.isLike();
                content_id = beanTemp.content_id;
                goodIv.setBackgroundResource(beanTemp.isLike() ? R.drawable.common_icon_good_ready : R.drawable.common_icon_good_un);
                goodNumTv.setText(beanTemp.like_cnt);
            } else {
                showWatchGoodViews(false);
            }
        }
    }

    /**
     * 给适配器赋值
     */
    private void setRecycleViewValue() {
        // Fills the list page and loads the recommendation page. With no videos the list page
        // shows its no-video error; otherwise the item matching the bean's content id is
        // highlighted and its question id is passed to the web page.
        List<BookScanResultBean.List> list = bookScanResultBean.list;
        String recommendation_url = bookScanResultBean.recommendation_url;
        // The second page exists only when two tabs were built, so flagView stays null with one
        // tab.
        MultipleStatusView courseView = (MultipleStatusView) viewList.get(0);
        MultipleStatusView flagView = null;
        if (viewList.size()>1){
            flagView = (MultipleStatusView) viewList.get(1);
        }
        // Empty or null list: the recommendation page is still loaded when it exists, without a
        // question id.
        if (list == null || list.size() == 0) {
            courseView.showNoVideoError();
            if (flagView != null) {
                // Loading the recommendation page in this branch stores its view in
                // mBridgeWebView, so the SmartRecommendEvent reload still works when there are no
                // videos.
                webViewSettingUtil = new DsWebViewSettingUtil.Builder().setUrl(recommendation_url)
                        .setContext(getActivity())
                        .setQrCode(scanStr)
                        .setStatusView(flagView).build();
                if (webViewSettingUtil != null) {
                    mBridgeWebView = webViewSettingUtil.initWebView(0);
                }
            }
        } else {
            String questionId = "";
            courseView.showContent();
            if (flagView != null)
                flagView.showContent();
            RecyclerView rcy = courseView.findViewById(R.id.rcy);
            BookVideoListAdapter rcy_adapter = (BookVideoListAdapter) rcy.getAdapter();
            // An empty item is appended at the end of the shared list; the search loop and the
            // click handler both skip this last position.
            BookScanResultBean.List bean4 = new BookScanResultBean.List();
            list.add(bean4);
            rcy_adapter.setList(list);
            // Stops before the appended item. Example: three videos plus the extra item give size
            // 4, so i runs 0 to 2; if item 1 matches, it is scrolled to the top, highlighted, and
            // its question id is kept. If several items match, the last match wins.
            for (int i = 0; i < list.size() - 1; i++) {
                if (list.get(i).content_idX.equals(bookScanResultBean.content_id)) {
                    ((LinearLayoutManager) rcy.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    rcy_adapter.setCurrentClickPosition(i);
                    questionId = list.get(i).nry_question_id;
                }
            }
            rcy_adapter.notifyDataSetChanged();
            // Built after the search so the recommendation page opens with the question id of the
            // highlighted video, or an empty id when nothing matched.
            webViewSettingUtil = new DsWebViewSettingUtil.Builder().setUrl(recommendation_url)
                    .setContext(getActivity())
                    .setQrCode(scanStr)
                    .setStatusView(flagView)
                    .setNryId(questionId).build();
            if (webViewSettingUtil != null) {
                mBridgeWebView = webViewSettingUtil.initWebView(0);
            }

            // Tapping a video moves the highlight, points the web helper at that item's question
            // id, copies the item into the shared bean, refreshes the header, asks for its like
            // status and opens the player.
            rcy_adapter.setOnItemClickListener((view, position) -> {
                if (position == rcy_adapter.getList().size() - 1) {
                    return;
                }
                ((LinearLayoutManager) rcy.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                rcy_adapter.setCurrentClickPosition(position);
                if (webViewSettingUtil != null) {
                    webViewSettingUtil.setQuestionId(list.get(position).nry_question_id);
                }
                // Copying these fields into the shared bean is what makes the like button and the
                // header player act on the tapped video.
                bookScanResultBean.resource_vod_src = list.get(position).resource_vod_srcX;
                bookScanResultBean.resource_src = list.get(position).resource_srcX;
                bookScanResultBean.title = list.get(position).titleX;
                bookScanResultBean.like_cnt = list.get(position).like_cntX;
                bookScanResultBean.watch_cnt = list.get(position).watch_cntX;
                bookScanResultBean.content_id = list.get(position).content_idX;
                bookScanResultBean.good_img = list.get(position).good_imgX;
                bookScanResultBean.source_list = list.get(position).source_list;
                bookScanResultBean.is_dot = list.get(position).is_dot;
                bookScanResultBean.unionid = list.get(position).unionidX;
                setVideoData(bookScanResultBean);
                // The reply arrives in showIsLike, which accepts it because content_id was just
                // set to this item's id.
                mPresenter.serverDataGetIsLike(list.get(position).unionidX);
                // Same JSON conversion as the header player, but from the tapped list item, so the
                // player gets that item's fields.
                WebCallbackBean msgBeanBen = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().objToJson(list.get(position)), WebCallbackBean.class);
                if(msgBeanBen==null){
                    return;
                }
                if(msgBeanBen.getSource_number_id() == null){
                    msgBeanBen.source_number_id = list.get(position).content_idX;
                }
                msgBeanBen.min_column_unionid = bookScanResultBean.book_lecture_unionid;
                VideoPlayEnterUtil.getInstance.enterVideoActivity(msgBeanBen, getActivity(),false);
            });
        }
    }

    /**
     * Stores the bean, restores the native header, fills the header, then builds the list and
     * recommendation pages; setRecycleViewValue reads the bean field, so it must be stored first.
     */
    public void serverSuccess(BookScanResultBean bookScanResultBeanRet) {
        bookScanResultBean = bookScanResultBeanRet;
        showContentView();
        // Passes true, so the native header view is put back rather than loading a web page.
        showCourseViews(true,bookScanResultBean.recommendation_url);
        setServerData(bookScanResultBeanRet);
        setRecycleViewValue();
    }

    @Override
    public void serverDataSuccess(BookScanResultBean bookScanResultBean) {
    }

    @Override
    public void serverErrorFailure(String msgStr,String code) {
    }

    @Override
    public void serverHttpFailure(String msgStr,String code) {
    }

    @Override
    public void showShareInfo(ShareBean data) {
    }

    @Override
    public void showRetryConfig(BookComConfigBean data) {

    }

    @Override
    public void showRetryConfigFail() {
    }

    /**
     * Any data failure reported by the presenter ends on the same no-data screen as a bean with no
     * usable URL.
     */
    @Override
    public void serverDataFailure() {
        showDataNotView();
    }

    /**
     * Only fills the header once the layout is in place, which a non-null courseLayout shows.
     */
    private void setServerData(BookScanResultBean resultBean) {
        if (resultBean != null && courseLayout != null) {
            BookLogger.d(TAG, "resultBean== " + resultBean);
            setVideoData(resultBean);
        }
    }

    @Override
    public void serverRazDataSuccess(RazNativeAudioListBean razNativeAudioListBean) {
    }

    @Override
    public void showTaskInfo(TaskInfoBean taskInfoBean) {
    }

    @Override
    public void showIsNeedCreatePlan(NeedPlanBean data) {
    }

    /**
     * Marks the highlighted list item as viewed by setting view_status to "1". The range check
     * skips a negative highlight and any index past the end of the list.
     */
    protected void refreshVideoStatus() {
        if (viewList != null && ((viewList.size() != 0))) {
            MultipleStatusView courseView = (MultipleStatusView) viewList.get(0);
            RecyclerView rcy = courseView.findViewById(R.id.rcy);
            BookVideoListAdapter rcyAdapter = (BookVideoListAdapter) rcy.getAdapter();
            List<BookScanResultBean.List> recommendList = rcyAdapter.getList();
            // The highlight index must fall inside the list; otherwise nothing is changed.
            if (rcyAdapter.getCurrentHighLight() >= 0 && rcyAdapter.getCurrentHighLight() < recommendList.size()) {
                recommendList.get(rcyAdapter.getCurrentHighLight()).view_status = "1";
            }
        }
    }



    /**
     * Retry from the status view reruns the server request for the stored scan code.
     */
    @Override
    public void OnRetryClick() {
        getServerData();
    }




    /**
     * Runs on the main thread because it touches a web view; it does nothing before the
     * recommendation page has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SmartRecommendEvent smartRecomEvent) {
        if (this.mBridgeWebView != null) {
            this.mBridgeWebView.reload();
        }
    }

    /**
     * Dismisses and clears both dialogs, destroys the last web helper's web view and drops the
     * EventBus registration before the fragment detaches.
     */
    @Override
    public void onDetach() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (webViewSettingUtil != null) {
            webViewSettingUtil.destroyWebView();
        }
        // Ends the registration made in createView, so events are no longer delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
        if (noPowerErrorDialog != null) {
            noPowerErrorDialog.dismiss();
            noPowerErrorDialog = null;
        }
        super.onDetach();
    }
}
