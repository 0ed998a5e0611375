/*
 * Draws one list row that pairs a main course card with a second card for the row's union entity
 * (getRenewalUnionItemEntity), and keeps both check boxes and both entities' selected flags in
 * step. Each card is drawn by a helper object: a RenewCourseRecItem for the main entity and a
 * RenewCourseLabelNoBgItem for the union entity. initView builds the two helpers once per
 * convertView, caches them in a TagItem view tag and binds them to their sub-layouts. convert
 * reads that tag, binds both cards and attaches the recommend, check-box and add-to-cart click
 * handlers. Those handlers pass events to the optional selectedListener, so initView must run
 * before convert, or convert binds nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items;

import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseLabelNoBgItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseRecItem;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.RenewCenterRecommendActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

public class RenewCourseUnionItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {
    private static final String TAG = "RenewCourseUnionItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private Context context;
    private CourseDetailBll courseDetailBll;
    private DataLoadEntity dataLoadEntity;
    /**
     * Optional callback. Every handler checks it for null, so without it the check boxes still
     * change locally, but no click is vetoed and none is reported.
     */
    private RenewCourseItem.OnCheckSelectedListener selectedListener;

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
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        // Both conditions must hold: the entity must be on sale (the plain or the recommended
        // variant) and must have a union course; otherwise this item type does not render it.
        return (item.isItemCourseInSaleRec() || item.isItemCourseInSale()) && item.hasUnionCourse();
    }

    @Override
    public void initView(ViewHolder holder, int viewType) {
        View convertView = holder.getConvertView();
        View unionMainView = convertView.findViewById(R.id.inc_renew_union_main);
        View unionMainView2 = convertView.findViewById(R.id.inc_renew_union_main2);
        TextView tvTip = convertView.findViewById(R.id.tv_renew_union_tip);

        // The helpers and their flags are created only when the convertView has no TagItem yet. A
        // recycled view reuses its cached helpers, but both are still rebound to the two included
        // sub-layouts below.
        TagItem tag;
        Object tags = convertView.getTag();
        if (tags instanceof TagItem) {
            tag = (TagItem) tags;
        } else {
            tag = new TagItem();
            tag.renewCourseUnionItem = new RenewCourseRecItem(context, courseDetailBll, dataLoadEntity);
            tag.renewCourseUnionItem2 = new RenewCourseLabelNoBgItem(context, courseDetailBll, dataLoadEntity);

            //显示联报课
            tag.renewCourseUnionItem2.enableShowUnionTag = true;

            tag.renewCourseUnionItem2.enableShowTimeTip2 = true;

            //隐藏分割带
            tag.renewCourseUnionItem.enableDashBottom = false;
            // These flags are set only when the helper is first created, so they stay fixed for
            // the life of the view.
            tag.renewCourseUnionItem.enableRenew = false;
            tag.renewCourseUnionItem2.enableDashTop = false;
            tag.renewCourseUnionItem2.enableRenew = false;
            convertView.setTag(tag);
        }
        // The tip view and the helper bindings are refreshed on every initView call, even when the
        // tag is reused.
        tag.tvTip = tvTip;
        tag.renewCourseUnionItem.initView(unionMainView);
        tag.renewCourseUnionItem2.initView(unionMainView2);

    }

    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity entity, final int position) {
        View convertView = holder.getConvertView();

        // If the tag is missing or of another type, the row stays unbound and gets no listeners.
        TagItem tag = null;
        Object tags = convertView.getTag();
        if (tags instanceof TagItem) {
            tag = (TagItem) tags;
        }
        if (tag == null) {
            return;
        }

        final RenewCourseRecItem renewCourseUnionItem = tag.renewCourseUnionItem;
        final RenewCourseLabelNoBgItem renewCourseUnionItem2 = tag.renewCourseUnionItem2;

        //显示推荐课
        renewCourseUnionItem.enableShowRecommend = entity.isItemCourseInSaleRec();
        // The recommend flag is assigned before convert on every bind because a recycled helper
        // would otherwise keep the previous row's value.
        renewCourseUnionItem.convert(entity, position);
        renewCourseUnionItem.tvCurPrice.setTextColor(renewCourseUnionItem.getColor(R.color.COLOR_FF5E50));
        // The second card binds the nested union entity, not the row entity, so its selected state
        // is stored on a separate object.
        renewCourseUnionItem2.convert(entity.getRenewalUnionItemEntity(), position);
        renewCourseUnionItem2.tvCourseName.setTextSize(14f);
        renewCourseUnionItem2.tvCurPrice.setTextColor(renewCourseUnionItem2.getColor(R.color.COLOR_FF5E50));

        //点击推荐课
        if (renewCourseUnionItem.enableShowRecommend) {
            renewCourseUnionItem.vSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.renew_click_05_35_009, entity.getCntCourseId(), "0");
                    // context is cast to Activity here, so this item must be built with an
                    // Activity context. The recommend screen receives the course and class ids,
                    // the search ids, the row position and 1.
                    RenewCenterRecommendActivity.start((Activity) context, entity.getCntCourseId(), entity.getCntClassId()
                        , entity.getSearchCourseId(), entity.getSearchClassId(), position, 1);
                }
            });
        }

        //主课勾选
        renewCourseUnionItem.vRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may veto the click; it receives the main box's state as it was
                // before the toggle. If it returns true, neither card nor either entity changes.
                if (selectedListener != null
                        && selectedListener.onInterceptorSelected(renewCourseUnionItem.ivCheckBox.isSelected(), entity, position)) {
                    return;
                }

                renewCourseUnionItem.setCheckboxStatus();
                //1、设置主课item选中
                entity.setSelected(renewCourseUnionItem.ivCheckBox.isSelected());
                //2、如果推荐课有勾选，选中副课
                renewCourseUnionItem2.ivCheckBox.setSelected(!renewCourseUnionItem.ivCheckBox.isSelected());
                // The union box is first forced to the opposite of the main box, then
                // setCheckboxStatus runs on it, and its resulting state is copied to the union
                // entity. Example: when the main box becomes selected, the union box is set to
                // false before that call.
                renewCourseUnionItem2.setCheckboxStatus();
                //3、设置副课选中
                entity.getRenewalUnionItemEntity().setSelected(renewCourseUnionItem2.ivCheckBox.isSelected());

                if (selectedListener != null) {
                    // Reports the main box's state after the change.
                    selectedListener.onSelected(renewCourseUnionItem.ivCheckBox.isSelected(), entity, position);
                }
            }
        });

        //联报课勾选
        renewCourseUnionItem2.vRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null
                        && selectedListener.onInterceptorSelected(renewCourseUnionItem2.ivCheckBox.isSelected(), entity, position)) {
                    return;
                }

                renewCourseUnionItem2.setCheckboxStatus();
                //1、设置副课item选中
                entity.getRenewalUnionItemEntity().setSelected(renewCourseUnionItem2.ivCheckBox.isSelected());
                // Logs 1 if the union course is now selected and 0 if not, along with the union
                // course id.
                BuryUtil.click(R.string.click_05_35_015, entity.getRenewalUnionItemEntity().isSelected() ? 1 : 0
                    , entity.getRenewalUnionItemEntity().getCntCourseId());
                //2、如果副课勾选，主课选中
                if (renewCourseUnionItem2.ivCheckBox.isSelected() && !renewCourseUnionItem.ivCheckBox.isSelected()) {
                    renewCourseUnionItem.ivCheckBox.setSelected(false);
                    renewCourseUnionItem.setCheckboxStatus();
                }
                //3、设置主课、副课选中
                entity.setSelected(renewCourseUnionItem.ivCheckBox.isSelected());
                entity.getRenewalUnionItemEntity().setSelected(renewCourseUnionItem2.ivCheckBox.isSelected());

                if (selectedListener != null) {
                    // Reports the union box's state, but passes the row entity, not the union
                    // entity.
                    selectedListener.onSelected(renewCourseUnionItem2.ivCheckBox.isSelected(), entity, position);
                }
            }
        });

        //设置提示
        tag.tvTip.setText(entity.getRenewalUnionItemEntity().getUnionDiscountMsg());

        // The add-to-cart handler passes the clicked view, the row entity and the position to the
        // listener; with no listener, the click does nothing.
        TextView tv_renewal_union_action = holder.getView(R.id.tv_renewal_union_action);
        tv_renewal_union_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onAddCart(v, entity, position);
                }
            }
        });
    }

    /**
     * Per-view cache kept in the convertView tag, so the helper objects and their fixed flags
     * survive recycling.
     */
    static class TagItem {
        RenewCourseRecItem renewCourseUnionItem;
        RenewCourseLabelNoBgItem renewCourseUnionItem2;
        TextView tvTip;
    }

    public RenewCourseItem.OnCheckSelectedListener getSelectedListener() {
        return selectedListener;
    }

    /**
     * Handlers read this field when they fire, so a listener set later also applies to rows that
     * are already bound.
     */
    public void setSelectedListener(RenewCourseItem.OnCheckSelectedListener listener) {
        this.selectedListener = listener;
    }
}
