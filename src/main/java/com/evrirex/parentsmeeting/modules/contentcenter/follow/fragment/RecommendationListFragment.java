/*
 * Shows a paged, pull-to-refresh feed of recommendation cards for one tab, which can be split into
 * sub-tabs, and hands all fetching to a presenter. The presenter answers through
 * onLoadDataSucceed, onLoadDataFailure and onDataEmpty, which switch between the loading, list,
 * empty and error views. Each sub-tab keeps its page number and loaded rows in a DataLoadRecord
 * keyed "tabId-subTabId", so switching back to a sub-tab can show cached rows instead of fetching
 * again, and results for a sub-tab that is no longer current go into its record without touching
 * the screen. EventBus events for likes, comments, follows and privacy changes patch the shown
 * rows in place; the fragment registers in onCreate and unregisters in onDestroy. Adapter
 * callbacks send click and show analytics through BuryUtil, and viewed content ids are gathered
 * per sub-tab position and sent back with the next fetch.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.event.UserPrivacyChangedEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.exposure.RecyclerViewExposureUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike.NotLikeBll;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike.NotLikePopWindow;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp.RecommendationListContact;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter.RecommendationListPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.ActionImageView;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.SpacesItemDecoration;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising.AdvertisingEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.BuryValueUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore.XesLoadMoreView;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.share.business.comment.CommentSucEvent;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back into the RecommendationListContact.View methods below, and the refresh
 * layout's pull-down gesture reaches onRefresh.
 */
public class RecommendationListFragment extends BaseDiscoverFragment implements RecommendationListContact.View, OnRefreshListener {
    /**
     * Used as the sub-tab id when the tab has no sub-tabs, so that tab gets exactly one record
     * keyed "tabId-0".
     */
    protected static final int DEFAULT_SUB_TAB_ID = 0;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected DataLoadView dataLoadView;
    protected RecommendationListAdapter adapter;
    protected SmartRefreshLayout smartRefreshLayout;
    protected RelativeLayout header;
    protected TextView tvHeader;
    protected View headerBack;
    protected RelativeLayout rlTips;
    protected NotLikeBll notLikeBll;
    protected TabLayout subTabLayout;
    protected RecommendationListContact.Presenter presenter;
    /**
     * getClass() is evaluated on the runtime class, so a subclass gets its own simple name here.
     */
    protected String timeBuryName = getClass().getSimpleName();
    /**
     * 用于标记窗口的索引 调试用
     */
    private int buryIndex;
    /**
     * Unlike timeBuryName, this tag is fixed to this class's name even in subclasses.
     */
    Logger logger = new Logger(RecommendationListFragment.class.getSimpleName()) {
    };
    /**
     * Spacing of 8dp between rows; onLoadDataSucceed hides it for position 0 while the update
     * header is attached and restores it with -1 when the header is removed.
     */
    protected SpacesItemDecoration itemDecoration;
    /**
     * Copied from the tab bean in onCreateView and passed unchanged to every presenter fetch.
     */
    private int isRand = 0;

    /**
     * 当前的二级Tab ID
     */
    protected int curSubTabId = DEFAULT_SUB_TAB_ID;
    /**
     * 二级tab的位置
     */
    protected int subTabIndex;
    /**
     * Never null after onCreateView, because an empty bean replaces a missing argument; the
     * key-building methods below dereference it directly.
     */
    private TabLayoutEntity.ItemListBean.ItemTabBean tabBean;

    /**
     * Rebuilt by initDataLoadRecord on every onViewCreated, which drops any cached rows and page
     * numbers from an earlier view.
     */
    private ArrayMap<String, DataLoadRecord> dataLoadRecords = new ArrayMap<>();

    /**
     * The "index" argument is read in onAttach and only appears in log lines; "tab" and "jump" are
     * read in onCreateView.
     */
    public static RecommendationListFragment newInstance(TabLayoutEntity.ItemListBean.ItemTabBean tab, JumpMsgBean jump, int fragmentInstance) {
        Bundle args = new Bundle();
        args.putSerializable("tab", tab);
        args.putSerializable("jump", jump);
        args.putInt("index", fragmentInstance);
        RecommendationListFragment fragment = new RecommendationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read here, before onCreate, so the lifecycle log lines already carry the index.
            buryIndex = arguments.getInt("index");
        }
        startOpenBury();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the hook calls in onAttach and onViewCreated; subclasses decide what the
        // timing hooks record.
        detachTimeBury();
    }

    /**
     * Replaces the arguments without an "index" entry; the new tab only takes effect the next time
     * onCreateView reads the arguments. A null tab clears the arguments, which makes onCreateView
     * fall back to an empty tab bean.
     */
    public void updateArgument(TabLayoutEntity.ItemListBean.ItemTabBean tab, JumpMsgBean jump) {
        logger.i("updateArgument()");
        if (tab == null) {
            setArguments(null);
        } else {
            Bundle args = new Bundle();
            args.putSerializable("tab", tab);
            args.putSerializable("jump", jump);
            // Fragment.setArguments throws IllegalStateException once the fragment is added and
            // its state is saved; the exception is reported instead of crashing.
            try {
                setArguments(args);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logger.i("onCreate()" + buryIndex);
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events can arrive while no view exists; each
        // handler checks adapter for null, which covers events before onViewCreated.
        EventBus.getDefault().register(this);
        // Created here, but only gets its view in onViewCreated and loses it in onDestroyView.
        presenter = new RecommendationListPresenter(getContext());
        notLikeBll = new NotLikeBll(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.i("onCreateView()" + buryIndex);
        Bundle args = getArguments();
        if (args != null) {
            tabBean = (TabLayoutEntity.ItemListBean.ItemTabBean) args.getSerializable("tab");
            JumpMsgBean jump = (JumpMsgBean) args.getSerializable("jump");
        }
        // The fallback keeps every later tabBean call from failing when arguments are missing or
        // lack "tab".
        if (tabBean == null) {
            tabBean = new TabLayoutEntity.ItemListBean.ItemTabBean();
        }
        isRand = tabBean.getIsRand();
        View view = inflater.inflate(R.layout.fragment_follow_recommendation_list, container, false);
        dataLoadView = view.findViewById(R.id.dlv_follow_recommendation_list);
        subTabLayout = view.findViewById(R.id.stb_follow_recommendation_sub_tab);
        rlTips = view.findViewById(R.id.layout_follow_recommendation_tips);
        smartRefreshLayout = view.findViewById(R.id.srl_follow_recommendation_list);
        recyclerView = view.findViewById(R.id.rv_tab_list);
        dataLoadView.setBackGroundColor(R.color.transparent);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setLayoutType(1);
        // The list stays hidden until showList or hideLoading makes it visible, so an empty list
        // is never shown behind the loading view.
        smartRefreshLayout.setVisibility(View.INVISIBLE);
        // Turning off change animations keeps notifyItemChanged from the like handler from
        // cross-fading the rebound row.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Inflated without a parent and kept aside; it is added to the adapter only when a load
        // asks for the update toast, and its getParent() tells onLoadDataSucceed whether it is
        // attached.
        header =
                (RelativeLayout) getLayoutInflater().inflate(R.layout.header_follow_recommend_list_adapter, null);
        tvHeader = header.findViewById(R.id.tv_header_follow_recommend_list_adapter_text);
        ((RelativeLayout.LayoutParams) tvHeader.getLayoutParams()).bottomMargin = XesDensityUtils.dp2px(8.0F);
        tvHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_4493FE));
        headerBack = new View(getContext());
        headerBack.setBackgroundResource(R.color.COLOR_EAF3FE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(36.0F));
        // Inserted at index 0 so the 36dp coloured band is drawn behind the header text; it is the
        // view that gets the header animation.
        header.addView(headerBack, 0, layoutParams);
        header.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * Order matters: initSubTab sets curSubTabId to the first sub-tab's id and initDataLoadRecord
     * creates the records, and the fetch at the end looks up the current record by that id,
     * finding nothing if either step had not run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.i("onViewCreated()" + buryIndex);
        // Attached before any fetch so presenter callbacks have a view to reach.
        presenter.attachView(this);
        adapter = new RecommendationListAdapter();
        adapter.setCurPageType(1);
        adapter.setLoadMoreView(new XesLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.enableLoadMoreEndClick(false);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        itemDecoration = new SpacesItemDecoration(XesDensityUtils.dp2px(8.0F));
        recyclerView.addItemDecoration(itemDecoration);
        // Reset before initSubTab so a recreated view for a tab without sub-tabs starts from the
        // defaults rather than a previous selection.
        subTabIndex = 0;
        curSubTabId = DEFAULT_SUB_TAB_ID;
        addListener();
        initSubTab();
        initDataLoadRecord();
        endOpenBury();
        fetchListOnViewCreated(savedInstanceState);
    }

    /**
     * Load-more asks for the next page of the current sub-tab; tapping the data-load view requests
     * page 1 again with the loading view shown.
     */
    protected void addListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchList(true, false);
            }
        }, recyclerView);
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                fetchList(false, false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Only these four unlike buttons are handled here; the small card's unlike button
                // goes through the separate listener set below.
                if (view.getId() == R.id.iv_recommend_video_unlike
                        || view.getId() == R.id.iv_recommend_article_unlike
                        || view.getId() == R.id.iv_common_moments_unlike
                        || view.getId() == R.id.iv_follow_advertising_notlike) {
                    // The position comes from the click and is checked against the current data
                    // size before it is used.
                    if (position >= 0 && position < XesEmptyUtils.size(adapter.getData())) {
                        Object data = adapter.getData().get(position);
                        final Object clickedData = data;
                        if (data instanceof FollowContentCardEntity) {
                            FollowContentCardEntity followContentCardEntity = (FollowContentCardEntity) data;
                            if (followContentCardEntity.getItemList() != null
                                    && followContentCardEntity.getItemList().size() > 0
                                    && followContentCardEntity.getItemList().get(0) != null) {
                                FollowContentCardEntity.ItemMsgBean entity = followContentCardEntity.getItemList().get(0);
                                // Code 014 is sent when the popup opens; 015 is sent only when the
                                // user confirms it.
                                nagetiveBtnBury(entity.getItemMsg(), String.valueOf(followContentCardEntity.getTemplateId()), R.string.click_12_01_014);
                            }
                        }
                        // The clicked view's tag must hold a TextBean, otherwise this cast throws.
                        final TextBean moreBean = (TextBean) view.getTag();
                        NotLikePopWindow.createPopupWindow(view, recyclerView, moreBean,
                                new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                                    @Override
                                    public void onUnDoubleClick(View view) {
                                        // The row is looked up again because the list may have
                                        // changed between opening the popup and confirming it.
                                        int curPosition = adapter.getData().indexOf(clickedData);
                                        if (curPosition >= 0) {
                                            TemplateEntity data = (TemplateEntity) adapter.getData().get(curPosition);
                                            // The row is removed before the server is told;
                                            // content cards report with type 0 and ads with type
                                            // 1, and any other row type is removed without a
                                            // report.
                                            adapter.remove(curPosition);
                                            if (data instanceof FollowContentCardEntity) {
                                                FollowContentCardEntity followContentCardEntity = (FollowContentCardEntity) data;
                                                notLikeBll.notLike(0, followContentCardEntity.getItemList().get(0).getItemMsg().getItemId());
                                                nagetiveBtnBury(followContentCardEntity.getItemList().get(0).getItemMsg(), String.valueOf(followContentCardEntity.getTemplateId()), R.string.click_12_01_015);
                                            } else if (data instanceof AdvertisingEntity) {
                                                notLikeBll.notLike(1, ((AdvertisingEntity) data).getItemList().get(0).getItemMsg().getItemId());
                                            }
                                            // Waits 200ms so the exposure tracker re-checks
                                            // visible rows after the removal has had time to
                                            // settle; the null check covers the case where
                                            // exposure tracking was never set up.
                                            recyclerView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (recyclerViewExposureUtil != null) {
                                                        recyclerViewExposureUtil.invalidate();
                                                    }
                                                }
                                            }, 200);
                                        }
                                    }
                                });
                    }
                }
            }
        });
        // Here the row is not removed; on confirm the report is sent and the ActionImageView's own
        // unlike action, if set, updates the card in place.
        adapter.setOnSmallCardUnLikeListener(new RecommendationListAdapter.OnSmallCardUnLikeListener() {

            @Override
            public void onUnLike(final View view, final FollowContentCardEntity data) {
                final TextBean moreBean = (TextBean) view.getTag();
                // Only the small card's unlike button is acted on; other views passed to this
                // listener do nothing.
                if (view.getId() == R.id.iv_304_small_card_unlike) {
                    nagetiveBtnBury(data.getItemList().get(0).getItemMsg(), String.valueOf(data.getTemplateId()), R.string.click_12_01_014);
                    NotLikePopWindow.createPopupWindow(view, recyclerView, moreBean, new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            nagetiveBtnBury(data.getItemList().get(0).getItemMsg(), String.valueOf(data.getTemplateId()), R.string.click_12_01_015);
                            notLikeBll.notLike(0, data.getItemList().get(0).getItemMsg().getItemId());
                            if (view instanceof ActionImageView) {
                                ActionImageView action = (ActionImageView) view;
                                if (action.onUnlikeAction != null) {
                                    action.onUnlikeAction.showUnlike();
                                }
                            }
                        }
                    });
                }
            }
        });
        // The analytics calls read tabBean and curSubTabId at send time, so they carry the sub-tab
        // that is current when the event fires.
        adapter.setContentCardClickBurySender(new RecommendationListAdapter.BurySender() {
            @Override
            public void onClickCardBury(MomentEntity entity, String pageId) {
                // The intimacy type is sent as text, or as an empty string when the moment has no
                // intimacy data.
                String intimacer = entity.getIntimacy() != null ? String.valueOf(entity.getIntimacy().getType()) : "";

                // hasQuestion and hasComment become the flags "1" or "0"; the business type is
                // passed through correctionBusinessType first.
                BuryUtil.click(R.string.click_12_01_001, tabBean.getTabId(), curSubTabId, XesGradeUtils.getSelectGradeId(), "", getCreatorId(entity)
                        , "", "", BuryValueUtils.correctionBusinessType(entity.getBusinessType()), presenter.getTraceId(), entity.getItemId(),
                        "1", "", "all", "0", hasQuestion(entity) ? "1" : "0", hasComment(entity) ? "1" : "0", pageId, intimacer);
            }

            @Override
            public void onClickCardBury(NormalItemList entity, int position) {
                // The speech flag is 0 when the recommendation text is empty or missing and 1
                // otherwise; position 0 is reported as "left" and any other as "right".
                String speech = "";
                if (entity.getItemMsg() != null && entity.getItemMsg().getContentMsg() != null) {
                    speech = entity.getItemMsg().getContentMsg().getRecText();
                }
                BuryUtil.click(R.string.click_12_01_001, tabBean.getTabId(), curSubTabId, XesGradeUtils.getSelectGradeId(),
                        "", entity.getItemMsg().getCreatorId(), "", "",
                        entity.getItemMsg().getBusinessType(), presenter.getTraceId(), entity.getItemMsg().getItemId(),
                        entity.getItemMsg().getLiveId(), "3", position == 0 ? "left" : "right",
                        TextUtils.isEmpty(speech) ? 0 : 1, "0", "0");
            }

            @Override
            public void onShowCardBury(MomentEntity entity, String pageId) {
                String intimacer = entity.getIntimacy() != null ? String.valueOf(entity.getIntimacy().getType()) : "";

                BuryUtil.show(R.string.show_12_01_001, curSubTabId, tabBean.getTabId(), entity.getItemId(),
                        getCreatorId(entity), XesGradeUtils.getSelectGradeId(), BuryValueUtils.correctionBusinessType(entity.getBusinessType()),
                        "", presenter.getTraceId(), "", "", "1", "0", "all", hasQuestion(entity) ? "1" : "0", hasComment(entity) ? "1" : "0", pageId, intimacer);
            }

            @Override
            public void onShowCardBury(RecommendContentSmallCardEntity item) {
                // A card with no item array sends nothing.
                if (item != null && item.getItemLists() != null) {
                    NormalItemList[] itemLists = item.getItemLists();
                    // Counts only non-null items with an item message, so the first such item is
                    // reported as "left" and every later one as "right".
                    int position = 0;
                    for (NormalItemList itemList : itemLists) {
                        if (itemList == null || itemList.getItemMsg() == null) {
                            continue;
                        }
                        String duration = "";
                        String speech = "";
                        if (itemList.getItemMsg() != null && itemList.getItemMsg().getContentMsg() != null) {
                            // A missing duration is sent as an empty string.
                            duration = itemList.getItemMsg().getContentMsg().getDuration() != null
                                    ? itemList.getItemMsg().getContentMsg().getDuration() : "";
                            speech = itemList.getItemMsg().getContentMsg().getRecText();
                        }
                        BuryUtil.show(R.string.show_12_01_001,
                                curSubTabId,
                                tabBean.getTabId(),
                                itemList.getItemMsg().getItemId(),
                                itemList.getItemMsg().getCreatorId(),
                                XesGradeUtils.getSelectGradeId(),
                                itemList.getItemMsg().getBusinessType(),
                                duration,
                                presenter.getTraceId(),
                                itemList.getItemMsg().getLiveId(), "", "3",
                                TextUtils.isEmpty(speech) ? 0 : 1,
                                position == 0 ? "left" : "right",
                                "0", "0");
                        position++;
                    }
                }
            }

            @Override
            public void onClickFollowBury(MomentEntity entity, String creatorId, boolean hasBeenFollowed) {
                // The follow state is sent as 1 for followed and 0 otherwise.
                BuryUtil.click(R.string.click_12_01_004, entity.getItemId(), tabBean.getTabId(), curSubTabId, "",
                        "", creatorId, hasBeenFollowed ? 1 : 0, BuryValueUtils.correctionBusinessType(entity.getBusinessType()), "1");
            }

            @Override
            public void onClickLikeBury(MomentEntity entity, boolean isLike, String pageId) {
                // Likes and unlikes use different event codes, and only likes send the page id and
                // intimacy.
                if (isLike) {
                    String intimacer = entity.getIntimacy() != null ? String.valueOf(entity.getIntimacy().getType()) : "";
                    BuryUtil.click(R.string.click_12_01_007, entity.getItemId(), getCreatorId(entity), BuryValueUtils.correctionBusinessType(entity.getBusinessType()), pageId, intimacer);
                } else {
                    BuryUtil.click(R.string.click_12_01_008, entity.getItemId(), getCreatorId(entity), BuryValueUtils.correctionBusinessType(entity.getBusinessType()));
                }
            }

            @Override
            public void onClickCommentBury(MomentEntity entity, String pageId) {
                String intimacer = entity.getIntimacy() != null ? String.valueOf(entity.getIntimacy().getType()) : "";
                BuryUtil.click(R.string.click_12_01_006, entity.getItemId(), getCreatorId(entity),
                        BuryValueUtils.correctionBusinessType(entity.getBusinessType()), pageId, intimacer);
            }

            @Override
            public void onClickOutsideCommentBury(MomentEntity entity) {
                // Reads the first comment, so it expects the moment to carry at least one comment.
                BuryUtil.click(R.string.click_12_01_010, entity.getItemId(), BuryValueUtils.correctionBusinessType(entity.getBusinessType()),
                        getCreatorId(entity), entity.getCommentMsg().get(0).getCommentId());
            }

            @Override
            public void onClickExtraBury(MomentEntity entity) {
                // Reads the first extra message, so it expects at least one extra entry.
                BuryUtil.click(R.string.click_12_01_011, entity.getItemId(), BuryValueUtils.correctionBusinessType(entity.getBusinessType()),
                        getCreatorId(entity), entity.getExtraMsg().get(0).getId(), curSubTabId);
            }

            @Override
            public void onClickHeadBury(MomentEntity entity, String pageId) {

                String intimacer = entity.getIntimacy() != null ? String.valueOf(entity.getIntimacy().getType()) : "";

                BuryUtil.click(R.string.click_12_01_009, entity.getItemId(), getCreatorId(entity),
                        BuryValueUtils.correctionBusinessType(entity.getBusinessType()), pageId, intimacer);
            }

            @Override
            public void onShowFooterView() {

            }
        });
        // The pull-down gesture then calls onRefresh on this fragment.
        smartRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Shared by both unlike paths; unlike the card callbacks it passes the business type as it is,
     * without correctionBusinessType.
     */
    private void nagetiveBtnBury(MomentEntity entity, String pageId, int viewId) {
        String intimacer = entity.getIntimacy() != null ? String.valueOf(entity.getIntimacy().getType()) : "";
        BuryUtil.click(viewId, entity.getItemId(), entity.getBusinessType(), getCreatorId(entity), pageId, intimacer);
    }

    /**
     * For tab 5 with sub-tabs 11 and 12 the keys are "5-11" and "5-12"; with no sub-tabs the only
     * key is "5-0". Sub-tabs sharing an id collapse into one record.
     */
    protected void initDataLoadRecord() {
        dataLoadRecords.clear();
        if (XesEmptyUtils.isEmpty(tabBean.getSubTabList())) {
            dataLoadRecords.put(tabBean.getTabId() + "-" + DEFAULT_SUB_TAB_ID, new DataLoadRecord(tabBean.getTabId(), DEFAULT_SUB_TAB_ID));
        } else {
            for (TabLayoutEntity.ItemListBean.ItemTabBean subTabBean : tabBean.getSubTabList()) {
                dataLoadRecords.put(tabBean.getTabId() + "-" + subTabBean.getTabId(), new DataLoadRecord(tabBean.getTabId(), subTabBean.getTabId()));
            }
        }
    }

    /**
     * Created lazily by initExposure and then reused; the unlike path checks it for null before
     * use.
     */
    private RecyclerViewExposureUtil recyclerViewExposureUtil;

    /**
     * Returns early when the tracker exists, so at most one expose listener is attached.
     */
    private void initExposure() {
        if (recyclerViewExposureUtil != null) {
            return;
        }
        // Positions collect across scroll callbacks and are only turned into ids once scrolling
        // stops.
        final Set<Integer> exposurePosition = new HashSet<>();
        recyclerViewExposureUtil = new RecyclerViewExposureUtil();
        recyclerViewExposureUtil.setRecyclerItemExposeListener(recyclerView, new RecyclerViewExposureUtil.OnItemExposeListener() {
            @Override
            public void onItemViewVisible(int firstVis, int lastVis, List<Integer> vis, int state) {
                logger.i("onItemViewVisible()");
                for (int i = 0; i < vis.size(); i++) {
                    logger.i(vis.get(i));
                }
                exposurePosition.addAll(vis);
                // While scrolling, positions are only collected. If none of them map to a content
                // id, they stay in the set and are retried at the next idle callback.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    List<String> contentIds = getContentIdsByPosition(exposurePosition);
                    if (XesEmptyUtils.isNotEmpty(contentIds)) {
                        // Keyed by sub-tab position rather than sub-tab id, unlike the data-load
                        // records. For example, tab 5 with its second sub-tab selected uses "5-1".
                        String keyIndex = tabBean.getTabId() + "-" + subTabIndex;
                        Set<String> exponsureList = exposureMap.get(keyIndex);
                        if (exponsureList == null) {
                            exponsureList = new HashSet<>(contentIds);
                            exposureMap.put(keyIndex, exponsureList);
                        } else {
                            exponsureList.addAll(contentIds);
                        }
                        exposurePosition.clear();
                    }
                }
            }
        });
    }

    /**
     * Returns null for an empty position set or empty data; otherwise only positions inside the
     * data that hold a content card whose first item has a non-empty id contribute, so the list
     * can be empty.
     */
    private List<String> getContentIdsByPosition(Set<Integer> exposurePosition) {
        if (XesEmptyUtils.size(exposurePosition) <= 0) {
            return null;
        }
        List<TemplateEntity> entities = adapter.getData();
        if (XesEmptyUtils.isEmpty(entities)) {
            return null;
        }
        List<String> contents = new ArrayList<>();
        for (int position : exposurePosition) {
            if (position < entities.size()) {
                TemplateEntity entity = entities.get(position);
                if (entity instanceof FollowContentCardEntity) {
                    FollowContentCardEntity cardEntity = (FollowContentCardEntity) entity;
                    MomentEntity moment = null;
                    if (XesEmptyUtils.isNotEmpty(cardEntity.getItemList())) {
                        moment = cardEntity.getItemList().get(0).getItemMsg();
                    }
                    if (moment != null && !TextUtils.isEmpty(moment.getItemId())) {
                        contents.add(moment.getItemId());
                    }
                }
            }
        }
        return contents;
    }

    /**
     * Fetches only when this page is the visible one and nothing is loaded; otherwise
     * setUserVisibleHint starts the fetch later. The render hook starts here and endTimeBury ends
     * it.
     */
    protected void fetchListOnViewCreated(Bundle savedInstanceState) {
        if (getUserVisibleHint() && !hasData()) {
            startRenderBury();
            fetchList(false, false);
        }
    }

    /**
     * Content ids already seen, per "tabId-subTabPosition"; onLoadDataSucceed clears the current
     * entry after every load of the current sub-tab.
     */
    private ArrayMap<String, Set<String>> exposureMap = new ArrayMap<>();
    /**
     * Comma-joined ids from the most recently received page, per "tabId-subTabPosition", sent with
     * the next fetch.
     */
    private ArrayMap<String, String> exposeQueue = new ArrayMap<>();

    private Set<String> getExposureSet() {
        // Returns null until the exposure listener has stored ids for the current sub-tab
        // position.
        String key = tabBean.getTabId() + "-" + subTabIndex;
        return exposureMap.get(key);
    }

    private String getExposeQueue() {
        // Returns null until saveExposeQueue has run for the current sub-tab position, so the
        // first fetch sends no queue.
        String key = tabBean.getTabId() + "-" + subTabIndex;
        return exposeQueue.get(key);
    }

    protected void initSubTab() {
        final List<TabLayoutEntity.ItemListBean.ItemTabBean> subTabList = tabBean.getSubTabList();
        // With no sub-tabs the tab bar stays as the layout left it and curSubTabId keeps
        // DEFAULT_SUB_TAB_ID.
        if (XesEmptyUtils.isEmpty(subTabList)) {
            return;
        }
        subTabLayout.setVisibility(View.VISIBLE);
        subTabIndex = 0;
        curSubTabId = subTabList.get(subTabIndex).getTabId();
        int TAB_DEFAULT_TEXT_COLOR = getContext().getResources().getColor(R.color.COLOR_666666);
        int TAB_SELECTED_TEXT_COLOR = getContext().getResources().getColor(R.color.COLOR_000000);
        subTabLayout.setTabTextColors(TAB_DEFAULT_TEXT_COLOR, TAB_SELECTED_TEXT_COLOR);
        for (int i = 0; i < subTabList.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_recommendation_third_tab, null);
            textView.setText(subTabList.get(i).getText());
            // The color list set just above carries both default and selected colors, so the
            // custom text follows the tab's selected state.
            textView.setTextColor(subTabLayout.getTabTextColors());
            // TabLayout selects the first tab as it is added, before the listener below exists, so
            // onTabSelected never runs for it and its background is set here instead.
            if (i == 0) {
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_third_level_subtub));
            }
            TabLayout.Tab newTab = subTabLayout.newTab();
            newTab.setCustomView(textView);
            subTabLayout.addTab(newTab);
        }
        subTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselecting the current position does nothing here, so no refetch or analytics
                // event is sent.
                if (subTabIndex == position) {
                    return;
                }
                View view = tab.getCustomView();
                if (view != null) {
                    view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_third_level_subtub));
                }
                subTabIndex = position;
                // The index and id are updated before the record lookup and fetch, because
                // fetchList and the expose-queue key both read them.
                curSubTabId = subTabList.get(subTabIndex).getTabId();
                DataLoadRecord subTabDataLoadRecord = getCurDataLoadRecord();
                if (subTabDataLoadRecord != null) {
                    // A sub-tab with no cached rows clears the list and loads page 1 with the
                    // loading view; a cached sub-tab shows its rows at once. If no record matches
                    // the id, the list is left unchanged.
                    if (XesEmptyUtils.isEmpty(subTabDataLoadRecord.templateEntityList)) {
                        adapter.setNewData(null);
                        fetchList(subTabDataLoadRecord, false, false);
                    } else {
                        adapter.setNewData(subTabDataLoadRecord.templateEntityList);
                        showList();
                    }
                }
                // Sent after the switch, so it carries the newly selected sub-tab id.
                BuryUtil.click(R.string.click_12_01_003, XesGradeUtils.getSelectGradeId(), tabBean.getTabId(), curSubTabId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    // Clears the highlight set in onTabSelected or, for the first tab, in the loop
                    // above.
                    view.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The pager can call this before the view exists; isVisible() is false then, and
     * fetchListOnViewCreated covers that case once the view is ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.i("setUserVisibleHint(): isVisibleToUser = " + isVisibleToUser);
        // Fetches only when the page becomes visible with its view shown and no rows loaded, so
        // paging back to a loaded tab does not reload it.
        if (isVisibleToUser && isVisible()) {
            if (!hasData()) {
                fetchList(false, false);
            }
        }
    }

    /**
     * Passed unchanged to every presenter fetch.
     */
    protected String spaceClassId = "";

    /**
     * Load-more advances the record's page and any other fetch resets it to 1; for example, page 3
     * becomes 4, and a failed or empty result later steps it back to 3. Only a first-page fetch
     * that is not a pull-to-refresh shows the loading view. Without a presenter the page is left
     * untouched.
     */
    protected void fetchList(DataLoadRecord subTabDataLoadRecord, final boolean loadMore, final boolean pullFlush) {
        if (presenter != null) {
            final int tabId = subTabDataLoadRecord.tabId;
            final int subTabId = subTabDataLoadRecord.subTabId;
            if (loadMore) {
                subTabDataLoadRecord.nextPage();
            } else {
                subTabDataLoadRecord.firstPage();
            }
            final int page = subTabDataLoadRecord.getPage();
            boolean showLoading = !pullFlush && !loadMore;
            // The expose queue is looked up by the current sub-tab position at call time.
            presenter.fetchList(tabId, subTabId, page, isRand, loadMore, showLoading, getExposeQueue(), spaceClassId);
        }
    }

    /**
     * Returns null when tabBean is null or no record exists for that sub-tab id.
     */
    private DataLoadRecord getDataLoadRecord(int subTabId) {
        if (tabBean != null) {
            String key = tabBean.getTabId() + "-" + subTabId;
            return dataLoadRecords.get(key);
        }
        return null;
    }

    private DataLoadRecord getCurDataLoadRecord() {
        return getDataLoadRecord(curSubTabId);
    }

    /**
     * Does nothing when the current sub-tab has no record.
     */
    protected void fetchList(final boolean loadMore, final boolean pullFlush) {
        DataLoadRecord recordPair = getCurDataLoadRecord();
        if (recordPair != null) {
            fetchList(recordPair, loadMore, pullFlush);
        }
    }

    protected void finishLoadMore() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    protected void loadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * False before onViewCreated creates the adapter.
     */
    protected boolean hasData() {
        if (adapter == null) {
            return false;
        } else {
            return XesEmptyUtils.isNotEmpty(adapter.getData());
        }
    }

    @Override
    public void onDestroyView() {
        logger.i("onDestroyView()" + buryIndex);
        // Nulled before the superclass call so later presenter callbacks skip the data-load view,
        // as every show method checks it for null.
        dataLoadView = null;
        super.onDestroyView();
        if (presenter != null) {
            // Late presenter results after this point no longer reach this fragment's view.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        logger.i("onDestroy()" + buryIndex);
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the shown rows and hides the list while the loading view is up; hideLoading reverses
     * the visibility.
     */
    @Override
    public void showLoading() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * For the current sub-tab, a non-empty result is shown by appending or replacing, and the
     * load-more footer ends or resets. An empty load-more result changes nothing on screen and
     * steps the page back. Results for another sub-tab only update that sub-tab's record.
     */
    @Override
    public void onLoadDataSucceed(List<TemplateEntity> data, int subTabId, boolean loadMore, boolean isLoadMoreEnd, boolean popToast, Map<String, Object> dirtyDataMap) {
        if (subTabId == curSubTabId) {
            if (XesEmptyUtils.isNotEmpty(data)) {
                showList();
                if (loadMore) {
                    adapter.addData(data);
                } else {
                    adapter.setNewData(data);
                }
                if (isLoadMoreEnd) {
                    loadMoreEnd();
                } else {
                    finishLoadMore();
                }
            }
            // Only first-page loads, including pull-to-refresh, end the refresh animation;
            // load-more has its own footer state.
            if (!loadMore) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
            // A new load restarts the exposure set for the current sub-tab position.
            Set<String> exposureSet = getExposureSet();
            if (exposureSet != null) {
                exposureSet.clear();
            }
            // Only the ids of the page just received go into the queue, not the whole list.
            saveExposeQueue(data);
            DataLoadRecord subTabDataLoadRecord = getDataLoadRecord(subTabId);
            if (subTabDataLoadRecord != null) {
                // The record then holds the full list now in the adapter, so switching away and
                // back shows every loaded page.
                subTabDataLoadRecord.setNewData(adapter.getData());
                if (loadMore && XesEmptyUtils.isEmpty(data)) {
                    subTabDataLoadRecord.revertPage();
                }
            }
            // The header text is the selected grade's name followed by a fixed "content updated"
            // phrase. The header is added only when not already attached, and removed after 2000ms
            // together with restoring the row spacing.
            if (popToast) {
                tvHeader.setText(XesGradeUtils.getSelectGradeEntity().getName() + "内容已更新");
                if (header.getParent() == null) {
                    itemDecoration.hideItemDecoration(0);
                    adapter.addHeaderView(header);
                }
                final Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.header_anim);
                headerBack.startAnimation(loadAnimation);
                header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemDecoration.hideItemDecoration(-1);
                        adapter.removeHeaderView(header);
                    }
                }, 2000);
            }
        } else {
            // This result arrived after the user left that sub-tab; load-more appends to its
            // cached rows and any other load replaces them.
            DataLoadRecord subTabDataLoadRecord = getDataLoadRecord(subTabId);
            if (subTabDataLoadRecord != null) {
                if (loadMore) {
                    subTabDataLoadRecord.addData(data);
                } else {
                    subTabDataLoadRecord.setNewData(data);
                }
            }
        }
    }

    /**
     * Posted to the list's queue so the render hook ends after the current UI work, once the new
     * rows have had a chance to lay out.
     */
    @Override
    public void endTimeBury() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                endRenderBury();
            }
        });
    }

    /**
     * For cards with ids "a" and "b" plus an advert in between, the stored queue is "a,b"; cards
     * without an id are skipped.
     */
    private void saveExposeQueue(List<TemplateEntity> entities) {
        StringBuilder queue = new StringBuilder();
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i) instanceof FollowContentCardEntity) {
                FollowContentCardEntity cardEntity = (FollowContentCardEntity) entities.get(i);
                MomentEntity moment = null;
                if (XesEmptyUtils.isNotEmpty(cardEntity.getItemList())) {
                    moment = cardEntity.getItemList().get(0).getItemMsg();
                }
                if (moment != null && !TextUtils.isEmpty(moment.getItemId())) {
                    String contentId = moment.getItemId();
                    if (queue.length() == 0) {
                        queue.append(contentId);
                    } else {
                        queue.append(",");
                        queue.append(contentId);
                    }
                }

            }
        }
        // Stored under the current sub-tab position, matching the key getExposeQueue reads.
        String key = tabBean.getTabId() + "-" + subTabIndex;
        exposeQueue.put(key, queue.toString());
    }


    /**
     * Clears the rows and hides the list; a null or empty message is replaced by the module's
     * default empty text.
     */
    private void showEmpty(String message) {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (dataLoadView != null) {
            if (!TextUtils.isEmpty(message)) {
                dataLoadView.setDataIsEmptyTipResource(message);
            } else {
                dataLoadView.setDataIsEmptyTipResource(getResources().getString(R.string.data_is_empty_tip_contentcenter));
            }
            dataLoadView.showErrorView(1, 2);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the list visible and removes both the loading and error views, so it is safe to call
     * after either.
     */
    private void showList() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.hideErrorView();
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same layout switch as showEmpty, but with the network-error tip and error view.
     */
    private void showError(String message) {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(message);
            dataLoadView.showErrorView(1, 1);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The error view is shown only when nothing is on screen, so a failed load-more or refresh
     * keeps the existing rows. A failed load-more steps the page back for whichever sub-tab made
     * the request.
     */
    @Override
    public void onLoadDataFailure(String message, int subTabId, boolean loadMore) {
        if (curSubTabId == subTabId) {
            if (!hasData()) {
                showError(message);
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            // Resets the load-more footer so the user can trigger loading again.
            adapter.loadMoreFail();
        }
        DataLoadRecord subTabDataLoadRecord = getDataLoadRecord(subTabId);
        if (loadMore && subTabDataLoadRecord != null) {
            subTabDataLoadRecord.revertPage();
        }
        // The timing hook is ended on failure as well as on pause.
        detachTimeBury();
    }

    @Override
    public void onDataEmpty(String message, boolean legal, int subTabId, boolean loadMore) {
        // A first-page empty result ends the refresh; a load-more empty result marks the end of
        // the list.
        if (curSubTabId == subTabId) {
            if (!loadMore) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            } else {
                loadMoreEnd();
            }
            // The empty view appears only when no rows are shown, so an empty refresh keeps the
            // old rows.
            if (!hasData()) {
                showEmpty(message);
            }
        }
        // Like a failure, an empty load-more steps the page back for the requesting sub-tab.
        DataLoadRecord subTabDataLoadRecord = getDataLoadRecord(subTabId);
        if (loadMore && subTabDataLoadRecord != null) {
            subTabDataLoadRecord.revertPage();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads page 1 without the loading view, because the refresh header already shows
        // progress.
        fetchList(false, true);
    }

    /**
     * Jumps to the top without animation, then starts the refresh layout's automatic refresh,
     * which reaches onRefresh.
     */
    public void onTabClick() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * If the first visible row is beyond 3, the list jumps to row 3 first so the smooth scroll
     * covers at most three rows. For example, from row 40 it jumps to 3 and then animates to 0.
     */
    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // The smooth scroller needs a context, so a detached fragment returns here.
            if (getContext() == null) {
                return;
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 3) {
                recyclerView.scrollToPosition(3);
            }
            LinearSmoothScroller tobottom = new LinearSmoothScroller(getContext()) {
            };
            tobottom.setTargetPosition(0);
            recyclerView.getLayoutManager().startSmoothScroll(tobottom);
        }
    }

    /**
     * Updates the first card whose first item matches the liked id and stops. A card whose item
     * list or message is missing throws; the exception is logged and the loop moves on to the next
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent likeEvent) {

        if (likeEvent == null || TextUtils.isEmpty(likeEvent.getItemId())) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<TemplateEntity> entityList = adapter.getData();

        for (int i = 0; i < entityList.size(); i++) {
            TemplateEntity entity = adapter.getData().get(i);
            if (entity instanceof FollowContentCardEntity) {
                FollowContentCardEntity cardEntity = (FollowContentCardEntity) entity;

                try {
                    if (TextUtils.equals(cardEntity.getItemList().get(0).getItemMsg().getItemId(), likeEvent.getItemId())) {
                        MomentEntity moment = cardEntity.getItemList().get(0).getItemMsg();
                        moment.setIsLiked(likeEvent.isLiked() ? 1 : 0);
                        // The like count is stored as text.
                        moment.getToolBarMsg().setLikeNum(String.valueOf(likeEvent.getLikedNum()));
                        adapter.notifyItemChanged(i);
                        return;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }

            }
        }


    }

    /**
     * Works like the like handler, but it refreshes the whole list instead of one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSucEvent(CommentSucEvent message) {

        if (message == null || TextUtils.isEmpty(message.getItemId())) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<TemplateEntity> entityList = adapter.getData();

        for (int i = 0; i < entityList.size(); i++) {
            TemplateEntity entity = adapter.getData().get(i);

            if (entity instanceof FollowContentCardEntity) {
                FollowContentCardEntity cardEntity = (FollowContentCardEntity) entity;

                try {
                    if (TextUtils.equals(cardEntity.getItemList().get(0).getItemMsg().getItemId(), message.getItemId())) {
                        cardEntity.getItemList().get(0).getItemMsg().getToolBarMsg()
                                .setCommentNum(String.valueOf(message.getCommNum()));
                        adapter.notifyDataSetChanged();
                        return;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }
        }

    }

    /**
     * 关注/取消关注事件通知
     *
     * @param followEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {

        if (followEvent.creatorId == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<TemplateEntity> entityList = adapter.getData();

        for (int i = 0; i < entityList.size(); i++) {
            TemplateEntity entity = adapter.getData().get(i);
            if (entity instanceof FollowContentCardEntity) {
                FollowContentCardEntity cardEntity = (FollowContentCardEntity) entity;

                try {
                    String oldCreateId = cardEntity.getItemList().get(0).getItemMsg().getAuthorMsg().getCreatorId();
                    if (followEvent.creatorId.equals(oldCreateId)) {
                        cardEntity.getItemList().get(0).getItemMsg().getAuthorMsg().setIsLike(followEvent.isFollowed ? "1" : "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Reacts only when the current record's tab id is 9999 and rows are shown, by scrolling to the
     * top and refreshing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPrivacyChangedEvent(UserPrivacyChangedEvent event) {
        if (event != null) {
            DataLoadRecord subTabDataLoadRecord = getCurDataLoadRecord();
            if (subTabDataLoadRecord != null && subTabDataLoadRecord.tabId == 9999 && hasData()) {
                onTabClick();
            }
        }
    }

    /**
     * Empty timing hooks for subclasses: the open pair runs in onAttach and onViewCreated, detach
     * runs on pause and on load failure, and the render pair brackets the first fetch and
     * endTimeBury.
     */
    protected void startOpenBury() {
    }

    protected void endOpenBury() {
    }

    protected void detachTimeBury() {
    }

    protected void startRenderBury() {
    }

    protected void endRenderBury() {
    }

    public int getCurSubTabId() {
        return curSubTabId;
    }

    public TabLayoutEntity.ItemListBean.ItemTabBean getTabBean() {
        return tabBean;
    }

    /**
     * True only for priority level "1" with a non-null first extra message.
     */
    private boolean hasQuestion(MomentEntity momentEntity) {
        if (momentEntity == null) {
            return false;
        }
        return "1".equals(momentEntity.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(momentEntity.getExtraMsg())
                && momentEntity.getExtraMsg().get(0) != null;
    }

    /**
     * True only for priority level "2" with a non-null first comment, so it cannot be true
     * together with hasQuestion.
     */
    private boolean hasComment(MomentEntity momentEntity) {
        if (momentEntity == null) {
            return false;
        }
        return "2".equals(momentEntity.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(momentEntity.getCommentMsg())
                && momentEntity.getCommentMsg().get(0) != null;

    }

    /**
     * Returns an empty string when the moment or its author is missing.
     */
    protected String getCreatorId(MomentEntity itemMsg) {
        if (itemMsg != null && itemMsg.getAuthorMsg() != null) {
            return itemMsg.getAuthorMsg().getCreatorId();
        }
        return "";
    }

    /**
     * Pages start at 1 and never drop below it; tabId and subTabId are fixed at creation and echo
     * the record's key.
     */
    static class DataLoadRecord {
        /**
         * 当前页
         */
        private int _page = 1;
        private int tabId;
        private int subTabId;
        private List<TemplateEntity> templateEntityList;

        DataLoadRecord(int tabId, int subTabId) {
            this.tabId = tabId;
            this.subTabId = subTabId;
        }

        /**
         * When nothing is cached, the given list itself becomes the cache; otherwise its rows are
         * appended to the cached list.
         */
        void addData(List<TemplateEntity> newData) {
            if (templateEntityList == null) {
                templateEntityList = newData;
            } else {
                templateEntityList.addAll(newData);
            }
        }

        void setNewData(List<TemplateEntity> newData) {
            this.templateEntityList = newData;
        }

        /**
         * Called after a load-more comes back empty or fails; for example, page 4 goes back to 3,
         * and page 1 stays at 1.
         */
        void revertPage() {
            _page = _page - 1;
            if (_page < 1) {
                _page = 1;
            }
        }

        void nextPage() {
            _page++;
        }

        void firstPage() {
            _page = 1;
        }

        int getPage() {
            return _page;
        }
    }


}
