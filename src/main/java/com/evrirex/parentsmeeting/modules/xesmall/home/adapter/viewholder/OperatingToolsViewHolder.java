/*
 * Shows a single banner image from the first payload entry of a home-feed operation slot. The
 * image is sized to the screen width minus 32dp, and its height is scaled to keep the image's
 * aspect ratio. Binding hides the container first and shows it only when that entry has an image.
 * The click listener records the advert and source ids in the shared AdvertSourceUtils instance,
 * opens the entry's scheme, and then sends click events whose key depends on the slot template.
 * That tracking runs inside a try block after navigation.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.AttrEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ImageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.share.business.advert.AdvertSourceUtils;

import java.util.List;

/**
 * 运营物料位，图片
 *
 * @title 首页-运营物料位，图片
 */
public class OperatingToolsViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {
    private View llTools;
    private ImageView ivOperatingTools;

    public OperatingToolsViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        llTools = itemView.findViewById(R.id.ll_mall_operating_tools);
        ivOperatingTools = itemView.findViewById(R.id.iv_mall_operating_tools);
    }

    @Override
    public void onBindData(final int position, final OperationMatrixEntity dataEntity) {
        // View holders are reused, so the slot is hidden up front; every early return below leaves
        // it hidden.
        llTools.setVisibility(View.GONE);
        if (dataEntity == null) {
            return;
        }
        final List<OperationPayloadEntity> payload = dataEntity.getPayload();
        if (payload == null || payload.size() <= 0) {
            return;
        }
        // Only the first payload entry is used; any later entries are ignored.
        final OperationPayloadEntity metaEntity = payload.get(0);
        if (metaEntity == null) {
            return;
        }
        //活动banner
        ImageEntity avatar = metaEntity.getAvatar();
        if (avatar != null) {
            llTools.setVisibility(View.VISIBLE);
            // Height is imageHeight * (targetWidth / imageWidth). For example, with a 1048px
            // target and a 750x200 image, the ratio is about 1.397 and the height about 279px. A
            // missing width falls back to the target width (ratio 1), and a missing height falls
            // back to 100dp.
            float screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(mContext, 32);
            float imageWidth = avatar.getWidth();
            float imageHeight = avatar.getHeight();
            imageWidth = imageWidth <= 0 ? screenWidth : imageWidth;
            imageHeight = imageHeight <= 0 ? SizeUtils.Dp2Px(mContext, 100) : imageHeight;
            float ratio = (screenWidth / imageWidth);
            float value = imageHeight * ratio;
            // Existing layout params are reused so their other fields are kept; plain ones are
            // built only when the view has none.
            ViewGroup.LayoutParams layoutParams = ivOperatingTools.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams((int) screenWidth, (int) value);
            } else {
                layoutParams.height = (int) value;
                layoutParams.width = (int) screenWidth;
            }
            ivOperatingTools.setLayoutParams(layoutParams);

            // 加载图片
            ImageLoader.with(mContext)
                    .error(R.drawable.shape_mall_home_img_bg)
                    .placeHolder(R.drawable.shape_mall_home_img_bg)
                    .load(avatar.getImg())
                    .into(ivOperatingTools);

        }
        // The listener is attached even when there is no image, but the container is then hidden.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                // Local copy, because the login branch below may replace it with 1.
                int type = metaEntity.getType();
                final String herf = metaEntity.getHref();

                AttrEntity attrEntity = metaEntity.getAttrEntity();
                AdvertUmsEntity advertUmsEntity;
                // Stays null when the entry carries no advert info, so setAdvertid clears any id
                // left by an earlier click.
                String ad_id = null;
                if (attrEntity != null && attrEntity.getAdvertInfo() != null) {
                    advertUmsEntity = attrEntity.getAdvertInfo().getAdvertUmsEntity();
                    if (advertUmsEntity != null) {
                        ad_id = advertUmsEntity.getAd_id();
                    }
                }
                AdvertSourceUtils advertSourceUtils = AdvertSourceUtils.getInstance();
                advertSourceUtils.setAdvertid(ad_id);
                advertSourceUtils.setSourceid(herf);

                // Applies to template 8 with type -2. When logged out, a task that reopens the
                // href with type 1 is queued on LoginEnter's task list, and the scheme is still
                // opened now with -2. When logged in, the scheme opens directly with type 1.
                if (dataEntity.getTemplate() == 8 && type == -2) {
                    if (!AppBll.getInstance().isAlreadyLogin()) {
                        LoginEnter.getTaskList().add(new Runnable() {
                            @Override
                            public void run() {
                                //自定义注册登录逻辑
                                SchemeUtils.openSchemeForResult((Activity) mContext, v, 1, herf);
                            }
                        });
                    } else {
                        type = 1;
                    }
                }
                SchemeUtils.openSchemeForResult((Activity) mContext, v, type, herf);

                try {
                    // Template 9 reports a guide-based event with guide ids and the guide index.
                    // Every other template reports a position-based event with course id, template
                    // and recommendation mode.
                    if (dataEntity.getTemplate() == 9) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_26_001), gradeId, provinceId, HomeUmsDataUtils.getGuideEntityIds(guideEntities), subjectId, HomeUmsDataUtils.getGuideEntityIndex(guideEntities, guideEntity), "", avatar == null ? "" : avatar.getImg(), herf, HomeUmsDataUtils.getExtTag(metaEntity.getAttr()), metaEntity.getAttr());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_012), gradeId, provinceId, position, HomeUmsDataUtils.getCourseId(metaEntity.getAttr()), dataEntity.getTemplate(), HomeUmsDataUtils.getRecMode(metaEntity.getAttr()), "", avatar == null ? "" : avatar.getImg(), herf, HomeUmsDataUtils.getExtTag(metaEntity.getAttr()), metaEntity.getAttr(), HomeUmsDataUtils.getBusinessType(metaEntity.getAttr()));
                    }

                    // The advert click report is sent only when the attr entity carries advert
                    // info. Any exception from tracking goes to UmsAgentManager instead of the
                    // caller.
                    AttrEntity attrEntity1 = metaEntity.getAttrEntity();
                    if (attrEntity1 != null) {
                        AdvertEntity advertInfo = attrEntity1.getAdvertInfo();
                        if (advertInfo != null) {
                            AdvertUmsManager.umsAgentOperating(mContext, "click", advertInfo.getAdvertUmsEntity());
                        }
                    }
                } catch (Exception e) {
                    UmsAgentManager.umsAgentException(mContext, e);
                }
                // Runs outside the try block, so it is reached even when the tracking calls above
                // throw.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        ivOperatingTools.setOnClickListener(onClickListener);
    }
}
