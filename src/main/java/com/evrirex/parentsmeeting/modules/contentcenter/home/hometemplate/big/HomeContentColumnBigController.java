/*
 * Binds a home-feed card in a large-image layout that shows the author, duration, title, cover,
 * comment count and one of three footer variants: recommendation text, live count, or neither.
 * When no recommendation is shown, the card also shows the first topic if there is one. FACTORY
 * creates instances, and onViewCreated caches the six views this class owns. onBindData fills them
 * together with inherited views (userInfoView, tvTitle, ivImg, clContent). It stops before the
 * background or any view is set if either itemMsg or its contentMsg is null. Exposure is reported
 * on attach, and a click event after each jump.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.big;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.List;

/**
 * 首页：大图 3：2 卡片类型 content
 */
@Deprecated
public class HomeContentColumnBigController extends BaseCardController<NormalItemList> {
    /**
     * Factory for the template system; the lifecycle owner is ignored and each call returns a
     * fresh controller.
     */
    public static TemplateController.Factory<HomeContentColumnBigController> FACTORY = new TemplateController.Factory<HomeContentColumnBigController>() {
        @Override
        public HomeContentColumnBigController get(Context context, LifecycleOwner lifecycle) {
            return new HomeContentColumnBigController(context);
        }
    };

    public HomeContentColumnBigController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_content_column_big;
    }

    /**
     * Filled by onViewCreated; onBindData assumes all six are non-null, so the layout must contain
     * every id looked up there.
     */
    TextView         tvTime;
    TextView         tvComment;
    RichDrawableTextView        tvReaded;
    TextView         tvRecommend;
    View cc_rl_video_play_topic;
    TextView cc_tv_video_play_topic;

    @Override
    public void onViewCreated(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvComment = view.findViewById(R.id.tv_comment);
        tvReaded = view.findViewById(R.id.tv_readed);
        tvRecommend = view.findViewById(R.id.tv_recommend);
        cc_rl_video_play_topic = view.findViewById(R.id.cc_rl_video_play_topic);
        cc_tv_video_play_topic = view.findViewById(R.id.cc_tv_video_play_topic);
    }

    @Override
    public void onBindData(View view, final NormalItemList listBean, int position) {
        // The base bind runs before the null checks, so the inherited part of the card is bound
        // even when this method returns early.
        super.onBindData(view, listBean, position);
        NormalEntity itemMsg = listBean.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        NormalEntity.ContentMsg contentMsg = itemMsg.getContentMsg();
        if (contentMsg == null) {
            return;
        }
        boolean inColumns = NormalItemListUtils.isInColumns(listBean);
        // Background setup only happens once both itemMsg and contentMsg are known to be non-null.
        super.initBackground(inColumns, itemMsg.getLocation(), 2);
        if (itemMsg.getAuthorMsg() != null) {
            userInfoView.initData(itemMsg.getAuthorMsg().getCreatorName(), itemMsg.getAuthorMsg().getCreatorAvatar());
        }

        // A null or empty duration hides the time view entirely with GONE, so it takes no space.
        if (!TextUtils.isEmpty(contentMsg.getDuration())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(contentMsg.getDuration());
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // The play icon is set on every bind, whether or not the live-count view ends up visible.
        tvReaded.setDrawableStartVectorId(R.drawable.home_small_icon_play);
        // An empty tag string means the title is drawn with no leading tag; visibility and gravity
        // are then set explicitly on each bind.
        tvTitle.setSingleTagAndContent("", contentMsg.getTitle());
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setGravity(Gravity.NO_GRAVITY);
        //图片处理
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
           // Only the first image is loaded, through the inherited loadContentImg; with a null or
           // empty list ivImg is not reloaded.
           loadContentImg(ivImg, contentMsg.getImageList()[0]);
        }
        if (!TextUtils.isEmpty(contentMsg.getCommentCount())) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(contentMsg.getCommentCount());
        } else {
            // INVISIBLE keeps the comment slot's space when the count is empty, unlike the time
            // view above.
            tvComment.setVisibility(View.INVISIBLE);
        }

        // Records whether the recommendation line is shown, which then decides the topic row. For
        // example, recText "A" shows the recommendation and hides both live count and topic. Empty
        // recText with liveNum "120" shows "120" and the first topic if one exists. If both are
        // empty, both footer views are hidden.
        boolean isRecommend = false;
        //推荐语为空时，查看直播人数
        if (!TextUtils.isEmpty(contentMsg.getRecText())) {
            isRecommend = true;
            tvRecommend.setVisibility(View.VISIBLE);
            tvRecommend.setText(contentMsg.getRecText());
            tvReaded.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(contentMsg.getLiveNum())) {
                tvRecommend.setVisibility(View.GONE);
                tvReaded.setVisibility(View.GONE);
            } else {
                tvRecommend.setVisibility(View.GONE);
                tvReaded.setVisibility(View.VISIBLE);

                tvReaded.setText(contentMsg.getLiveNum());

            }
        }
        //无推荐语时展示第一个话题
        if (isRecommend) {
            cc_rl_video_play_topic.setVisibility(View.GONE);
        } else {
            List<MomentEntity.Topic> topicList = contentMsg.getTopicList();
            if (topicList == null || topicList.isEmpty()) {
                cc_rl_video_play_topic.setVisibility(View.GONE);
            } else {
                // Only the first topic's title is shown; any further topics in the list are
                // ignored.
                MomentEntity.Topic topic = topicList.get(0);
                cc_rl_video_play_topic.setVisibility(View.VISIBLE);
                cc_tv_video_play_topic.setText(topic.title);
            }
        }

        // Captured as final for the listener; a null jump message makes taps do nothing, and no
        // click event is reported.
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(listBean);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList listBean, int position, int pageStatus) {
        super.onViewAttachedToWindow(listBean, position, pageStatus);
        if (listBean == null) {
            return;
        }
        // Exposure is reported for any page status other than 3; a null item reports nothing.
        if (pageStatus != 3) {
            HomeListBuryHelper.showCard(listBean);
        }
    }


}
