/*
 * The follow feed fragment, built on RecommendationListFragment. onCreate creates the presenter
 * and the not-like helper that the list uses. After the view exists, it decides whether to show a
 * one-time "my teacher" tip and sets the adapter's page type. It sets up the analytics sender for
 * card shows and clicks. When no more pages remain, it adds a "find more" footer stretched to fill
 * the space left on screen. EventBus subscribers keep follow buttons on recommended-creator rows
 * in step, and reload the list when privacy settings change.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.UserPrivacyChangedEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.common.util.memory.RamInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike.NotLikeBll;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter.FollowNewsPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.recommendcreator.RecommendCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.BuryValueUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.widget.button.follow.FollowButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowNewsFragment extends RecommendationListFragment {

    Logger logger = new Logger("FollowNewsFragment") {
    };

    boolean hasFirstRefresh = false;

    boolean isFollowNumChange;

    /**
     * Makes getMemory log RAM use only once per fragment instance.
     */
    boolean memoryFlag = false;

    boolean hasMyTeacher = false;

    boolean hasShownTips = false;

    /**
     * Stored with ShareDataManager mode 2. It is set to true when the tip is either opened or
     * closed, so the tip does not appear again.
     */
    public static final String SP_HAS_SHOWN_TIPS = "sp_follow_fragment_has_show_tips";

    boolean followHasMyTeacher = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.i("onCreate() savedInstanceState = " + savedInstanceState);
        // presenter and notLikeBll are inherited fields. They are assigned here, before the view
        // is built.
        presenter = new FollowNewsPresenter(getContext());
        notLikeBll=new NotLikeBll(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.i("onViewCreated() savedInstanceState = " + savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        // rlTips is inherited. checkShowTips returns early if it is still null at this point.
        checkShowTips();
        adapter.setCurPageType(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the tab-visibility change. The "ishidden" value is simply the negation of
        // isVisibleToUser.
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(),"follow_new_fragment","onTabSelect__isselect:" + isVisibleToUser + "_ishidden:" + !isVisibleToUser);;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.i("onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.i("onStop()");
    }

    /**
     * 显示关注老师tips。
     */
    private void checkShowTips() {
        if (rlTips == null) {
            return;
        }
        boolean isLogin = AppBll.getInstance().isAlreadyLogin();
        // The tip is shown only for a logged-in user who has not seen it yet, has both teacher
        // flags stored as true, and is not marked as a new user. If any one of these fails, it
        // falls through and hides rlTips.
        hasShownTips = ShareDataManager.getInstance().getBoolean(SP_HAS_SHOWN_TIPS, false, 2);
        if (!hasShownTips && isLogin) {
            // These flags are read with mode 1, while the shown-tip flag uses mode 2.
            hasMyTeacher = ShareDataManager.getInstance().getBoolean("sp_follow_fragment_has_my_teacher", false, 1);
            followHasMyTeacher = ShareDataManager.getInstance().getBoolean("sp_follow_fragment_list_has_my_teacher", false, 1);
            boolean isNewUser = ShareDataManager.getInstance().getBoolean("sp_is_new_suer", false, 1);
            if (hasMyTeacher && followHasMyTeacher && !isNewUser) {
                showMyTeacherTips();
                return;
            }
        }
        if (rlTips.getVisibility() == View.VISIBLE) {
            rlTips.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the tip and draws the "learn more" text underlined. Each of the two buttons stores the
     * shown flag and hides the tip. A show event is reported every time this runs.
     */
    private void showMyTeacherTips() {
        rlTips.setVisibility(View.VISIBLE);
        TextView view = rlTips.findViewById(R.id.tv_discover_follow_tips_learn_more);
        ImageView ivClose = rlTips.findViewById(R.id.iv_discover_follow_tips_close);
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataManager.getInstance().put(SP_HAS_SHOWN_TIPS, true, 2);
                // Opens another tab of the home screen through the app's deep-link handler.
                JumpBll.getInstance(getContext())
                        .startMoudle(Uri.parse("xeswangxiao://xrsApp?m=apphome&d={\"p\":{\"index\":1,\"subIndex\":2}}"));
                rlTips.setVisibility(View.GONE);
                XrsBury.clickBury4id("click_12_01_012", new HashMap<>());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataManager.getInstance().put(SP_HAS_SHOWN_TIPS, true, 2);
                rlTips.setVisibility(View.GONE);
                XrsBury.clickBury4id("click_12_01_013", new HashMap<>());
            }
        });
        XrsBury.showBury4id("show_12_01_012", new HashMap<>());

    }

    @Override
    public void initSubTab() {
        // 去掉子Tab
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Sends analytics for feed cards. Overloads with empty bodies report nothing for those
        // card types.
        adapter.setContentCardClickBurySender(new RecommendationListAdapter.BurySender() {
            @Override
            public void onClickCardBury(NormalItemList itemMsg, int type) {

            }

            @Override
            public void onClickCardBury(MomentEntity itemMsg, String uuid) {
                int bussinessId = itemMsg.getBusinessType();
                String authorID = getCreatorId(itemMsg);
                // The arguments are: business type, item id, creator id, selected grade, the
                // presenter's trace id, and 1 or 0 for whether the card has extra messages.
                BuryUtil.click(R.string.click_12_02_003
                        , BuryValueUtils.correctionBusinessType(bussinessId)
                        , itemMsg.getItemId()
                        , authorID
                        , XesGradeUtils.getSelectGradeId()
                        , presenter.getTraceId()
                        , haveQuestion(itemMsg) );
            }

            @Override
            public void onShowCardBury(RecommendContentSmallCardEntity itemMsg) {
            }

            @Override
            public void onShowCardBury(MomentEntity itemMsg, String uuid) {
                int bussinessId = itemMsg.getBusinessType();
                String authorID = getCreatorId(itemMsg);
                logger.i("show_20202020"+itemMsg.getContentMsg());
                BuryUtil.show(R.string.show_12_02_003, BuryValueUtils.correctionBusinessType(bussinessId), itemMsg.getItemId(), authorID, XesGradeUtils.getSelectGradeId(), presenter.getTraceId(),haveQuestion(itemMsg));
                // The first card show or footer show also triggers the one-time memory log.
                getMemory();
            }

            @Override
            public void onShowFooterView() {
                BuryUtil.show(R.string.show_12_02_007);
                getMemory();
            }

            @Override
            public void onClickExtraBury(MomentEntity itemMsg) {
            }

            @Override
            public void onClickLikeBury(MomentEntity itemMsg, boolean isGiveLike, String uuid) {
                // Like and unlike are sent as two separate click events with the same arguments.
                if (isGiveLike) {
                    BuryUtil.click(R.string.click_12_02_010
                            , itemMsg.getItemId()
                            , getCreatorId(itemMsg)
                            , BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
                } else {
                    BuryUtil.click(R.string.click_12_02_011
                            , itemMsg.getItemId()
                            , getCreatorId(itemMsg)
                            , BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
                }
            }

            @Override
            public void onClickFollowBury(MomentEntity itemMsg, String uuid, boolean followStatus) {
            }

            @Override
            public void onClickCommentBury(MomentEntity itemMsg, String uuid) {
                BuryUtil.click(R.string.click_12_02_009
                        , itemMsg.getItemId()
                        , getCreatorId(itemMsg)
                        , BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
            }

            @Override
            public void onClickOutsideCommentBury(MomentEntity itemMsg) {
                BuryUtil.click(R.string.click_12_02_012
                        , itemMsg.getItemId()
                        , BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType())
                        , getCreatorId(itemMsg)
                        , itemMsg.getCommentMsg().get(0).getCommentId());
            }

            @Override
            public void onClickHeadBury(MomentEntity itemMsg, String uuid) {
                BuryUtil.click(R.string.click_12_02_008
                        , itemMsg.getItemId()
                        , getCreatorId(itemMsg)
                        , BuryValueUtils.correctionBusinessType(itemMsg.getBusinessType()));
            }
        });
    }


    private void getMemory() {
        // Set before the lookup, so a null RamInfo still counts as the one attempt.
        if (memoryFlag) {
            return;
        }
        memoryFlag = true;
        RamInfo ramInfo = MemoryUtil.getRamInfo(ContextManager.getContext());
        if (ramInfo != null) {
            long useMemMb = ramInfo.getUseMemMb();
            UmsAgentManager.systemLog(ContextManager.getContext(), "memory_contentpage", useMemMb + "");
        }
    }

    @Override
    protected void loadMoreEnd() {
        // Removes all footers first, so repeated end-of-list calls never stack footers.
        adapter.removeAllFooterView();
        RelativeLayout rlFindMore = (RelativeLayout) getLayoutInflater().inflate(R.layout.footer_follow_news_adapter, null);

        TextView tip = rlFindMore.findViewById(R.id.tv_footer_follow_news_adapter_find_more);
        tip.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // Asks the home screen to switch to the follow tab, with the recommendation
                // sub-tab selected.
                AppEvent.OnHomeActivitySelectTabEvent event = new AppEvent.OnHomeActivitySelectTabEvent("follow");
                event.followFragmentTabTip = "recommendation";
                EventBus.getDefault().post(event);
                BuryUtil.click(R.string.click_12_02_007,"","","",XesGradeUtils.getSelectGradeId());

            }
        });
        adapter.addFooterView(rlFindMore);
        // The footer's height is only known after layout. This waits for the first pass in which
        // it is measured above zero.
        rlFindMore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = rlFindMore.getHeight();
                if (height == 0) {
                    // Returning while the height is zero leaves the listener in place, so it tries
                    // again on the next layout.
                    return;
                }
                ViewGroup.LayoutParams layoutParams = rlFindMore.getLayoutParams();
                // Grows the footer by the gap between the recycler view and its parent. For
                // example, parent 1800, recycler 1500 and footer 200 give 500.
                layoutParams.height = ((ViewGroup) recyclerView.getParent()).getHeight() - recyclerView.getHeight() + height;
                rlFindMore.setLayoutParams(layoutParams);
                // Removed right after the first resize, so later layouts do not keep enlarging the
                // footer.
                rlFindMore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (adapter!=null){
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    protected void finishLoadMore() {
        super.finishLoadMore();
        if (adapter!=null){
            // Removes the "find more" footer once a page loads, so it does not stay in the middle
            // of the list.
            adapter.removeAllFooterView();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        // Sets isFollowNumChange only for follows. An unfollow leaves it unchanged.
        if (followEvent.isFollowed) {
            isFollowNumChange = true;
        }
        // Walks every list item, looking for recommended-creator rows that show the creator from
        // the event. Any exception during the walk, such as from the cast, is printed and the
        // remaining rows are skipped.
        try {
            List<TemplateEntity> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                TemplateEntity iTemplateEntity = data.get(i);
                if (!(iTemplateEntity.getTemplateId() == 302)) {
                    // 不是推荐接口过来
                    continue;
                }

                RecommendCreatorEntity recommendCreatorEntity = (RecommendCreatorEntity) iTemplateEntity;
                // 遍历头像Item
                for (int j = 0; j < recommendCreatorEntity.getItemList().size(); j++) {
                    // Turns the creator id into a string so it can be compared with the event's
                    // string id and the view tag.
                    String creatorId = recommendCreatorEntity.getItemList().get(j).getItemMsg().getCreatorId() + "";
                    if (followEvent.creatorId.equals(creatorId)) {
                        //找到对的创作者id，
                        // 接着找到对应的item，改变他的值
                        RecommendCreatorEntity.ItemMsgBean itemMsgBean = recommendCreatorEntity.getItemList().get(j);
                        // 同步数据data
                        itemMsgBean.getItemMsg().setIsFollowed(followEvent.isFollowed ? 1 : 0);
                        // 获取选中的view里面的FollowButton
                        LinearLayout fatherView = (LinearLayout) adapter.getViewByPosition(i, R.id.ll_content);
                        View userHeadView = null;
                        if (fatherView != null) {
                            // Each creator's head view is tagged with its creator id, so this
                            // finds the right entry inside the row.
                            userHeadView = fatherView.findViewWithTag(creatorId);
                        }
                        FollowButton followButton = null;
                        if (userHeadView != null) {
                            followButton = userHeadView.findViewById(R.id.btn_follow);
                        }
                        if (followButton != null) {
                            followButton.setFollowed(followEvent.isFollowed, creatorId, 7 + "");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPrivacyChangedEvent(UserPrivacyChangedEvent changedEvent){
        // Reloads through onTabClick only when the list already has data.
        if (changedEvent != null && hasData()) {
            onTabClick();
        }
    }

    private int haveQuestion(MomentEntity itemMsg) {
        // Returns 1 when the moment has at least one extra message, and 0 when the list is null or
        // empty.
        if(itemMsg.getExtraMsg() !=null && itemMsg.getExtraMsg().size() > 0){
            return 1;
        }
        return 0;
    }
}
