/*
 * Fragment that shows a recommendation list for the teacher page, decides when to refetch that
 * list, and reports page-view and card analytics. The lifecycle callbacks (onResume,
 * setUserVisibleHint, onAncestorsSelectChanged) all go through enter(). enter() starts page-view
 * timing and then picks a first-load, login-change or follow-change refetch. EventBus subscribers
 * mostly just set the isLoginChange or isFollowNumChange flags, and the next visible enter() acts
 * on them. The exception is onFollowEvent, which also updates follow state in the list it already
 * shows. The presenter, notLikeBll, adapter and spaceClassId fields it uses are inherited.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.common.util.memory.RamInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike.NotLikeBll;
import com.evrirex.parentsmeeting.modules.contentcenter.event.RefreshActionEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.SpaceClassIdBean;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter.FollowMyTeacherPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.recommendcreator.RecommendCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.BuryValueUtils;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.widget.button.follow.FollowButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeacherFragment extends RecommendationListFragment {
    Logger logger = new Logger("MyTeacherFragment") {
    };
    /**
     * Stays false until the first refetch; enter() uses it to choose the first-load path, and
     * every refresh handler sets it to true.
     */
    boolean hasFirstRefresh = false;
    /**
     * Set by onLoginEvent and cleared by enter() just before handleLoginChanged, so a login that
     * happens while the page is hidden causes one refetch on the next visible entry.
     */
    boolean isLoginChange = false;
    /**
     * Keeps the memory log in getMemory to at most once per fragment instance.
     */
    boolean memoryFlag = false;
    /**
     * Snapshot of the login state, read again at creation and before each refetch.
     */
    boolean alreadyLogin;
    /**
     * Set only when a follow (not an unfollow) event arrives; enter() checks it only when no login
     * change is pending.
     */
    boolean isFollowNumChange;
    /**
     * Pairs each page-view start with exactly one end, even though several callbacks call enter()
     * and onPvEnd() repeatedly.
     */
    boolean isPvStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.i("onCreate() savedInstanceState = " + savedInstanceState);
        alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        // The teacher-page presenter; its trace id is attached to card click and show events
        // below.
        presenter = new FollowMyTeacherPresenter(getContext());
        notLikeBll = new NotLikeBll(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logger.i("onViewCreated() savedInstanceState = " + savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        adapter.setCurPageType(3);
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.i("onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.i("onResume()");
        // enter() does nothing here unless the page is also really visible, so resuming a hidden
        // tab neither starts a page view nor refetches.
        enter();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("onPause()");
        // onPvEnd is itself guarded by isPvStart, so this check only limits the call to the
        // visible case.
        if (isRealVisible()) {
            onPvEnd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.i("onStop()");
    }

    @Override
    protected void fetchListOnViewCreated(Bundle savedInstanceState) {
        logger.i("fetchListOnViewCreated() savedInstanceState = " + savedInstanceState);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Only moment-card click, show, like, comment and head callbacks report events; the
        // remaining callbacks are left empty.
        adapter.setContentCardClickBurySender(new RecommendationListAdapter.BurySender() {
            @Override
            public void onShowFooterView() {

            }

            @Override
            public void onClickCardBury(MomentEntity itemMsg, String localSId) {
                // A card with no author reports an empty creator id instead of failing on null.
                String creatorId = itemMsg.getAuthorMsg() == null ? "" : itemMsg.getAuthorMsg().getCreatorId();
                Map<String, String> valueMaps = new HashMap<>();
                valueMaps.put("item_id", itemMsg.getItemId());
                // The business type is normalised by BuryValueUtils, then turned into a String by
                // concatenation.
                valueMaps.put("con_type", "" + BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
                valueMaps.put("creator_id", creatorId);
                valueMaps.put("traceid", presenter.getTraceId());
                valueMaps.put("card_has_question", getHasQuestion(itemMsg));
                XrsBury.clickBury4id("click_12_14_001", valueMaps);
            }

            @Override
            public void onClickCardBury(NormalItemList itemMsg, int position) {

            }

            @Override
            public void onShowCardBury(RecommendContentSmallCardEntity itemMsg) {

            }

            @Override
            public void onShowCardBury(MomentEntity itemMsg, String localSId) {
                String creatorId = itemMsg.getAuthorMsg() == null ? "" : itemMsg.getAuthorMsg().getCreatorId();
                Map<String, String> valueMaps = new HashMap<>();
                valueMaps.put("item_id", itemMsg.getItemId());
                valueMaps.put("con_type", "" + BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
                valueMaps.put("creator_id", creatorId);
                valueMaps.put("traceid", presenter.getTraceId());
                valueMaps.put("card_has_question", getHasQuestion(itemMsg));
                XrsBury.showBury4id("show_12_14_001", valueMaps);
                // The first card shown in this fragment also triggers the one-time memory log.
                getMemory();
            }

            @Override
            public void onClickLikeBury(MomentEntity itemMsg, boolean like, String localSId) {
                Map<String, String> valueMaps = new HashMap<>();
                valueMaps.put("item_id", itemMsg.getItemId());
                valueMaps.put("con_type", "" + BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
                valueMaps.put("creator_id", itemMsg.getAuthorMsg() == null ? "" : itemMsg.getAuthorMsg().getCreatorId());
                XrsBury.clickBury4id("click_12_14_004", valueMaps);
            }

            @Override
            public void onClickCommentBury(MomentEntity itemMsg, String localSId) {
                Map<String, String> valueMaps = new HashMap<>();
                valueMaps.put("item_id", itemMsg.getItemId());
                valueMaps.put("con_type", "" + BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
                valueMaps.put("creator_id", itemMsg.getAuthorMsg() == null ? "" : itemMsg.getAuthorMsg().getCreatorId());
                XrsBury.clickBury4id("click_12_14_003", valueMaps);
            }

            @Override
            public void onClickFollowBury(MomentEntity itemMsg, String creatorId, boolean followed) {

            }

            @Override
            public void onClickHeadBury(MomentEntity itemMsg, String localSId) {
                Map<String, String> valueMaps = new HashMap<>();
                valueMaps.put("item_id", itemMsg.getItemId());
                valueMaps.put("con_type", "" + BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
                valueMaps.put("creator_id", itemMsg.getAuthorMsg() == null ? "" : itemMsg.getAuthorMsg().getCreatorId());
                XrsBury.clickBury4id("click_12_14_002", valueMaps);
            }

            @Override
            public void onClickOutsideCommentBury(MomentEntity itemMsg) {

            }

            @Override
            public void onClickExtraBury(MomentEntity itemMsg) {

            }
        });
    }

    /**
     * Sets the flag before reading memory, so even a null RamInfo prevents later attempts;
     * otherwise it logs used RAM in megabytes.
     */
    private void getMemory() {
        if (memoryFlag) {
            return;
        }
        memoryFlag = true;
        RamInfo ramInfo = MemoryUtil.getRamInfo(ContextManager.getContext());
        if (ramInfo != null) {
            long useMemMb = ramInfo.getUseMemMb();
            UmsAgentManager.systemLog(ContextManager.getContext(), "memory_contentpage", "" + useMemMb);
        }
    }

    /**
     * These inherited timing hooks are empty, so this page reports no open, render or detach
     * timings.
     */
    @Override
    protected void startOpenBury() {

    }

    @Override
    protected void endOpenBury() {

    }

    @Override
    protected void startRenderBury() {

    }

    @Override
    protected void endRenderBury() {

    }

    @Override
    protected void detachTimeBury() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may start the page view and a refetch through enter(); becoming hidden
        // closes any open page view.
        if (isVisibleToUser) {
            enter();
        } else {
            onPvEnd();
        }
    }

    protected void onPvStart() {
        // Returns early when a page view is already open; the tag used here must match the one in
        // onPvEnd for the pair to be recorded.
        if (isPvStart) {
            return;
        }
        isPvStart = true;
        logger.i("onPvStart()20202020");
        XrsBury.pvStrByTag("MyTeacherFragment");
    }

    protected void onPvEnd() {
        // Returns early when no page view is open. Otherwise the end event carries fn_v and the
        // grade currently selected.
        if (!isPvStart) {
            return;
        }
        isPvStart = false;
        logger.i("onPvEnd()20202020");
        Map<String, String> map = new HashMap<>();
        map.put("fn_v", "1");
        map.put("grade_id", XesGradeUtils.getSelectGradeId());
        XrsBury.pvEndByTag("MyTeacherFragment", map);
    }

    @Override
    protected void finishLoadMore() {
        // After the parent finishes load-more, every footer is removed from the adapter; the null
        // check covers an adapter not yet created.
        super.finishLoadMore();
        if (adapter != null) {
            adapter.removeAllFooterView();
        }
    }

    @Override
    public void initSubTab() {

    }


    @Override
    public void onAncestorsSelectChanged(boolean currentFragment) {
        super.onAncestorsSelectChanged(currentFragment);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "follow_new_fragment", "onTabSelect__isselect:" + currentFragment + "_ishidden:" + isHidden());
        // Uses the ancestor selection state after the parent has handled the change, then enters
        // or ends the page view the same way as setUserVisibleHint.
        if (isAncestorsSelected()) {
            enter();
        } else {
            onPvEnd();
        }
    }

    public void handleFirstRefresh() {
        logger.i("handleFirstRefresh 20202020");
        // Marks the first load as done before fetching, so later enter() calls only react to login
        // or follow changes.
        hasFirstRefresh = true;
        alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        fetchList(false, false);
    }

    public void handleLoginChanged() {
        logger.i("handleLoginChanged 20202020");
        // Same steps as handleFirstRefresh; only the log text differs.
        hasFirstRefresh = true;
        alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        fetchList(false, false);
    }

    public void handleFollowNumChanged() {
        // The flag is cleared before the scan, so each follow change is handled at most once,
        // whether or not a refetch follows.
        isFollowNumChange = false;
        List<TemplateEntity> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            TemplateEntity item = dataList.get(i);
            // If any item already has template 303, the method stops without refetching. For
            // example, if the item at index 4 has template 303, the loop returns at i = 4 and
            // fetchList is not called.
            if (item.getTemplateId() == 303) {
                return;
            }
        }
        logger.i("handleFollowNumChanged 20202020");
        hasFirstRefresh = true;
        alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        fetchList(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpaceClassIdBean(SpaceClassIdBean spaceClassIdBean) {
        // A null bean or an empty id clears the stored id without reloading, and the same id as
        // before is ignored. Only a new non-empty id is stored and triggers onTabClick.
        if (spaceClassIdBean != null
                && !TextUtils.isEmpty(spaceClassIdBean.spaceClassId)
                ) {
            if (spaceClassIdBean.spaceClassId.equals(spaceClassId)) {
                return;
            } else {
                spaceClassId = spaceClassIdBean.spaceClassId;
                onTabClick();
            }
        } else {
            spaceClassId = "";
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        // Only a follow schedules a later refetch; an unfollow just updates the list in place
        // below.
        if (followEvent.isFollowed) {
            isFollowNumChange = true;
        }
        try {
            // For each template-302 item, any entry whose creator matches the event gets its
            // follow flag set to 1 or 0. If its row view is currently available, that entry's
            // follow button is updated as well.
            List<TemplateEntity> dataList = adapter.getData();
            for (int i = 0; i < dataList.size(); i++) {
                TemplateEntity item = dataList.get(i);
                if (item.getTemplateId() == 302) {
                    RecommendCreatorEntity itemMsg = (RecommendCreatorEntity) item;
                    for (int j = 0; j < itemMsg.getItemList().size(); j++) {
                        RecommendCreatorEntity.ItemMsgBean msgBean = itemMsg.getItemList().get(j);
                        // Concatenating with an empty string gives a String for the equals check
                        // against the event's creator id.
                        String creatorId = "" + msgBean.getItemMsg().getCreatorId();
                        if (followEvent.creatorId.equals(creatorId)) {
                            msgBean.getItemMsg().setIsFollowed(followEvent.isFollowed ? 1 : 0);
                            // The row view may be null, and the creator's view is found by a tag
                            // equal to the creator id string. When either lookup fails, only the
                            // model is updated.
                            LinearLayout contentView = (LinearLayout) adapter.getViewByPosition(i, R.id.ll_content);
                            FollowButton btnFollow = null;
                            if (contentView != null) {
                                View view = contentView.findViewWithTag(creatorId);
                                if(view != null) {
                                    btnFollow = view.findViewById(R.id.btn_follow);
                                }
                            }
                            if (btnFollow != null) {
                                // The button is updated with the event's follow state and creator
                                // id, plus the source value "7".
                                btnFollow.setFollowed(followEvent.isFollowed, creatorId, "7");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a failed cast or a null creator id, is printed and stops the
            // rest of the scan instead of crashing the event delivery.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent event) {
        // Only records the change; the refetch waits for enter(), so nothing loads while the page
        // is hidden.
        if (event != null) {
            isLoginChange = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefrenshEvent(RefreshActionEvent event) {
        // Reacts only to refresh events addressed to this page by its simple class name; it
        // reloads through onTabClick instead of fetchList.
        if (TextUtils.equals(event.getPageName(), MyTeacherFragment.class.getSimpleName())) {
            hasFirstRefresh = true;
            alreadyLogin = AppBll.getInstance().isAlreadyLogin();
            onTabClick();
        }
    }

    public void enter() {
        // Both conditions are required, so a visible but paused page, or a resumed but hidden one,
        // does nothing.
        if (isRealVisible() && isResumed()) {
            onPvStart();
            if (!hasFirstRefresh) {
                handleFirstRefresh();
            } else {
                // A pending login change takes priority. A pending follow change then waits, still
                // flagged, until a later enter() runs with no login change.
                if (isLoginChange) {
                    isLoginChange = false;
                    handleLoginChanged();
                } else if (isFollowNumChange) {
                    handleFollowNumChanged();
                }
            }
        }
    }

    /**
     * 是否有问题数据
     */
    private String getHasQuestion(MomentEntity data) {
        // Returns "1" only when the priority level is exactly "1", extraMsg is non-empty and its
        // first element is non-null; every other case, including a null priority level, gives "0".
        if ("1".equals(data.getPriorityLevel())) {
            if (XesEmptyUtils.isNotEmpty(data.getExtraMsg())) {
                if (data.getExtraMsg().get(0) != null) {
                    return "1";
                }
            }
        }
        return "0";
    }
}
