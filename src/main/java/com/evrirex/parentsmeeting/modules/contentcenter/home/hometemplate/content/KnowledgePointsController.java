/*
 * Renders a knowledge-point card from a NormalItemList: a duration badge, a title with a leading
 * icon, a "subject · tag" line, a cover image and one corner label. The list framework gets
 * instances through FACTORY, looks up views in onViewCreated before binding, calls onBindData for
 * each bound item and calls onViewAttachedToWindow when the card comes on screen. The corner label
 * is chosen in this order: recommendation text, then the first topic, then the live count. A tap
 * opens the item's jump target and records a click, and attachment records an exposure.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CenterAlignImageSpan;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.List;

/**
 * 说明：知识点
 */
@Deprecated
public class KnowledgePointsController extends BaseCardController<NormalItemList> {


    /**
     * Builds a new controller on each call from the context alone and does not use the lifecycle
     * owner. The context must be an Activity, because the click handler casts mContext to
     * Activity.
     */
    public static TemplateController.Factory<KnowledgePointsController> FACTORY = new TemplateController.Factory<KnowledgePointsController>() {
        @Override
        public KnowledgePointsController get(Context context, LifecycleOwner lifecycleOwner) {
            return new KnowledgePointsController(context);
        }
    };

    /**
     * These are filled by onViewCreated, and onBindData uses them without null checks, so binding
     * must come after onViewCreated.
     */
    private TextView tvDuration;
    private TextView tvRichTitle;
    private TextView tvKnowledgeTag;
    private RichDrawableTextView tvRecommend;
    private RichDrawableTextView tvLiveNum;
    private ImageView ivImg;

    public KnowledgePointsController(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View rootView) {
        tvDuration = rootView.findViewById(R.id.tv_duration);
        tvRichTitle = rootView.findViewById(R.id.tv_rich_title);
        tvKnowledgeTag = rootView.findViewById(R.id.tv_knowledge_tag);
        tvRecommend = rootView.findViewById(R.id.tv_recommend);
        tvLiveNum = rootView.findViewById(R.id.tv_live_num);
        ivImg = rootView.findViewById(R.id.iv_img);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_knowledge_point;
    }

    /**
     * When the item message or its content message is null, this returns right after the base bind
     * and touches none of this card's views, including the background.
     */
    @Override
    public void onBindData(View view, final NormalItemList listBean, int position) {
        super.onBindData(view, listBean, position);
        NormalEntity normalEntity = listBean.getItemMsg();
        if(normalEntity == null) {
            return;
        }
        NormalEntity.ContentMsg contentMsg = normalEntity.getContentMsg();
        if(contentMsg == null) {return;}

        boolean isInColumns = NormalItemListUtils.isInColumns(listBean);
        int location = normalEntity.getLocation();
        initBackground(isInColumns, location, 1);
        if (!TextUtils.isEmpty(contentMsg.getDuration())) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(contentMsg.getDuration());
        } else {
            tvDuration.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentMsg.getTitle())) {
            tvRichTitle.setVisibility(View.VISIBLE);
            SpannableString spannableString = getSpannableString(view, contentMsg);
            tvRichTitle.setText(spannableString);
            tvRichTitle.setGravity(View.GONE);
        } else {
            tvRichTitle.setVisibility(View.GONE);
        }

        // The line shows only when both the subject and the knowledge tag are non-empty; for
        // example, subject "Math" and tag "Fractions" give "Math · Fractions".
        if (!TextUtils.isEmpty(contentMsg.getKnowledgeTag()) && !TextUtils.isEmpty(contentMsg.getSubject())) {
            tvKnowledgeTag.setVisibility(View.VISIBLE);
            String knowledgeTagText = contentMsg.getSubject() + " · " + contentMsg.getKnowledgeTag();
            tvKnowledgeTag.setText(knowledgeTagText);

        } else {
            tvKnowledgeTag.setVisibility(View.GONE);
        }
        // Only the first image is used; with a null or empty list the image view is not loaded.
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            loadContentImg(ivImg, contentMsg.getImageList()[0]);
        }
        // Recommendation text takes priority over the topic and the live count. It gets the
        // knowledge-point background and white text, and the live count is hidden.
        if (!TextUtils.isEmpty(contentMsg.getRecText())) {
            tvRecommend.setVisibility(View.VISIBLE);
            tvRecommend.setText(contentMsg.getRecText());
            tvRecommend.setBackgroundResource(R.drawable.shape_content_knowledge_points);
            tvRecommend.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            tvLiveNum.setVisibility(View.GONE);
        } else {
            checkTopic(contentMsg);
        }

        // Each bind sets a new listener, so a tap acts on the item bound last. A null jump message
        // makes the tap do nothing, and the click is recorded only after the jump call.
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

    /**
     * This is the second choice for the label: tvRecommend is styled as a topic chip showing the
     * first topic's title. An empty list makes get(0) throw, and a null first element throws at
     * topic.title after the styling. Both cases are caught and fall through to showLiveNum, which
     * hides tvRecommend again.
     */
    private void checkTopic(NormalEntity.ContentMsg contentMsg) {
        List<MomentEntity.Topic> topicList = contentMsg.getTopicList();
        if (topicList != null) {
            try {
                MomentEntity.Topic topic = topicList.get(0);
                tvRecommend.setVisibility(View.VISIBLE);
                tvRecommend.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFCC9961));
                tvRecommend.setDrawableStartVectorId(R.drawable.content_bg_topic);
                tvRecommend.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.home_content_3));
                tvRecommend.setBackgroundResource(R.drawable.shape_content_topic);
                tvRecommend.setText(topic.title);
                tvLiveNum.setVisibility(View.GONE);

            } catch (Exception e) {
                showLiveNum(contentMsg);
            }
        } else {
            showLiveNum(contentMsg);

        }
    }

    /**
     * This is the last choice: tvRecommend is hidden and the live count is shown with a play icon,
     * or both labels are hidden when the count is empty.
     */
    private void showLiveNum(NormalEntity.ContentMsg contentMsg) {
        tvRecommend.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(contentMsg.getLiveNum())) {
            tvLiveNum.setText(contentMsg.getLiveNum());
            tvLiveNum.setDrawableStartVectorId(R.drawable.home_small_icon_play);
            tvLiveNum.setVisibility(View.VISIBLE);
        } else {
            tvLiveNum.setVisibility(View.GONE);
        }

    }

    /**
     * A single space is put before the title, and that one character (indices 0 to 1, the length
     * of "1") is covered with a centred image span, so the icon is drawn before the text. Bounds
     * are set to the intrinsic size because an image span draws the drawable inside its bounds.
     */
    private SpannableString getSpannableString(View view, NormalEntity.ContentMsg columnsList) {
        SpannableString spannableString =
                new SpannableString(" " + columnsList.getTitle());
        Drawable drawable = view.getResources().getDrawable(R.drawable.icon_contentcenter_tongbuxue);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(span, 0, "1".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用imageSpan替换掉需要被替换的文本
        return spannableString;

    }

    /**
     * An exposure is recorded for each non-null item unless status is 3. The null check comes
     * after the base call, so the base class still receives the event.
     */
    @Override
    public void onViewAttachedToWindow(NormalItemList t, int position, int status) {
        super.onViewAttachedToWindow(t, position, status);

        if (t == null) {
            return;
        }

        if (status != 3) {
            HomeListBuryHelper.showCard(t);
        }

    }


}
