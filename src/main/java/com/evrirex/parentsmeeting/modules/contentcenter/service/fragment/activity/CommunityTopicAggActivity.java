/*
 * Shows a community topic page: a header with title, introduction, view count and background image
 * above a ViewPager that holds one work list per filter tab. onCreate reads topicId and tagType
 * from the intent, binds views and listeners, then requestMainData fetches the topic config, fills
 * the header, maps each filter type to its tab index, and fetches the first filter's list to build
 * every page. Other pages fetch their data the first time they are selected, and load-more appends
 * to a page using the offset that page stores. EventBus events for login, likes and reports reload
 * or patch the lists. A like plays a Lottie animation on one of two alternating views, plus a
 * sound through the single MediaPlayer that release() frees.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.event.CommunityLikeEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.event.ReportNoticeRefreshDataEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter.ServiceViewPageAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.AppBarStateChangeListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.TopicResqLis;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.FilterEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.CommWorkEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.presenter.ServicePersenter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.utils.CommUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.ServiceCommListView;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.ServiceWorkFilterView;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.parentsmeeting.share.business.login.LoginProcessFinishEvent;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CommunityTopicAggActivity extends XesBaseActivity {


    private ImageView bg;
    private TextView tvTitle;
    private TextView tvMainTitle;
    private TextView tvDescTitle;
    private TextView tvView;
    private ImageView ivBack;
    private LottieAnimationView lottieAnimationView1;
    private LottieAnimationView lottieAnimationView0;
    private ViewPager viewPager;
    private ServiceWorkFilterView workFilterView;
    private DataLoadView dataLoadView;
    private SmartRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private ServicePersenter persenter;
    private MediaPlayer mediaPlayer;
    private String workId;
    private int position;

    /**
     * Passed as the offset of the config request in requestMainData; nothing in this class
     * reassigns it, so that request always starts at 0.
     */
    private int offset = 0;
    private int endPage = 0;
    private int pageOffset = 0;

    private boolean res = false;
    /**
     * Read from the "topicId" key of the intent JSON, staying 0 when the key or extra is absent,
     * and sent with every list and config request.
     */
    private int topicId = 0;
    /**
     * Read from the "tagType" key of the extra intent JSON; onResume sends its show event only
     * when this is 5.
     */
    private int tagType = 0;


    /**
     * Set by a page's itemClick callback; onStarEvent compares incoming like events against this
     * id and patches the item at currentPos.
     */
    private String currentWorkId;
    private int currentPos;


    /**
     * One page view per filter, in the same order as the filter list, so index i is both the
     * ViewPager page and the filter position; rebuilt by loadViewPages2.
     */
    List<ServiceCommListView> viewList = new ArrayList<>();
    /**
     * Maps a filter type to its page index, filled by loadDate; load-more uses it to write a
     * response into the tab that issued the request even if the user has since switched tabs.
     */
    private HashMap<String, Integer> tabTypeAndPos = new HashMap<>();
    /**
     * Created in parseIntent on the main thread; onPageSelected clears all of its pending
     * callbacks when a page loads for the first time.
     */
    private Handler serviceHandler;
    /**
     * Request kinds passed to the presenter: "0" asks for a page of list data, "1" asks for the
     * topic config used to build the header and tabs.
     */
    public static final String REQUEST_TOPIC_LIST = "0";
    public static final String REQUEST_CONFIG = "1";
    /**
     * True while a load-more request is in flight; onLoadMore returns at once while it is set, so
     * only one append runs at a time.
     */
    private boolean loadingConfig = false;
    /**
     * Which Lottie view the next like uses; palyLottie flips it on each call, so a new like starts
     * on the other view while the previous animation may still be playing.
     */
    private boolean lastLottieView = false;

    /**
     * Order matters: parseIntent must set topicId before requestMainData, and initView must bind
     * views before the listener setup methods use them. If parseIntent calls finish(), the rest of
     * onCreate still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_topic_agg);
        persenter = new ServicePersenter(ContextUtil.getContext());
        EventBus.getDefault().register(this);
        parseIntent();
        initView();
        initViewLis();
        initAppbarLis();
        initViewpage();
        requestMainData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The show event is sent on every resume, not only the first, but only for tagType 5.
        if (tagType == 5) {
            XrsBury.showBury4id("show_ZIfWdpKa", "");
        }
    }


    //获取主数据
    private void requestMainData() {
        // Asks for the config with classmate flag 0 and an empty recommend way. Both failure kinds
        // show the full-page error view, whose retry button calls this method again.
        persenter.requestTopicList(0, offset, topicId, "", REQUEST_CONFIG, new TopicResqLis() {
            @Override
            public void onSuccess(CommWorkEntity entity) {
                dataLoadView.hideErrorView();
                loadDate(entity);//加载头部
                // With no filters the header is still filled, but no pages are built and the pager
                // stays empty.
                if (entity.getFilterList() != null && entity.getFilterList().size() > 0) {
                    requestFistViewPageDate2(entity.getIsSchoolmate(), entity.getFilterList());
                }
            }

            @Override
            public void onDataFailed(String err) {
                dataLoadView.setWebErrorTipResource(err);
                dataLoadView.showErrorView();
            }

            @Override
            public void onConfigFailed(String err) {
                dataLoadView.setWebErrorTipResource(err);
                dataLoadView.showErrorView();
            }
        });
    }


    /**
     * 登录后重新请求配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginProcessFinishEvent(LoginProcessFinishEvent event) {
        // After a login completes, the whole page is rebuilt, since each page's top padding (0
        // when logged in, 12 when not) and the classmate view depend on login state.
        if (event != null && event.isAlreadyLogin()) {
            if (persenter != null) {
                requestMainData();
            }
        }
    }


    //请求第一个view 的数据
    private void requestFistViewPageDate2(int isSchoolmate, ArrayList<FilterEntity> filterList) {
// 参数：校内同学、offset、topic id、推荐方式
        persenter.requestTopicList(isSchoolmate, 0, topicId, filterList.get(0).getType(), REQUEST_TOPIC_LIST, new TopicResqLis() {
            @Override
            public void onSuccess(CommWorkEntity entity) {
                loadViewPages2(isSchoolmate, entity, filterList);
            }

            @Override
            public void onDataFailed(String err) {
                dataLoadView.setWebErrorTipResource(err);
                dataLoadView.showErrorView();
            }

            @Override
            public void onConfigFailed(String err) {

            }
        });
    }

    /**
     * A fresh adapter is set before viewList is cleared, so the pager drops the old pages before
     * they are rebuilt. Each page uses its filter type as both recommend way and sort type. Only
     * page 0 gets the prefetched entity and is marked loaded; e.g. with filters [hot, lately],
     * page 1 stays empty until it is first selected.
     */
    private void loadViewPages2(int isSchoolmate, CommWorkEntity entity, ArrayList<FilterEntity> filterList) {
        ServiceViewPageAdapter adapter = new ServiceViewPageAdapter(null, null);
        viewPager.setAdapter(adapter);
        viewList.clear();
        for (int i = 0; i < filterList.size(); i++) {
            ServiceCommListView pageView = new ServiceCommListView(this);

            pageView.setRecommendWay(filterList.get(i).getType());
            pageView.setTabName(filterList.get(i).getName());
            pageView.setSortType(filterList.get(i).getType());
            pageView.setSectClassmate(isSchoolmate == 1);

            //第一次显示列表
            if (i == 0) {
                pageView.setHasLoad(true);
                pageView.setCommWorkEntity(entity);
                pageView.setTopPadding(AppBll.getInstance().isAlreadyLogin() ? 0 : 12);
                pageView.initView();
                // An offset of 0 in the response means there is no further page; any other value
                // is the cursor for the next load-more and is stored on the page.
                if (entity.getOffset() == 0) {
                    pageView.setLoadMore(false);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    pageView.setLoadMore(true);
                    refreshLayout.setEnableLoadMore(true);
                }
                pageView.setTabIdOffset(entity.getOffset());
            }

            // Every page gets the same tab id, -100.
            pageView.setTabId(-100);
            // The page reports classmate-filter toggles, item and star clicks, retries and
            // load-more through this callback; hooks with empty bodies have no effect here.
            pageView.loadMyClassMateView(isSchoolmate == 1, AppBll.getInstance().isAlreadyLogin(), new ServiceCommListView.SectionMyClassMateInf() {
                @Override
                public void scrollFirstShow() {

                }

                @Override
                public void scrollNotFirstShow() {

                }

                @Override
                public void section() {
                    // Turning on the classmate filter sends a click event with type 2 for "lately"
                    // and 1 for "hot"; other sort types send nothing. The current page then
                    // reloads from offset 0 with classmate key 1.
                    int posi = viewPager.getCurrentItem();
                    String tag = viewList.get(posi).getSortType();
                    if (!TextUtils.isEmpty(tag)) {
                        //参加校内排序
                        switch (tag) {
                            case "lately":
                                HashMap<String, String> map = new HashMap<>();
                                map.put("type", "2");
                                XrsBury.clickBury4id("click_Z1Jp2SWl", JsonUtil.toJson(map));
                                break;
                            case "hot":
                                HashMap<String, String> map2 = new HashMap<>();
                                map2.put("type", "1");
                                XrsBury.clickBury4id("click_Z1Jp2SWl", JsonUtil.toJson(map2));
                                break;
                        }
                    }
                    requestPosView(posi, 1, 0);
                }

                @Override
                public void unSection() {
                    // Turning the classmate filter off reloads the current page from offset 0 with
                    // key 0.
                    int posi = viewPager.getCurrentItem();
                    requestPosView(posi, 0, 0);
                }

                @Override
                public void firstShow() {

                }

                @Override
                public void itemClick(String control_info, int posi) {
                    // Remembers which work the user opened and where it sits in the list, so a
                    // later CommunityLikeEvent for that work can update the right row.
                    currentWorkId = control_info;
                    currentPos = posi;
                }

                @Override
                public boolean itemStarClick(int starX, int starY) {
                    palyLottie(lastLottieView, starX, starY);
                    return true;
                }

                @Override
                public void reTryDate() {
                    // Retries the current page with its current classmate flag and stored offset,
                    // replacing its list on success.
                    int key = viewList.get(viewPager.getCurrentItem()).isSectClassmate() ? 1 : 0;
                    int tabIdOffset = viewList.get(viewPager.getCurrentItem()).getTabIdOffset();
                    requestPosView(viewPager.getCurrentItem(), key, tabIdOffset);
                }

                @Override
                public void loadMore() {
                    // A stored offset of 0 means the last page was already reached, so the preload
                    // is triggered only when a cursor remains.
                    if (viewList.get(viewPager.getCurrentItem()).getTabIdOffset() != 0) {
                        refreshLayout.preLoadMore();
                    }
                }

                @Override
                public void lowHeightAndInv() {

                }

                @Override
                public void showToHide() {

                }
            });
            viewList.add(pageView);
        }
        // The page list is handed to the adapter only after it is filled, and the tab strip is
        // bound to the pager afterwards so its tabs match the new pages.
        adapter.setmListViews(viewList);
        adapter.notifyDataSetChanged();
        workFilterView.setPagerSlidingTabStrip(viewPager);
    }

    /**
     * pad坐标处理
     */
    private int parsePadPointX(int pointX) {
        if (DeviceUtils.isTablet(ContextUtil.getContext()) && PadAdaptionGlobalConfig.isLandscapeMode()) {
            int screenWidth = XesScreenUtils.getSuggestWidth(ContextUtil.getContext());
            int substractWidth = XesScreenUtils.getScreenWidth() - screenWidth;
            return pointX - substractWidth / 2 + XesBarUtils.getStatusBarHeight(ContextUtil.getContext()) / 2;
        }
        return pointX;
    }

    /**
     * pad坐标处理
     */
    private int parsePadPointY(int pointY) {
        if (DeviceUtils.isTablet(ContextUtil.getContext()) && PadAdaptionGlobalConfig.isLandscapeMode()) {
            return pointY + XesBarUtils.getStatusBarHeight(ContextUtil.getContext());
        }
        return pointY;
    }


    /**
     * The parameter shadows the field. The field's current value picks the view, and the field is
     * then flipped for the next call. The view's top-left margin is set 200dp above and left of
     * the adjusted tap point.
     */
    private void palyLottie(boolean lastLottieView, int starX, int starY) {
        int cplStarX = parsePadPointX(starX);
        int cpltarY = parsePadPointY(starY);
        if (lastLottieView) {
            this.lastLottieView = false;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lottieAnimationView1.getLayoutParams();
            layoutParams.setMargins(cplStarX - XesDensityUtils.dp2px(200.0F), cpltarY - XesDensityUtils.dp2px(200.0F), 0, 0);
            lottieAnimationView1.setLayoutParams(layoutParams);

            long s = System.currentTimeMillis();
            // Picks one of five particle files from the clock: millis mod 5 plus 1 gives 1 to 5;
            // e.g. a time ending in 7 gives 7 % 5 + 1 = 3, so like_particle_3.json.
            long i = s % 5 + 1;
            String p = "star/like_particle_" + String.valueOf(i) + ".json";
            lottieAnimationView1.setAnimation(p);
            playMusic(R.raw.comm_like);
            Log.e("topicList", "palyLottie: lottieView1");
            Log.d("topicList", "lottie file is : " + p);
            lottieAnimationView1.playAnimation();
        } else {
            this.lastLottieView = true;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lottieAnimationView0.getLayoutParams();
            layoutParams.setMargins(cplStarX - XesDensityUtils.dp2px(200.0F), cpltarY - XesDensityUtils.dp2px(200.0F), 0, 0);
            lottieAnimationView0.setLayoutParams(layoutParams);

            long s = System.currentTimeMillis();
            long i = s % 5 + 1;
            String p = "star/like_particle_" + String.valueOf(i) + ".json";
            lottieAnimationView0.setAnimation(p);
            playMusic(R.raw.comm_like);
            Log.e("topicList", "palyLottie: lottieView0");
            Log.d("topicList", "lottie file is : " + p);
            lottieAnimationView0.playAnimation();
        }
    }


    /**
     * Both extras are optional, and optInt yields 0 for a missing key. Malformed JSON in either
     * extra calls finish(), but parsing and setup continue afterwards.
     */
    private void parseIntent() {
        String jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
        String tap_data = getIntent().getStringExtra("extrakey_ext_jsonparam");
        if (!TextUtils.isEmpty(jsonparam)) {
            try {
                JSONObject jo = new JSONObject(jsonparam);
                topicId = jo.optInt("topicId");
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

        if (!TextUtils.isEmpty(tap_data)) {
            try {
                JSONObject jo = new JSONObject(tap_data);
                tagType = jo.optInt("tagType");
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
        serviceHandler = new Handler();
    }


    /**
     * Releases any earlier player first, so at most one MediaPlayer exists. MediaPlayer.create
     * returns null if the resource cannot be prepared, and then no sound plays.
     */
    private void playMusic(int resId) {
        release();
        mediaPlayer = MediaPlayer.create(ContextUtil.getContext(), resId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * The name goes to both the collapsed-bar title and the large main title. The view count is
     * shown, formatted by CommUtils.viewParse with the "浏览" suffix, only when it is non-zero.
     */
    private void loadDate(CommWorkEntity entity) {
        tvTitle.setText(entity.getName());
        tvMainTitle.setText(entity.getName());
        tvDescTitle.setText(entity.getIntroduction());
        if (entity.getTopicView() != 0) {
            tvView.setVisibility(View.VISIBLE);
            tvView.setText(CommUtils.viewParse(entity.getTopicView()) + "浏览");
        } else {
            tvView.setVisibility(View.GONE);
        }

        //加载bg
        ImageLoader.with(bg.getContext()).error(R.drawable.comm_err_bg).load(entity.getBgImg()).into(bg);
        if (entity.getFilterList() != null) {
            // Keeps as many off-screen pages as there are filters, so every created page stays
            // attached while switching tabs.
            viewPager.setOffscreenPageLimit(entity.getFilterList().size());
        }
        if (entity.getFilterList() != null && entity.getFilterList().size() > 0) {
            for (int i = 0; i < entity.getFilterList().size(); i++) {
                // If two filters share a type, the later index overwrites the earlier one.
                tabTypeAndPos.put(entity.getFilterList().get(i).getType(), i);
            }
        }

    }

    private void initViewLis() {
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                CommunityTopicAggActivity.this.finish();
            }
        });


        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // A second pull while a request is pending just closes the footer and returns.
                if (loadingConfig) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                loadingConfig = true;
                // The tab's recommend way is captured before the request, so the response is
                // routed through tabTypeAndPos to the tab that asked for it.
                final String tabID = viewList.get(viewPager.getCurrentItem()).getRecommendWay();
                int key = viewList.get(viewPager.getCurrentItem()).isSectClassmate() ? 1 : 0;
                persenter.requestTopicList(key, viewList.get(viewPager.getCurrentItem()).getTabIdOffset(), topicId, viewList.get(viewPager.getCurrentItem()).getRecommendWay(), REQUEST_TOPIC_LIST, new TopicResqLis() {
                    @Override
                    public void onSuccess(CommWorkEntity entity) {
                        refreshLayout.finishLoadMore();
                        // A zero offset turns off load-more for the issuing tab and for the
                        // footer. Otherwise the footer follows whichever page is current when the
                        // response arrives.
                        if (entity.getOffset() == 0) {
                            viewList.get(tabTypeAndPos.get(tabID)).setLoadMore(false);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            viewList.get(tabTypeAndPos.get(tabID)).setLoadMore(true);
                            refreshLayout.setEnableLoadMore(viewList.get(viewPager.getCurrentItem()).isLoadMore());
                        }
                        viewList.get(tabTypeAndPos.get(tabID)).setTabIdOffset(entity.getOffset());
                        // The old list size is read before addAll, so addData gets the start and
                        // count of the appended rows; e.g. 20 existing and 10 new rows gives
                        // addData(20, 10).
                        int size = viewList.get(tabTypeAndPos.get(tabID)).getCommWorkEntity().getList().size();
                        viewList.get(tabTypeAndPos.get(tabID)).getCommWorkEntity().getList().addAll(entity.getList());
                        viewList.get(tabTypeAndPos.get(tabID)).addData(size, entity.getList().size());
                        loadingConfig = false;
                    }

                    @Override
                    public void onDataFailed(String err) {
                        refreshLayout.finishLoadMore();
                        // The error is shown on the page that is current now, which may differ
                        // from the tab that issued the request.
                        viewList.get(viewPager.getCurrentItem()).showError(err);
                        loadingConfig = false;
                    }

                    @Override
                    public void onConfigFailed(String err) {
                        // A config failure only clears the in-flight flag.
                        loadingConfig = false;
                    }
                });
            }
        });
    }


    /**
     * When the entity's list is null, sets an empty ArrayList so later getList calls on that
     * entity return an empty list.
     */
    private void nullPointCheck(CommWorkEntity entity) {
        if (entity == null) {
            entity = new CommWorkEntity();
        }

        if (entity.getList() == null) {
            entity.setList(new ArrayList<>());
        }
    }

    /**
     * Binds and configures every view field used by the rest of the class, so it must run before
     * any listener setup. Pull-to-refresh is disabled, leaving load-more as the only gesture. The
     * collapsed-bar title starts hidden.
     */
    private void initView() {
        workFilterView = findViewById(R.id.service_work_filter);
        workFilterView.setmActivity(this);
        workFilterView.getRecommendWay().setVisibility(View.GONE);
        workFilterView.getIvIcon().setVisibility(View.GONE);
        viewPager = findViewById(R.id.content_viewpage);
        dataLoadView = findViewById(R.id.dlv_topic);
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setWebErrorTipResource("加载失败，重新试试");
        dataLoadView.setBackGroundColor(R.color.transparent);
        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                requestMainData();
            }
        });
        refreshLayout = findViewById(R.id.srl_study_center_refresh);
        refreshLayout.setEnableRefresh(false);
        tvTitle = findViewById(R.id.tv_comm_topic_title);
        tvTitle.setVisibility(View.INVISIBLE);
        tvMainTitle = findViewById(R.id.tv_comm_topic_main_title);
        tvDescTitle = findViewById(R.id.tv_comm_topic_desc_title);
        ivBack = findViewById(R.id.iv_topic_back);
        bg = findViewById(R.id.comm_topic_bg_iv);
        appBarLayout = findViewById(R.id.apl_study_appbarlayout);
        lottieAnimationView1 = findViewById(R.id.lottie1);
        lottieAnimationView0 = findViewById(R.id.lottie2);
        tvView = findViewById(R.id.tv_comm_topic_view);
    }

    /**
     * The collapsed-bar title is hidden only when the app bar is fully expanded and shown in every
     * other state, including part-way states.
     */
    private void initAppbarLis() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * On each page selection, the footer follows that page's load-more flag and a tab-click event
     * with its recommend way is sent. A page not yet loaded is marked loaded first, so returning
     * to it never fetches again, then shows a loading view and requests data with its stored
     * offset.
     */
    private void initViewpage() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshLayout.setEnableLoadMore(viewList.get(position).isLoadMore());
                if (!viewList.get(position).isHasLoad()) {
                    viewList.get(position).setHasLoad(true);
                    // Drops any callbacks still pending on the shared handler before the new page
                    // starts loading.
                    serviceHandler.removeCallbacksAndMessages(null);
                    viewList.get(viewPager.getCurrentItem()).initView();
                    viewList.get(viewPager.getCurrentItem()).showLoadingView();
                    int key = viewList.get(position).isSectClassmate() ? 1 : 0;
                    int tabIdOffset = viewList.get(viewPager.getCurrentItem()).getTabIdOffset();
                    requestPosView(position, key, tabIdOffset);

                }
                Map<String, String> map = new HashMap<>();
                map.put("tabType", viewList.get(viewPager.getCurrentItem()).getRecommendWay());
                XrsBury.clickBury4id("click_dIzoWTkj", JsonUtil.toJson(map));

            }
        });

        workFilterView.setFilterCallBack(new ServiceWorkFilterView.FilterCallBack() {
            @Override
            public void onFilterSec() {
            }

            // Stops any fling on the page being left, then sets the footer's load-more flag from
            // the destination page.
            @Override
            public void onSwitchTab(int from, int to) {
                if (viewList != null && viewList.get(from) != null && viewList.get(from).getRecyclerView() != null) {
                    viewList.get(from).getRecyclerView().stopScroll();
                }
                if (viewList != null && viewList.get(to) != null) {
                    refreshLayout.setEnableLoadMore(viewList.get(to).isLoadMore());
                }

            }

            @Override
            public void onFilterItemClick(String type) {

            }
        });
    }

    /**
     * 请求指定页的列表数据
     */
    private void requestPosView(int position, int key, int offset) {
        persenter.requestTopicList(key, offset, topicId, viewList.get(position).getRecommendWay(), REQUEST_TOPIC_LIST, new TopicResqLis() {
            @Override
            public void onSuccess(CommWorkEntity entity) {
                viewList.get(position).hideLoadingView();
                if (entity != null && entity.getList() != null) {
                    viewList.get(position).setCommWorkEntity(entity);
                    viewList.get(position).setTopPadding(AppBll.getInstance().isAlreadyLogin() ? 0 : 12);
                    viewList.get(position).initView();
                    viewList.get(position).setAllData();
                    //处理无多页数据 与设置刷新条件
                    if (entity.getOffset() == 0) {
                        viewList.get(position).setLoadMore(false);
                    } else {
                        viewList.get(position).setLoadMore(true);
                    }
                    viewList.get(position).setTabIdOffset(entity.getOffset());
                    refreshLayout.setEnableLoadMore(viewList.get(viewPager.getCurrentItem()).isLoadMore());
                } else {
                    nullPointCheck(viewList.get(position).getCommWorkEntity());
                    //验空
                    viewList.get(position).setTopPadding(AppBll.getInstance().isAlreadyLogin() ? 0 : 12);
                    viewList.get(position).initView();
                    // Reuses the failure path so the loading view is hidden and the empty message
                    // shown on that page.
                    onDataFailed("暂无作品");
                }
            }

            @Override
            public void onDataFailed(String err) {
                viewList.get(position).hideLoadingView();
                viewList.get(position).showError(err);
            }

            @Override
            public void onConfigFailed(String err) {

            }
        });
    }


    /**
     * 点赞状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarEvent(CommunityLikeEvent event) {
        // Only the work last clicked is updated. A like type of 1 sets starred and adds 1 to the
        // count; any other type clears it and subtracts 1, e.g. 5 becomes 6 or 4. The row must
        // still be at currentPos on the current page.
        if (TextUtils.equals(event.getObjectId(), currentWorkId)) {
            viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().get(currentPos).setIsStar(event.getLikeType() == 1 ? 1 : 0);
            viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().get(currentPos).setStarCount(viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().get(currentPos).getStarCount() + (event.getLikeType() == 1 ? 1 : -1));
            viewList.get(viewPager.getCurrentItem()).setItemData(currentPos);
        }
    }


    /**
     * 上报后刷新当前列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarEvent(ReportNoticeRefreshDataEvent event) {
        // Calls the page's setOffset, then reloads the current page from whatever getTabIdOffset
        // then returns, replacing its list.
        if (event != null) {
            viewList.get(viewPager.getCurrentItem()).setOffset();
            int key = viewList.get(viewPager.getCurrentItem()).isSectClassmate() ? 1 : 0;

            requestPosView(viewPager.getCurrentItem(), key, viewList.get(viewPager.getCurrentItem()).getTabIdOffset());
        }
    }


    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", topicId);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the sound player before the base teardown, then stops EventBus delivery to this
        // activity.
        release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        // Uses a blue status bar with a stable full-screen layout.
        statusBarConfig.setStatusBarColor(R.color.cpb_blue);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setFullScreenStable(true);
    }

    /**
     * Stops and releases the player and clears the field, so the next playMusic call creates a
     * fresh one. Errors during stop or release are logged and not rethrown.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Loger.e("资源资源 media player error: " + e.getMessage());
        }
    }
}
