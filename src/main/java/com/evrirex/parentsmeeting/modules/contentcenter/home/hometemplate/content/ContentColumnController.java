/*
 * Binds the standard home-feed content card from a NormalItemList, with two title styles chosen by
 * business type. For type "2", the subject is drawn as a blue tag before the title, the time view
 * is made invisible and an article icon is used. For any other type, the title has no tag, the
 * duration shows when present and a play icon is used. Around that, the card fills tag text, cover
 * image, comment count, a recommendation-or-live-count footer and the first topic.
 * onViewAttachedToWindow reports exposure, and taps jump and report a click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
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
 * 首页：内容类型卡片
 */
@Deprecated
public class ContentColumnController extends BaseCardController<NormalItemList> {
    /**
     * Factory for the template system; the lifecycle owner is ignored and each call returns a new
     * controller.
     */
    public static TemplateController.Factory<ContentColumnController> FACTORY = new TemplateController.Factory<ContentColumnController>() {
        @Override
        public ContentColumnController get(Context context, LifecycleOwner lifecycle) {
            return new ContentColumnController(context);
        }
    };


    public ContentColumnController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_content_column;
    }

    /**
     * Filled by onViewCreated; tvTopic is bound to the cc_tv_video_play_topic id, and onBindData
     * assumes every field is non-null.
     */
    TextView tvTime;
    RichDrawableTextView tvComment;
    RichDrawableTextView tvReaded;
    TextView tvRecommend;
    RichDrawableTextView tvTopic;
    TextView tvTag;

    @Override
    public void onViewCreated(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvComment = view.findViewById(R.id.tv_comment);
        tvReaded = view.findViewById(R.id.tv_readed);
        tvRecommend = view.findViewById(R.id.tv_recommend);
        tvTag = view.findViewById(R.id.tv_tag);
        tvTopic = view.findViewById(R.id.cc_tv_video_play_topic);
    }

    @Override
    public void onBindData(View view, final NormalItemList listBean, int position) {
        // The base bind runs before the null checks, so the inherited part of the card is bound
        // even when itemMsg or contentMsg is null.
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
        super.initBackground(inColumns, itemMsg.getLocation(), 1);
        if (itemMsg.getAuthorMsg() != null) {
            userInfoView.initData(itemMsg.getAuthorMsg().getCreatorName(), itemMsg.getAuthorMsg().getCreatorAvatar());
        }
        //1-标签
        if (!TextUtils.isEmpty(contentMsg.getTagInfo())) {
            // The tag view appears only for non-empty tag info; otherwise GONE removes its space.
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(contentMsg.getTagInfo());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        //2-文章--学科标签 || 内容--时间
        if (TextUtils.equals(itemMsg.getBusinessType(), "2")) {
            tvTime.setVisibility(View.INVISIBLE);
            // Tag text size is 16 on tablets and 11 otherwise, as reported by
            // XesDeviceInfoUtils.isTablet; tag color and background are applied on each bind of
            // this branch.
            tvTitle.setTagTextSize(XesDeviceInfoUtils.isTablet(mContext) ? 16 : 11);
            tvTitle.setTagTextColor("#2D86FF");
            tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_1dp_c2dp_stock_2d86ff);
            tvReaded.setDrawableStartVectorId(R.drawable.home_small_icon_article);
            // The subject becomes the single tag in front of the title; an empty subject passes an
            // empty tag.
            tvTitle.setSingleTagAndContent(contentMsg.getSubject(), contentMsg.getTitle());
        } else {
            // Visibility set here is overridden just below, so the time view's final state depends
            // only on whether the duration is empty.
            tvTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contentMsg.getDuration())) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(contentMsg.getDuration());
            } else {
                tvTime.setVisibility(View.GONE);
            }
            tvReaded.setDrawableStartVectorId(R.drawable.home_small_icon_play);
            // An empty tag string makes the title render with no tag in this branch.
            tvTitle.setSingleTagAndContent("", contentMsg.getTitle());
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setGravity(Gravity.NO_GRAVITY);
        //图片处理
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            // Only the first image is loaded, through the inherited loadContentImg; with no images
            // ivImg is not reloaded.
            loadContentImg(ivImg, contentMsg.getImageList()[0]);
        }
        if (!TextUtils.isEmpty(contentMsg.getCommentCount())) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(contentMsg.getCommentCount());
        } else {
            // INVISIBLE keeps the comment slot's space when the count is empty.
            tvComment.setVisibility(View.INVISIBLE);
        }
        // Decides the footer and the topic row. For example, recText "A" shows the recommendation
        // and hides both live count and topic. Empty recText with liveNum "35" shows "35" and the
        // first topic if the list is non-empty. If both are empty, both footer views are hidden.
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
            tvTopic.setVisibility(View.GONE);
        } else {
            List<MomentEntity.Topic> topicList = contentMsg.getTopicList();
            if (topicList == null || topicList.isEmpty()) {
                tvTopic.setVisibility(View.GONE);
            } else {
                // Only the first topic's title is shown; any later topics are ignored.
                MomentEntity.Topic topic = topicList.get(0);
                tvTopic.setVisibility(View.VISIBLE);
                tvTopic.setText(topic.title);
            }
        }

        // Captured as final for the listener; with a null jump message taps neither navigate nor
        // report a click.
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // The cast requires mContext to be an Activity, or the tap throws
                    // ClassCastException.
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
