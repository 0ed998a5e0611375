/*
 * Shows one tappable image banner for introduction entries whose construct type is 11. convert
 * sizes the image to the usable width while keeping its aspect ratio and loads it with placeholder
 * and error drawables. It also wires a click that opens the entry's jump URL as a scheme when one
 * is present. The click always passes the entry to the click hook. The hook's extra parameters
 * carry the jump URL under operpic_url, or are null when there is no URL.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.OperateLocationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class OperationItem extends CourseInstructBaseItem {

    private Context mContext;
    /**
     * Set by initView and reused by convert, so convert must follow initView on the same holder.
     */
    public ImageView ivOperatingTools;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_operation;
    }

    public OperationItem(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 11;
    }

    @Override
    public void initView(ViewHolder holder, final int position) {
        ivOperatingTools = holder.getConvertView().findViewById(R.id.iv_mall_operating_tools);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof OperateLocationEntity) {
            OperateLocationEntity entity = (OperateLocationEntity) introductionItemBaseEntity;
            String imgUrl = entity.getImgUrl();
            float imageWidth = XesScreenUtils.getScreenWidth();
            // The cast fails for a non-Activity context; that exception is swallowed and the full
            // screen width is kept.
            try {
                Activity mContext = (Activity) this.mContext;
                if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)) {
                    // On pad layouts the suggested width replaces the screen width before the side
                    // margins are taken off.
                    imageWidth = XesScreenUtils.getSuggestWidth(this.mContext, true);
                }
            } catch (Exception e) {

            }
            //左右各留12dp间距
            imageWidth = imageWidth - XesDensityUtils.dp2px(24);
            //图片原始尺寸，缺省按351x80
            float originWidth = entity.getImgWidth();
            float originHeight = entity.getImgHeight();
            if (originWidth <= 0) {
                originWidth = 351;
                originHeight = 80;
            }
            // Example: on a screen 1080px wide where 24dp is 72px, imageWidth is 1008. With the
            // 351x80 default, ratio is about 2.872 and height is about 229.7, truncated to 229px.
            float ratio = imageWidth / originWidth;
            float imageHeight = ratio * originHeight;
            ViewGroup.LayoutParams layoutParams = this.ivOperatingTools.getLayoutParams();
            // A view may not have layout params yet, so fresh ones are built. Otherwise the
            // existing object is updated in place, which keeps its parent-specific type.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams((int) imageWidth, (int) imageHeight);
            } else {
                layoutParams.height = (int) imageHeight;
                layoutParams.width = (int) imageWidth;
            }
            this.ivOperatingTools.setLayoutParams(layoutParams);
            ImageLoader.with(mContext).error(R.drawable.shape_mall_home_img_bg)
                    .placeHolder(R.drawable.shape_mall_home_img_bg)
                    .load(imgUrl).into(this.ivOperatingTools);
            // Captured as a final local so the click listener, which runs after this call returns,
            // can read it.
            final String jumpUrl = introductionItemBaseEntity.getItemJumpUrl();
            this.ivOperatingTools.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        SchemeUtils.openScheme((Activity) mContext, jumpUrl);
                    }
                    buryInstructItemClick(introductionItemBaseEntity);
                }
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    @Override
    protected Map<String, Object> getExtraClickBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        String itemJumpUrl = introductionItemBaseEntity.getItemJumpUrl();
        Map<String, Object> paramMap = null;
        // An empty or null URL makes this return null rather than an empty map.
        if (!TextUtils.isEmpty(itemJumpUrl)) {
            paramMap = new HashMap<>();
            paramMap.put("operpic_url", itemJumpUrl);
        }
        return paramMap;
    }
}
