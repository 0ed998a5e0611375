/*
 * Binds a renewal card that pairs a main course with its union course, for entries that are on
 * sale or on sale with a recommendation and that carry a union course. Each convert view holds a
 * TagItem in its tag, holding two nested item binders: a RenewCourseRecItem for the main entry and
 * a RenewCourseLabelNoBgItem for the union entry. initView creates or reuses the TagItem and
 * points both binders at their included sub-layouts, so it must run before convert. convert then
 * binds both entities and wires click handlers that keep the two checkboxes and the entities'
 * selected flags consistent and report to the optional selectedListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.RenewCenterRecommendActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

public class RenewCourseUnionItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {
    private final static String TAG = "RenewCourseUnionItem";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * This listener is optional; every use is null-checked, and it can veto a selection through
     * onInterceptorSelected.
     */
    private RenewCourseItem.OnCheckSelectedListener selectedListener;

    private Context context;

    private CourseDetailBll courseDetailBll;

    private DataLoadEntity dataLoadEntity;

    public RenewCourseUnionItem(Context context, CourseDetailBll courseDetailBll, DataLoadEntity dataLoadEntity) {
        this.context = context;
        this.courseDetailBll = courseDetailBll;
        this.dataLoadEntity = dataLoadEntity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_union_course_card;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity renewalItemEntity, int position) {
        return (renewalItemEntity.isItemCourseInSaleRec() || renewalItemEntity.isItemCourseInSale()) && renewalItemEntity.hasUnionCourse();
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View convertView = holder.getConvertView();
        View itemView1 = convertView.findViewById(R.id.inc_renew_union_main);
        View itemView2 = convertView.findViewById(R.id.inc_renew_union_main2);
        TextView tvTip = convertView.findViewById(R.id.tv_renew_union_tip);
        // A recycled view keeps its TagItem, so the nested binders and their flags are created
        // only once per view.
        Object tag = convertView.getTag();
        TagItem mTag;
        if (tag instanceof TagItem) {
            mTag = (TagItem) tag;
        } else {
            mTag = new TagItem();
            mTag.renewCourseUnionItem = new RenewCourseRecItem(context, courseDetailBll, dataLoadEntity);
            mTag.renewCourseUnionItem2 = new RenewCourseLabelNoBgItem(context, courseDetailBll, dataLoadEntity);
            // These flags are set once at creation, before either nested initView runs: the
            // union-tag and second time tip are on for the union card, enableDashBottom is off on
            // the main card, enableDashTop is off on the union card, and renew is off on both.
            mTag.renewCourseUnionItem2.enableShowUnionTag = true;
            mTag.renewCourseUnionItem2.enableShowTimeTip2 = true;
            mTag.renewCourseUnionItem.enableDashBottom = false;
            mTag.renewCourseUnionItem.enableRenew = false;
            mTag.renewCourseUnionItem2.enableDashTop = false;
            mTag.renewCourseUnionItem2.enableRenew = false;
            convertView.setTag(mTag);
        }
        mTag.tvTip = tvTip;
        // Both nested binders are re-pointed at this view's includes on every call, so they never
        // keep views from another row.
        mTag.renewCourseUnionItem.initView(itemView1);
        mTag.renewCourseUnionItem2.initView(itemView2);
    }

    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity t, final int position) {
        // Without a TagItem from initView, nothing is bound.
        Object tag = holder.getConvertView().getTag();
        TagItem mTag = null;
        if (tag instanceof TagItem) {
            mTag = (TagItem) tag;
        }
        if (mTag != null) {
            final RenewCourseRecItem renewCourseUnionItem = mTag.renewCourseUnionItem;
            final RenewCourseLabelNoBgItem renewCourseUnionItem2 = mTag.renewCourseUnionItem2;
            // The recommend block shows only when the main entry is recommended; for a plain
            // on-sale entry it is hidden.
            renewCourseUnionItem.enableShowRecommend = t.isItemCourseInSaleRec();
            renewCourseUnionItem.convert(t, position);
            // The price colors are set after each nested convert so they override that binding's
            // colors.
            renewCourseUnionItem.tvCurPrice.setTextColor(renewCourseUnionItem.getColor(R.color.COLOR_FF5E50));
            // The union card is bound to the nested union entity, not to t.
            renewCourseUnionItem2.convert(t.getRenewalUnionItemEntity(), position);
            renewCourseUnionItem2.tvCourseName.setTextSize(14);
            renewCourseUnionItem2.tvCurPrice.setTextColor(renewCourseUnionItem2.getColor(R.color.COLOR_FF5E50));
            if (renewCourseUnionItem.enableShowRecommend) {
                renewCourseUnionItem.vSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryUtil.click(R.string.renew_click_05_35_009, t.getCntCourseId(), "0");
                        RenewCenterRecommendActivity.start((Activity) context, t.getCntCourseId(), t.getCntClassId(), t.getSearchCourseId(), t.getSearchClassId(), position, 1);
                    }
                });
            }
            renewCourseUnionItem.vRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The interceptor sees the checkbox state from before this click, and
                    // returning true cancels the whole update.
                    if (selectedListener != null && selectedListener.onInterceptorSelected(renewCourseUnionItem.ivCheckBox.isSelected(), t, position)) {
                        return;
                    }

                    renewCourseUnionItem.setCheckboxStatus();
                    t.setSelected(renewCourseUnionItem.ivCheckBox.isSelected());
                    // After the main checkbox status updates, the union checkbox is preset to the
                    // opposite of the main one before its own setCheckboxStatus runs. For example,
                    // if the main ends selected, the union is preset unselected.
                    renewCourseUnionItem2.ivCheckBox.setSelected(!renewCourseUnionItem.ivCheckBox.isSelected());
                    renewCourseUnionItem2.setCheckboxStatus();
                    t.getRenewalUnionItemEntity().setSelected(renewCourseUnionItem2.ivCheckBox.isSelected());

                    if (selectedListener != null) {
                        // The listener receives the main checkbox state with the outer entity and
                        // position.
                        selectedListener.onSelected(renewCourseUnionItem.ivCheckBox.isSelected(), t, position);
                    }
                }
            });
            renewCourseUnionItem2.vRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedListener != null && selectedListener.onInterceptorSelected(renewCourseUnionItem2.ivCheckBox.isSelected(), t, position)) {
                        return;
                    }
                    renewCourseUnionItem2.setCheckboxStatus();
                    t.getRenewalUnionItemEntity().setSelected(renewCourseUnionItem2.ivCheckBox.isSelected());
                    // This logs 1 or 0 for the union's new selected state, together with the union
                    // course id.
                    BuryUtil.click(R.string.click_05_35_015, t.getRenewalUnionItemEntity().isSelected() ? 1 : 0, t.getRenewalUnionItemEntity().getCntCourseId());
                    // When the union ends selected while the main is not, the main is forced to
                    // unselected and its status is refreshed.
                    if (renewCourseUnionItem2.ivCheckBox.isSelected() && !renewCourseUnionItem.ivCheckBox.isSelected()) {
                        renewCourseUnionItem.ivCheckBox.setSelected(false);
                        renewCourseUnionItem.setCheckboxStatus();
                    }
                    // Both flags are copied again so the entities match the checkboxes after any
                    // change to the main.
                    t.setSelected(renewCourseUnionItem.ivCheckBox.isSelected());
                    t.getRenewalUnionItemEntity().setSelected(renewCourseUnionItem2.ivCheckBox.isSelected());

                    if (selectedListener != null) {
                        selectedListener.onSelected(renewCourseUnionItem2.ivCheckBox.isSelected(), t, position);
                    }
                }
            });
            // The tip shows the union entity's discount message on every bind.
            mTag.tvTip.setText(t.getRenewalUnionItemEntity().getUnionDiscountMsg());
            holder.getView(R.id.tv_renewal_union_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedListener != null) {
                        // The add-to-cart button passes the clicked view, the outer entity and the
                        // position to the listener.
                        selectedListener.onAddCart(v, t, position);
                    }
                }
            });
        }
    }

    public RenewCourseItem.OnCheckSelectedListener getSelectedListener() {
        return selectedListener;
    }

    public void setSelectedListener(RenewCourseItem.OnCheckSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * This holder is cached in the convert view's tag. Its tvTip is refreshed on each initView.
     */
    static class TagItem {
        RenewCourseRecItem renewCourseUnionItem;
        RenewCourseLabelNoBgItem renewCourseUnionItem2;
        TextView tvTip;
    }
}
