/*
 * Renders an operations-type search result (type 2) as a single image card. initView stores the
 * image view, and convert loads the entity's image into it and installs the click handler. A tap
 * first notifies the optional listener with the row position and operation id. It then opens the
 * "/module/Browser" route with the entity's jump URL under the key "url".
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.item;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.SearchCon;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.SelectableRoundedImageView;

public class SearchResultOpItem implements RItemViewInterface<CourseMallEntity> {

    private static final String TAG = "SearchResultOpItem";
    private Logger logger = LoggerFactory.getLogger(TAG);
    private Context context;
    /**
     * Set in initView and read in convert, so initView must bind the same row first.
     */
    private SelectableRoundedImageView ivOpImg;
    public SearchResultOpItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_search_op_card;
    }

    @Override
    public boolean isShowView(CourseMallEntity t, int position) {
        return SearchCon.SEARCH_TYPE_OP==t.getSearchType();
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivOpImg = holder.getConvertView().findViewById(R.id.iv_search_op_card);
    }

    @Override
    public void convert(ViewHolder holder, final CourseMallEntity courseMallEntity, final int position) {
        // Loads through the row view's own context and shows bg_xesmall_cs_bg until the image
        // arrives.
        ImageLoader.with(holder.getConvertView().getContext()).load(courseMallEntity.getSearchOpImgUrl()).placeHolder(R.drawable.bg_xesmall_cs_bg).into(ivOpImg);

        logger.d(courseMallEntity.getSearchOpImgUrl());

        // The handler is replaced on each convert, so the position and entity it captures belong
        // to the current binding.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is optional. Navigation and click tracking happen whether it is set
                // or not.
                if(onSearchRecommendOpListener!=null){
                    onSearchRecommendOpListener.onClick(position + "",courseMallEntity.getSearchOpId());
                }

                Bundle bundle = new Bundle();
                bundle.putString("url",courseMallEntity.getSearchOpJumpUrl());

                EvriRexRouter.startModule(context, "/module/Browser", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private OnSearchRecommendOpListener onSearchRecommendOpListener;

    public void setOnSearchRecommendOpListener(SearchResultOpItem.OnSearchRecommendOpListener onSearchRecommendOpListener) {
        this.onSearchRecommendOpListener = onSearchRecommendOpListener;
    }

    /**
     * Receives the position as a decimal string, for example "3", together with the operation id.
     */
    public interface OnSearchRecommendOpListener{
        void onClick(String pos,String opId);
    }
}
