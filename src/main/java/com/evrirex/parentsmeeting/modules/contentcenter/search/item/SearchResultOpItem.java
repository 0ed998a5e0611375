/*
 * Binds an operations card in search results for entities whose search type is 2. It loads the
 * card image and, on click, notifies an optional listener and then opens the browser module with
 * the entity's jump URL. The listener is set through setOnSearchRecommendOpListener and read only
 * at click time, so a listener set after binding still receives clicks.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseMallEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.SelectableRoundedImageView;

public class SearchResultOpItem implements RItemViewInterface<CourseMallEntity> {
    private static final String TAG = "SearchResultOpItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private Context context;

    public SearchResultOpItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_search_op_card;
    }

    @Override
    public boolean isShowView(CourseMallEntity courseMallEntity, int position) {
        return 2 == courseMallEntity.getSearchType();
    }

    private SelectableRoundedImageView ivOpImg;


    @Override
    public void initView(ViewHolder holder, int position) {
        ivOpImg = holder.getConvertView().findViewById(R.id.iv_search_op_card);
    }

    private OnSearchRecommendOpListener onSearchRecommendOpListener;

    @Override
    public void convert(ViewHolder holder, final CourseMallEntity entity, final int position) {

        // Loads with the row view's own context, while the click routes with the constructor
        // context.
        ImageLoader.with(holder.getConvertView().getContext()).load(entity.getSearchOpImgUrl()).placeHolder(R.drawable.bg_content_cs_bg).into(ivOpImg);
        LOGGER.d(entity.getSearchOpImgUrl());
        // Each bind sets a new click listener that replaces the previous one, so a click always
        // reports the entity and position from the latest bind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchRecommendOpListener != null) {
                    // position is 0-based and sent as a string, so the third card sends "2". The
                    // second argument is the op id.
                    onSearchRecommendOpListener.onClick("" + position, entity.getSearchOpId());
                }
                // Navigation happens whether or not a listener is set.
                Bundle bundle = new Bundle();
                bundle.putString("url", entity.getSearchOpJumpUrl());
                EvriRexRouter.startModule(context, "/module/Browser", bundle);
            }
        });
    }

    public void setOnSearchRecommendOpListener(OnSearchRecommendOpListener onSearchRecommendOpListener) {
        this.onSearchRecommendOpListener = onSearchRecommendOpListener;
    }


    public interface OnSearchRecommendOpListener {
        void onClick(String position, String courseId);

    }
}
