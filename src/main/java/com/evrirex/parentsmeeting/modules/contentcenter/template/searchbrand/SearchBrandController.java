/*
 * Renders a brand banner template: onCreateView inflates the layout and keeps the image and its
 * container, and onBindData fills them from the first item of a SearchBrandEntity. The image's
 * aspect ratio comes from the template layout size, and its padding and corner rounding come from
 * the item type. A tap follows the item's jump message and, inside SearchIndexActivity, records a
 * brand click. When the view is attached, a show event is sent with the entity's show parameters
 * as JSON.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

public class SearchBrandController extends TemplateController<SearchBrandEntity> {

    /**
     * Template registry hook; the lifecycle owner is ignored and each call yields a new
     * controller.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<SearchBrandController>() {
        @Override
        public SearchBrandController get(Context context, LifecycleOwner lifecycle) {
            return new SearchBrandController(context);
        }
    };

    private ImageView ivContent;
    private ConstraintLayout clSearchBrand;

    public SearchBrandController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_search_brand, parent, false);
        this.ivContent = view.findViewById(R.id.iv_content_search_brand);
        this.clSearchBrand = view.findViewById(R.id.cl_search_brand);
        return view;
    }

    @Override
    public void onBindData(View view, SearchBrandEntity entity, int position) {
        // Delegates to the general overload with isGroupLast false; that overload also accepts a
        // plain TemplateEntity.
        onBindData(view, entity, position, false);
    }

    public void onBindData(View view, TemplateEntity tempEntity, int position, boolean isGroupLast) {

        if (tempEntity == null) {
            return;
        }
        // The cast assumes the caller passes a SearchBrandEntity; anything else throws
        // ClassCastException.
        SearchBrandEntity entity = (SearchBrandEntity) tempEntity;
        List<SearchBrandEntity.ItemListBean> itemList = entity.getItemList();
        if (XesEmptyUtils.isNotEmpty(itemList)) {
                ivContent.setVisibility(View.VISIBLE);
                // Only the first item is shown; further items are ignored.
                final SearchBrandEntity.ItemListBean itemListBean = itemList.get(0);
                final SearchBrandEntity.ItemListBean.ItemMsgBean itemMsg = itemListBean.getItemMsg();

                if (itemMsg!=null && !TextUtils.isEmpty(itemMsg.getMainImg())) {
                    //如果有尺寸信息，处理图片的展位图
                    if(entity.getTemplateLayout()!=null && entity.getTemplateLayout().getWidth() > 0 && entity.getTemplateLayout().getHeight() > 0) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivContent.getLayoutParams();

                        // The "H," prefix makes ConstraintLayout derive the height from the width:
                        // with width 750 and height 300 the ratio is "H,750:300", so a 375 px wide
                        // image becomes 150 px tall.
                        layoutParams.dimensionRatio = "H," + entity.getTemplateLayout().getWidth() +":"+ entity.getTemplateLayout().getHeight();
                        ivContent.setLayoutParams(layoutParams);
                    }
                    // Type "1" runs edge to edge with square corners; every other type gets 12 dp
                    // side padding and rounded corners of 8.
                    if (TextUtils.equals("1",itemMsg.getType())){
                        clSearchBrand.setPadding(XesDensityUtils.dp2px(0f),XesDensityUtils.dp2px(8f),XesDensityUtils.dp2px(0f),XesDensityUtils.dp2px(8f));
                        ImageLoader.with(mContext).load(itemMsg.getMainImg())
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                                .into(ivContent);
                    }else{
                        clSearchBrand.setPadding(XesDensityUtils.dp2px(12f),XesDensityUtils.dp2px(8f),XesDensityUtils.dp2px(12f),XesDensityUtils.dp2px(8f));
                        ImageLoader.with(mContext).load(itemMsg.getMainImg())
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                                .rectRoundCorner(8)
                                .into(ivContent);
                    }
                }

                // The click listener is set whenever the list has an item, even if no image was
                // loaded.
                ivContent.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        TemplateUtil.jumpScheme((Activity) mContext,itemListBean.getJumpMsg());
                        // The brand click is recorded only when the host is SearchIndexActivity
                        // and the item has a message, and only after the jump has been started.
                        if (mContext instanceof SearchIndexActivity && itemMsg != null){
                            ((SearchIndexActivity)mContext).buryChannelBrandClick(itemMsg.getType());

                        }
                    }
                });
        } else {
            // An empty or null item list hides the image.
            ivContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(SearchBrandEntity templateEntity, int position, int pageStatus) {
        super.onViewAttachedToWindow(templateEntity, position, pageStatus);
        // A show event is sent only when the entity has a show id.
        if(templateEntity.getShowId() != null) {
            XrsBury.showBury4id(templateEntity.getShowId(), GSONUtil.GsonString(templateEntity.getShowParameter()));
        }
    }
}
