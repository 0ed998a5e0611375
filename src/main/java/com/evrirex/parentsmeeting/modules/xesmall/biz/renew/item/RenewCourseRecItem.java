/*
 * Binds a renewal course card for entries that are on sale with a recommendation and have no union
 * course, adding a recommend tag, a recommend text and a select button on top of the label card it
 * extends. The select button logs a click and opens RenewCenterRecommendActivity with this entry's
 * course and class ids. There are two binding paths. The adapter path convert(holder, …) looks up
 * the select view from the holder. The standalone path convert(t, position) relies on views
 * already captured by initView(View), which is how RenewCourseUnionItem embeds this card.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.RenewCenterRecommendActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

public class RenewCourseRecItem extends RenewCourseLabelItem {
    private final static String TAG = "RenewCourseRecoUnionItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    protected ImageView ivRecommendTag;

    protected TextView tvRecommendDesc;
    protected View vSelect;

    protected boolean enableShowRecommend = true;

    public RenewCourseRecItem(Context context, CourseDetailBll courseDetailBll, DataLoadEntity dataLoadEntity) {
        super(context, courseDetailBll, dataLoadEntity);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_rec_course_card;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity t, int position) {
        // Excluding union entries keeps this card and RenewCourseUnionItem from both claiming the
        // same recommended entry.
        return t.isItemCourseInSaleRec() && !t.hasUnionCourse();
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        ivRecommendTag = convertView.findViewById(R.id.iv_recommend_tag);
        tvRecommendDesc = convertView.findViewById(R.id.tv_recommend_desc);
        vSelect = convertView.findViewById(R.id.tv_recommend_select);
        // This reassigns the inherited llTagMain to the activity-tag container of this card's
        // layout.
        llTagMain = convertView.findViewById(R.id.ll_activity_tag_main);
    }

    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity t, final int position) {
        super.convert(holder, t, position);
        // enableShowRecommend starts true, so standalone cards show the block whenever the entity
        // is recommended. RenewCourseUnionItem overwrites the flag for each entry it binds.
        if (enableShowRecommend && t.isItemCourseInSaleRec()) {
            ivRecommendTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(t.getRecommendCnt())) {
                tvRecommendDesc.setText(t.getRecommendCnt());
            } else {
                // An empty string clears text left behind by a recycled row when the entity has no
                // recommend text.
                tvRecommendDesc.setText("");
            }
            tvRecommendDesc.setVisibility(View.VISIBLE);
            // The select view is looked up again from the holder's own convert view, so the
            // listener is attached to the row that is being bound.
            vSelect = holder.getConvertView().findViewById(R.id.tv_recommend_select);
            vSelect.setVisibility(View.VISIBLE);
            vSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.renew_click_05_35_009, t.getCntCourseId(), "0");
                    // The context must be an Activity, or this cast throws. The row position and
                    // the constant 1 are passed through unchanged.
                    RenewCenterRecommendActivity.start((Activity) context, t.getCntCourseId(), t.getCntClassId(), t.getSearchCourseId(), t.getSearchClassId(), position, 1);
                }
            });
        } else {
            ivRecommendTag.setVisibility(View.GONE);
            tvRecommendDesc.setVisibility(View.GONE);
            vSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(final RenewEntity.RenewalItemEntity t, final int position) {
        super.convert(t, position);
        // This overrides whatever action text the parent binding set.
        tvAction.setText("加入购物车");
        if (enableShowRecommend && t.isItemCourseInSaleRec()) {
            ivRecommendTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(t.getRecommendCnt())) {
                tvRecommendDesc.setText(t.getRecommendCnt());
            } else {
                tvRecommendDesc.setText("");
            }
            tvRecommendDesc.setVisibility(View.VISIBLE);
            // Unlike the holder path, this uses the vSelect captured in initView(View), so
            // initView must have run on the same views.
            vSelect.setVisibility(View.VISIBLE);
            vSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.renew_click_05_35_009, t.getCntCourseId(), "0");
                    RenewCenterRecommendActivity.start((Activity) context, t.getCntCourseId(), t.getCntClassId(), t.getSearchCourseId(), t.getSearchClassId(), position, 1);
                }
            });
        } else {
            ivRecommendTag.setVisibility(View.GONE);
            tvRecommendDesc.setVisibility(View.GONE);
            vSelect.setVisibility(View.GONE);
        }
    }
}
