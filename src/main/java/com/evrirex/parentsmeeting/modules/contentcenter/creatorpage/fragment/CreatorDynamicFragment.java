/*
 * Shows a creator's posts as a paged card list with footer-driven load-more, records tab visits
 * and clicks, and keeps like and comment counts in step with events posted elsewhere. initData
 * resets to page 1 and calls getTeacherDynamicData, whose callback fills the adapter, advances
 * pagerIndex and either ends loading or routes to showErrorView; onLoadMore repeats the fetch for
 * the next page. pagerIndex, dataList and the adapter are the state shared between these steps.
 * The fragment registers with EventBus when its view is created and unregisters when the view is
 * destroyed, and the two subscribers patch the matching card in place.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.SpacesItemDecoration;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.BuryValueUtils;
import com.evrirex.parentsmeeting.share.business.comment.CommentSucEvent;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CreatorDynamicFragment extends CreatorDetailBaseFragment implements OnLoadMoreListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecommendationListAdapter teacherDynamicAdapter;
    private String mCreatorId = "";
    private CreatorDetailBll teacherDetailBll;//老师详情业务层
    /**
     * Next page to request, starting at 1. initData resets it, and it advances only after a
     * non-empty successful page, so a failed page is requested again with the same index.
     */
    private int pagerIndex = 1;
    CreatorInfoEntity teacherInfoEntity;
    private boolean isInit = false;
    private CreatorDetailTabEntity mTabInfo;
    /**
     * Holds the loaded cards: page 1's list replaces it and later pages are appended to it.
     */
    List<TemplateEntity> dataList = new ArrayList<>();

    /**
     * The argument keys written here must match those read in onCreate; both entities are stored
     * as Serializable.
     */
    public static CreatorDynamicFragment newInstance(CreatorDetailTabEntity tabinfo, CreatorInfoEntity teacherInfoEntity) {

        Bundle args = new Bundle();
        args.putSerializable("tabinfo", tabinfo);
        args.putSerializable("teacherInfo", teacherInfoEntity);
        CreatorDynamicFragment fragment = new CreatorDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            teacherInfoEntity = (CreatorInfoEntity) arguments.getSerializable("teacherInfo");
            mTabInfo = (CreatorDetailTabEntity) arguments.getSerializable("tabinfo");
            if (teacherInfoEntity != null) {
                // If no creator info was passed, mCreatorId stays empty and requests go out with
                // an empty id.
                mCreatorId = teacherInfoEntity.getCreatorId();

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_future_dynamic, container, false);
        // initViews must run before initData, which uses the adapter, scroll view and load view
        // created there.
        initViews(rootView);
        initData();

        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBusUtil.register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    private void initViews(View view) {
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_teacher_dynamic_layout);
        // Pull-to-refresh and auto load-more are off, so new pages come only from the footer
        // triggering onLoadMore.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableNestedScroll(false);//关闭掉本身RefreshLayout的嵌套滚动功能，取而代之的是让最外层的NestedScrollView处理
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nsv_dynamic);
        mLoadView = view.findViewById(R.id.dlv_teacher_dynamic_error);

        RecyclerView mRvTeacherDynamic = view.findViewById(R.id.rl_teacher_dynamic_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvTeacherDynamic.setLayoutManager(linearLayoutManager);
        mRvTeacherDynamic.addItemDecoration(new SpacesItemDecoration(XesDensityUtils.dp2px(1f)));

        mLoadView.setShowLoadingBackground(false);
        (teacherDynamicAdapter = new RecommendationListAdapter() {
            @Override
            public void onViewAttachedToWindow(BaseViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                // A holder with no stored entry, or an entry without item data, sends no exposure
                // log.
                final FollowContentCardEntity.ItemMsgBean followTabItemEntity = (FollowContentCardEntity.ItemMsgBean) holder.getAssociatedObject();
                if (followTabItemEntity != null) {
                    CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance(getActivity());
                    if (followTabItemEntity.getItemMsg() != null) {
                        MomentEntity itemMsg = followTabItemEntity.getItemMsg();
                        creatorLogViewModel.show_04_09_004(itemMsg.getItemId(), String.valueOf(itemMsg.getBusinessType()));
                    }
                }
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Assumes every data entry is a FollowContentCardEntity with at least one item;
                // item 0 is the entry that the exposure log and both event handlers use.
                final FollowContentCardEntity followTabItemEntity = (FollowContentCardEntity) teacherDynamicAdapter.getData().get(position);
                holder.setAssociatedObject(followTabItemEntity.getItemList().get(0));
            }
        }).setContentCardClickBurySender(new RecommendationListAdapter.BurySender() {
            @Override
            public void onClickHeadBury(MomentEntity itemMsg, String classId) {
                //不需要点击头像埋点
            }

            @Override
            public void onClickCardBury(MomentEntity itemMsg, String classId) {
                CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance(getActivity());
                creatorLogViewModel.click_04_09_004(itemMsg.getItemId(),
                        String.valueOf(BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType())), itemMsg.getAuthorMsg().getCreatorId());
            }

            @Override
            public void onClickFollowBury(MomentEntity itemMsg, String creatorId, boolean isFollow) {
                //不需要点击关注埋点
            }

            @Override
            public void onClickLikeBury(MomentEntity itemMsg, boolean isLiked,String classId) {
                CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance(getActivity());
                creatorLogViewModel.click_04_11_001(itemMsg.getItemId(),
                        String.valueOf(BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType())), itemMsg.getAuthorMsg().getCreatorId());
            }

            @Override
            public void onClickCommentBury(MomentEntity itemMsg, String classId) {
                CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance(getActivity());
                creatorLogViewModel.click_04_11_002(itemMsg.getItemId(),
                        String.valueOf(BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType())), itemMsg.getAuthorMsg().getCreatorId());

            }

            @Override
            public void onShowFooterView() {

            }

            @Override
            public void onShowCardBury(MomentEntity itemMsg, String classId) {
                //不需要卡片内埋点
            }

            @Override
            public void onShowCardBury(RecommendContentSmallCardEntity cardEntity) {

            }

            @Override
            public void onClickCardBury(NormalItemList itemMsg, int cardPosition) {

            }

            @Override
            public void onClickOutsideCommentBury(MomentEntity itemMsg) {

            }

            @Override
            public void onClickExtraBury(MomentEntity itemMsg) {

            }
        });
        teacherDynamicAdapter.setCurPageType(2);
        mRvTeacherDynamic.setAdapter(teacherDynamicAdapter);

        // This is a static field, so the footer text applies to every ClassicsFooter that reads it
        // after this point, not just this list.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // Tapping the load view retries from the first page through initData.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Restarts the list from scratch: a new business-layer object, page 1, an empty adapter and
     * the loading view shown over the scroll area, then the first request.
     */
    private void initData() {
        if (mContext == null) {
            return;//尚未attach时直接返回
        }
        teacherDetailBll = new CreatorDetailBll(mContext);
        pagerIndex = 1;
        // Clearing first means a retry after an error starts with no rows.
        teacherDynamicAdapter.setNewData(null);
        nestedScrollView.setVisibility(View.VISIBLE);
        mLoadView.showLoadingView();
            try {
                // Errors while sizing the load view are only logged, so the request below still
                // goes out.
                adaptDataLoadView();
            } catch (Exception e) {
                logger.e(Log.getStackTraceString(e));
                e.printStackTrace();
            }
            getTeacherDynamicData();

    }


    @Override
    public void onTabSelect(boolean select) {
        super.onTabSelect(select);
        // Without creator info neither page-view record is sent. Selecting the tab starts a
        // record, and leaving it ends one with follow state, account id and entrance as JSON
        // properties.
        if(teacherInfoEntity == null){
            return;
        }
        if (select) {
//                    进入页面，统计页面访问量
            XrsBury.onFragmentPvStart(getClass());
        } else {
//                    离开页面,统计页面访问量
            JSONObject pdParams = new JSONObject();
            try {
                CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance(getActivity());
                pdParams.put("isfollow", creatorLogViewModel.isFollowed());
                pdParams.put("tal_account_id", creatorLogViewModel.getTal_account_id()+"");
                pdParams.put("profile_entrance", creatorLogViewModel.getProfile_entrance()+"");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If one put fails, the properties written before it are still sent.
            String properties = pdParams.toString();
            XrsBury.onFragmentPvEnd(getClass(), properties);
        }
    }

    private void getTeacherDynamicData() {

        // Requests the page held in pagerIndex; the callback decides whether to show data, the
        // empty tip or the end of the list.
        teacherDetailBll.getCreatorDynamic(mCreatorId, "", pagerIndex, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mLoadView.hideLoadingView();
                // Success hides the loading view and the scroll area that hosts it; showErrorView
                // makes the area visible again when a tip is needed.
                nestedScrollView.setVisibility(View.GONE);
                List<FollowContentCardEntity> list = (List<FollowContentCardEntity>) objData[0];
                // An empty first page shows the empty tip, and an empty later page marks the list
                // as having no more data.
                if (list == null || list.size() == 0) {
                    if (pagerIndex == 1) {
                        showErrorView(1, "");
                    } else {
                        if (list != null) {
                            mSmartRefreshLayout.setNoMoreData(true);
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    return;
                }


                // On page 1 the adapter is cleared before adding, so rows from an earlier load
                // never remain.
                if (pagerIndex == 1) {
                    dataList = (List) list;
                    teacherDynamicAdapter.setNewData(null);//清空一次数据
                } else {
                    dataList.addAll(list);
                }
                teacherDynamicAdapter.addData(list);
                mSmartRefreshLayout.finishLoadMore();

                FollowContentCardEntity templateEntity = list.get(0);
                // The first card's getSize() and getCurPageSize() decide the footer. For example,
                // 5 against 10 gives 5 > 10 false, so load-more stays enabled; 12 against 10 ends
                // it with no more data.
                if (templateEntity.getSize() > templateEntity.getCurPageSize()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.setNoMoreData(false);
                }
                pagerIndex++;
            }

            @Override
            public void onDataFail(int errStatus, final String failMsg) {
                super.onDataFail(errStatus, failMsg);

                // A failed later page only ends the footer's loading state and keeps the list.
                if (pagerIndex > 1) {
                    mSmartRefreshLayout.finishLoadMore();
                    return;
                }
                // On page 1, errStatus 1 is handled as empty data; any other status is handled as
                // a network error with a retry button.
                showErrorView(errStatus, failMsg);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pagerIndex already points past the last loaded page, so this fetches the next one.
        getTeacherDynamicData();
    }

    /**
     * 同步点赞状态到列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent likeEvent) {

        // Finds the card whose first item has the liked item's id, sets its liked flag and count,
        // refreshes the list and stops at the first match. Other entry types are skipped, and a
        // card with missing nested data is skipped through the catch.
        if (TextUtils.isEmpty(likeEvent.getItemId())) return;

        List<TemplateEntity> data = teacherDynamicAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            TemplateEntity entity = teacherDynamicAdapter.getData().get(i);
            if (entity instanceof FollowContentCardEntity) {
                FollowContentCardEntity followTabCardEntity = (FollowContentCardEntity) entity;
                try {
                    if (TextUtils.equals(followTabCardEntity.getItemList().get(0).getItemMsg().getItemId(), likeEvent.getItemId())) {
                        MomentEntity itemMsg = followTabCardEntity.getItemList().get(0).getItemMsg();
                        // The liked state is stored as 1 or 0 rather than as a boolean.
                        itemMsg.setIsLiked(likeEvent.isLiked() ? 1 : 0);
                        //下发的数据是String，这里LikeEvent内num是Integer类型，要toString
                        itemMsg.getToolBarMsg().setLikeNum(String.valueOf(likeEvent.getLikedNum()));
                        teacherDynamicAdapter.notifyDataSetChanged();//刷新列表
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSucEvent(CommentSucEvent message) {
        // Uses the same matching as onLikeEvent, but updates only the comment count.
        if (TextUtils.isEmpty(message.getItemId())) return;
        List<TemplateEntity> data = teacherDynamicAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TemplateEntity entity = teacherDynamicAdapter.getData().get(i);

            if (entity instanceof FollowContentCardEntity) {
                FollowContentCardEntity followTabCardEntity = (FollowContentCardEntity) entity;
                try {
                    if (TextUtils.equals(followTabCardEntity.getItemList().get(0).getItemMsg().getItemId(), message.getItemId())) {
                        MomentEntity itemMsg = followTabCardEntity.getItemList().get(0).getItemMsg();
                        itemMsg.getToolBarMsg().setCommentNum(String.valueOf(message.getCommNum()));
                        teacherDynamicAdapter.notifyDataSetChanged();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * 显示错误页面
     */
    private void showErrorView(int errStatus, String failMsg) {
        // The scroll area hosts the load view, so it must be visible for either state to show.
        nestedScrollView.setVisibility(View.VISIBLE);

        // Status 1 shows the empty tip only on page 1. Any other status shows the network error
        // with failMsg and a restyled error button of 88 by 32 dp.
        if (errStatus == 1) {
            if (pagerIndex == 1) {
                //空数据提示
                mLoadView.setDataIsEmptyTipResource("还未发布内容哦");
                mLoadView.showErrorView(4, 2);
                // The image is looked up by id inside the load view and is restyled only when it
                // is found.
                ImageView iv = mLoadView.findViewById(R.id.iv_error_center_refresh);
                if (iv != null) {
                    try {
                        iv.setBackground(null);
                        iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_request_empty));
                        // The load view is sized again after its content changes, so the state
                        // fills the area from the fragment's top to the screen bottom.
                        adaptDataLoadView();
                    } catch (Exception e) {
                        logger.e(Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                }
            }

        } else {
            mLoadView.setWebErrorTipResource(failMsg);
            mLoadView.showErrorView(1, 1);
            Button errButton = mLoadView.findViewById(R.id.btn_error_refresh);
            errButton.setTextColor(mContext.getResources().getColor(R.color.white));
            errButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_20dp_e02727));
            ViewGroup.LayoutParams layoutParams = errButton.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(88.0f);
            layoutParams.height = XesDensityUtils.dp2px(32.0f);
            ImageView iv = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (iv != null) {
                try {
                    iv.setBackground(null);
                    iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_request_error));
                    adaptDataLoadView();
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        }
    }


    private void adaptLoadDataLoadView() {
        if (mLoadView != null) {
            mLoadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (nestedScrollView != null) {
                        int height = nestedScrollView.getHeight();
                        int width = nestedScrollView.getWidth();
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        logger.i("CreatorIntroduceFragment height=" + height + " width=" + width +
                                " mLoadingView width="
                                + mLoadView.getWidth() + " mLoadingView height=" + mLoadView.getHeight());
                        mLoadView.setLayoutParams(layoutParams);
                    }


                    mLoadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }

            });
        }
    }

}
