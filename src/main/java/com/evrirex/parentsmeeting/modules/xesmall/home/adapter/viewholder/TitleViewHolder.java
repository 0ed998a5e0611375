/*
 * Binds the first payload entry of an OperationMatrixEntity as a section title with an optional
 * more button. Both views are hidden at the start of each bind and shown again only when data
 * exists. The more button's listener opens the explore entry's href via SchemeUtils and then calls
 * clickLog. clickLog picks an event key from the href-content value in the entry's attributes and
 * sends it with the guide, grade, province and subject fields held by the base class.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ExploreEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;

import java.util.List;

/**
 * 首页标题，可带“更多”按钮
 */
public class TitleViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {

    private TextView tvTitle;
    private TextView tvMoreBtn;

    public TitleViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_mall_home_title);
        tvMoreBtn = (TextView) itemView.findViewById(R.id.tv_mall_more_btn);
    }

    @Override
    public void onBindData(int position, OperationMatrixEntity entity) {
        // Reset first because holders are reused; a null entity, an empty payload or a null first
        // entry leaves both views hidden.
        tvTitle.setVisibility(View.GONE);
        tvMoreBtn.setVisibility(View.GONE);
        if (entity == null) {
            return;
        }
        List<OperationPayloadEntity> metaList = entity.getPayload();
        if (metaList != null && metaList.size() > 0) {
            // Only the first entry is used, and any later entries are ignored.
            final OperationPayloadEntity metaEntity = metaList.get(0);
            if (metaEntity != null) {
                String title = metaEntity.getTxt();
                // A non-null entry always shows the title view, with empty text when it has no
                // title.
                tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
                tvTitle.setVisibility(View.VISIBLE);
                final ExploreEntity explore = metaEntity.getExplore();
                // Without an explore object the button stays hidden, so a listener left over from
                // an earlier bind cannot be tapped.
                if (explore != null) {
                    tvMoreBtn.setVisibility(View.VISIBLE);
                    tvMoreBtn.setText(explore.getTxt());
                    tvMoreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            int type = explore.getType();
                            String href = explore.getHref();
                            // Casts the context to Activity, so the holder must be created with an
                            // Activity context.
                            SchemeUtils.openSchemeForResult((Activity) mContext, view, type, href);
                            clickLog(metaEntity);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }
        }
    }


    /**
     * Sends nothing for a null entry or an empty href-content value.
     */
    private void clickLog(OperationPayloadEntity meta){
        if(meta==null){
            return;
        }
        String hrefContent= HomeUmsDataUtils.getHrefContent(meta.getAttr());
        if(TextUtils.isEmpty(hrefContent)){
            return;
        }
        // The value "1" and any unlisted value send nothing. "2", "3" and "4" each send their own
        // event key, and "3" passes two fewer empty fields than the other two.
        switch (hrefContent){
            case "1":

                break;
            case "2":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_26_005),
                        "", gradeId, provinceId, HomeUmsDataUtils.getGuideEntityIds(guideEntities),
                        subjectId,HomeUmsDataUtils.getGuideEntityIndex(guideEntities,guideEntity),
                        hrefContent,"","","","",meta.getAttr());
                break;
            case "3":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_29_006),
                        "", gradeId, provinceId, HomeUmsDataUtils.getGuideEntityIds(guideEntities),
                        subjectId,HomeUmsDataUtils.getGuideEntityIndex(guideEntities,guideEntity),
                        hrefContent,"","",meta.getAttr());
                break;
            case "4":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_26_006),
                        "", gradeId, provinceId, HomeUmsDataUtils.getGuideEntityIds(guideEntities),
                        subjectId,HomeUmsDataUtils.getGuideEntityIndex(guideEntities,guideEntity),
                        hrefContent,"","","","",meta.getAttr());
                break;
            default:
                break;
        }
    }
}
