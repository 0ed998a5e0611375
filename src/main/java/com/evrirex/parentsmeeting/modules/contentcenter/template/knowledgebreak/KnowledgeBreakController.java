/*
 * Renders a knowledge-break template card: a list of course cards in one container with an
 * optional subject header, and reports click and exposure events through XrsBury. The isSubject
 * flag is fixed at construction. It picks the layout in onCreateView and both the card class and
 * its styling in onBindData and createItemView, so those choices must stay in step. onCreateView
 * must run before onBindData because it caches llContent and subTitleView. A tap opens the item's
 * jump message and reports its click id, and onViewAttachedToWindow reports item and header
 * exposures unless the page state is 3.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.knowledgebreak;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CardViewForSubject;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

import java.util.List;

/**
 * @Description 知识突破
 */
public class KnowledgeBreakController extends TemplateController<KnowledgeBreakEntity> {

    /**
     * Factory used by the template framework; it always builds the non-subject variant, since
     * isSubject defaults to false.
     */
    public static Factory FACTORY = new Factory<KnowledgeBreakController>() {
        @Override
        public KnowledgeBreakController get(Context context, LifecycleOwner lifecycle) {
            return new KnowledgeBreakController(context);
        }
    };

    private LinearLayout llContent;
    /**
     * Chooses between the subject layout with CardViewForSubject items and the default layout with
     * CourseCard items; only the two-argument constructor sets it.
     */
    private boolean isSubject = false;
    private SubjectTitleView subTitleView;

    public KnowledgeBreakController(Context context) {
        super(context);
    }

    public KnowledgeBreakController(Context context, boolean isSubject) {
        super(context);
        this.isSubject = isSubject;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(isSubject ? R.layout.content_template_knowledge_break_card_subject : R.layout.content_template_knowledge_break_card, parent, false);
        // Both views are cached for onBindData, which uses them without a null check.
        llContent = view.findViewById(R.id.ll_knowledge_break_content);
        subTitleView = view.findViewById(R.id.subTitleView);
        return view;
    }

    @Override
    public void onBindData(View view, KnowledgeBreakEntity data, int index) {
        // 处理数据

        if (data == null) {
            return;
        }

        List<KnowledgeBreakEntity.ItemListBean> itemListBeans = data.getItemList();
        // A null entity or an empty item list returns before removeAllViews, so the cards from an
        // earlier bind stay in place.
        if (XesEmptyUtils.isEmpty(itemListBeans)) {
            return;
        }
        // Clearing first keeps a rebind from stacking new cards after those of an earlier bind.
        llContent.removeAllViews();

        // The header is shown only when a header message exists; otherwise it is set to GONE so it
        // takes no space.
        if (data.getHeaderMsg() != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(data.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        for (int i = 0; i < itemListBeans.size(); i++) {
            // The first card gets no top margin and each later card gets 8dp, so gaps appear only
            // between cards; three items get margins 0, 8dp and 8dp.
            int topMargin = 0;
            if (i != 0) {
                topMargin = XesDensityUtils.dp2px(8);
            }
            if (isSubject) {
                // This cast holds because createItemView builds a CardViewForSubject whenever
                // isSubject is true and a CourseCard otherwise.
                CardViewForSubject cardViewForSubject = (CardViewForSubject) createItemView(itemListBeans.get(i));
                cardViewForSubject.setCardBackgroundResource(R.drawable.shape_corners_12_f7f7f8);
                llContent.addView(cardViewForSubject);
                cardViewForSubject.setCardMargin(0, topMargin, 0, 0);
            } else {
                CourseCard cardViewForSubject = (CourseCard) createItemView(itemListBeans.get(i));
                cardViewForSubject.setCardBackgroundResource(R.drawable.shape_corners_4_f7f7f8);
                cardViewForSubject.setPriceTextSize(17);
                llContent.addView(cardViewForSubject);
                cardViewForSubject.setCardMargin(0, topMargin, 0, 0);
            }
        }

    }

    /**
     * Builds one card for an item, hides its course tag, makes its divider transparent and fills
     * it from the item's message. A card whose item message is null is still returned and shown,
     * but it gets no click listener. The listener is throttled by the app's click delay. It opens
     * the jump message when one is present and, separately, reports the click id with the item's
     * click parameters serialized to JSON when the id is present.
     */
    private View createItemView(final KnowledgeBreakEntity.ItemListBean itemListBean) {
        if (isSubject) {
            CardViewForSubject cardViewForSubject = new CardViewForSubject(mContext);
            cardViewForSubject.setHideCourseTag(true);
            cardViewForSubject.setDividerColorRes(R.color.transparent);
            CourseListItemEntity courseListItemEntity = itemListBean.getItemMsg();
            cardViewForSubject.updateViews(courseListItemEntity, 0);
            if (courseListItemEntity == null) {
                return cardViewForSubject;
            }
            JumpMsgBean jumpMsgBean = itemListBean.getJumpMsg();
            cardViewForSubject.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (jumpMsgBean != null) {
                        // The controller's context must be an Activity here, or the cast fails
                        // when the card is tapped.
                        TemplateUtil.jumpScheme((Activity) KnowledgeBreakController.this.mContext, jumpMsgBean);
                    }
                    if (itemListBean.getClickId() != null) {
                        XrsBury.clickBury4id(itemListBean.getClickId(), GSONUtil.GsonString(itemListBean.getClickParameter()));
                    }
                }
            });
            return cardViewForSubject;
        } else {
            CourseCard cardViewForSubject = new CourseCard(mContext);
            cardViewForSubject.setHideCourseTag(true);
            cardViewForSubject.setDividerColorRes(R.color.transparent);
            CourseListItemEntity courseListItemEntity = itemListBean.getItemMsg();
            cardViewForSubject.updateViews(courseListItemEntity, 0);
            if (courseListItemEntity == null) {
                return cardViewForSubject;
            }
            JumpMsgBean jumpMsgBean = itemListBean.getJumpMsg();
            cardViewForSubject.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (jumpMsgBean != null) {
                        TemplateUtil.jumpScheme((Activity) KnowledgeBreakController.this.mContext, jumpMsgBean);
                    }
                    if (itemListBean.getClickId() != null) {
                        XrsBury.clickBury4id(itemListBean.getClickId(), GSONUtil.GsonString(itemListBean.getClickParameter()));
                    }
                }
            });
            return cardViewForSubject;
        }
    }

    @Override
    public void onViewAttachedToWindow(KnowledgeBreakEntity data, int index, int tabBean) {
        super.onViewAttachedToWindow(data, index, tabBean);
        //卡片曝光
        if (XesEmptyUtils.isNotEmpty(data.getItemList())) {
            for (int i = 0; i < data.getItemList().size(); i++) {
                // Items are read as BuryParameterBean, the type whose show parameters the data
                // parser fills.
                BuryParameterBean buryParameterBean = (BuryParameterBean) data.getItemList().get(i);
                if (buryParameterBean.getShowId() != null) {
                    // 页面状态为 3 时不上报曝光
                    if (tabBean != 3) {
                        XrsBury.showBury4id(buryParameterBean.getShowId(), GSONUtil.GsonString(buryParameterBean.getShowParameter()));
                    }
                }
            }
        }
        //title曝光bury点
        if (tabBean != 3) {
            // The header report is sent whenever a header exists, without checking its show id.
            if (data.getHeaderMsg() != null) {
                SubjectHeaderMsg headerMsgBean = data.getHeaderMsg();
                XrsBury.showBury4id(headerMsgBean.getShowId(), GSONUtil.GsonString(headerMsgBean.getShowParameter()));
            }
        }
    }

    private void setBoldText(TextView textView) {
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(8.0f);
    }
}
