/*
 * Shows one operation image in the course introduction list, scaled to the available width with
 * its aspect ratio kept. A tap opens the entry's jump URL through SchemeUtils. The item handles
 * entries with construct type 11 that are OperateLocationEntity instances. initView binds the
 * image view; convert then sizes it, loads the image with a placeholder and an error drawable,
 * sets the click handler and records an exposure. Click tracking adds the jump URL under
 * operpic_url when that URL is not empty.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class SuYangOperationItem extends CourseInstructBaseItem {

    /**
     * 运营图片
     */
    public ImageView ivOperatingTools;
    /**
     * 上下文
     */
    private Context mContext;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_operation;
    }

    public SuYangOperationItem(Context context) {
        mContext = context;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 11;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivOperatingTools = holder.getConvertView().findViewById(R.id.iv_mall_operating_tools);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof OperateLocationEntity) {
            OperateLocationEntity entity = (OperateLocationEntity) introductionItemBaseEntity;
            String imgUrl = entity.getImgUrl();
            // The width starts as the full screen width; on pad-adapted screens the suggested
            // width replaces it.
            float screenWidth = XesScreenUtils.getScreenWidth();
            //平板适配时使用建议可显示的宽度
            try {
                // The cast needs mContext to be an Activity. If the cast or the pad check throws,
                // the exception is ignored and the full screen width is kept.
                Activity activity = (Activity) mContext;
                boolean isSupportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity);
                if (isSupportPad) {
                    screenWidth = XesScreenUtils.getSuggestWidth(mContext, true);
                }
            } catch (Exception e) {

            }

            //减去左右各16dp间距
            float imageWidth = screenWidth - XesDensityUtils.dp2px(16 + 16);
            // The server sizes are used only for their ratio. A width of 0 or less falls back to
            // the display width, giving ratio 1, and a height of 0 or less falls back to 100dp.
            float width = entity.getImgWidth();
            float height = entity.getImgHeight();

            if (width <= 0) {
                width = imageWidth;
            }

            if (height <= 0) {
                height = XesDensityUtils.dp2px(100);
            }

            //假设宽度自适应，计算底部缩放比
            float ratio = imageWidth / width;

            //高度自适应后的高度
            float adaptionHeight = height * ratio;

            // Example: on a 1080px screen where 32dp is 96px, imageWidth is 984. A 750x300 image
            // then gives ratio 1.312 and height 393.6, which is cut to 393px. Existing layout
            // params are reused so their other properties are kept; new plain params are created
            // only when the view has none.
            ViewGroup.LayoutParams adaptionLayoutParams = ivOperatingTools.getLayoutParams();
            if (adaptionLayoutParams == null) {
                adaptionLayoutParams = new ViewGroup.LayoutParams((int) imageWidth, (int) adaptionHeight);
            } else {
                adaptionLayoutParams.height = (int) adaptionHeight;
                adaptionLayoutParams.width = (int) imageWidth;
            }

            ivOperatingTools.setLayoutParams(adaptionLayoutParams);
            ImageLoader.with(mContext).error(R.drawable.shape_mall_home_img_bg).placeHolder(R.drawable.shape_mall_home_img_bg).load(imgUrl).into(ivOperatingTools);

            // The URL is read once per bind and captured by the listener; with an empty URL a tap
            // only records the click.
            final String jumpUrl = introductionItemBaseEntity.getItemJumpUrl();
            ivOperatingTools.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        // This cast also needs mContext to be an Activity.
                        SchemeUtils.openScheme((Activity) mContext, jumpUrl);
                    }
                    buryInstructItemClick(introductionItemBaseEntity);
                }
            });

            //埋点曝光
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    @Override
    protected Map<String, Object> getExtraClickBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        // When there is no jump URL this returns null rather than an empty map.
        String jumpUrl = introductionItemBaseEntity.getItemJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            Map<String, Object> params = new HashMap<>();
            params.put("operpic_url", jumpUrl);
            return params;
        }
        return null;
    }
}
