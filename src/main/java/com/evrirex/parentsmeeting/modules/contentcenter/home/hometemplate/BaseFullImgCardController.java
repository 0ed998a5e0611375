/*
 * Concrete card showing one full-width image that opens the item's jump target when tapped. It
 * reuses BaseCardController's view setup, but turns off the unlike layer and always lays itself
 * out with spanCount 1. Binding loads the first image from the content, wires the tap to the
 * scheme jump and click tracking, and each attach records an exposure unless the page status is 3.
 * Its image loading replaces the base version with a single direct load rounded on all corners.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.pic.CourseTimetableController2;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

@Deprecated
public class BaseFullImgCardController<T extends NormalItemList> extends BaseCardController<NormalItemList> {

    /**
     * Every controller made by FACTORY is a CourseTimetableController2, a subclass of this class;
     * the context is passed on and the LifecycleOwner is ignored.
     */
    public static TemplateController.Factory<BaseFullImgCardController> FACTORY = new Factory<BaseFullImgCardController>() {
        @Override
        public BaseFullImgCardController get(Context context, LifecycleOwner lifecycle) {
            return new CourseTimetableController2(context);
        }
    };

    public BaseFullImgCardController(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View view) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_full_image_course;
    }

    @Override
    public boolean isSupportUnlike(NormalItemList normalItemList) {
        return false;
    }

    @Override
    public void onBindData(View view, final NormalItemList listBean, int position) {
        // The super call comes first so the base resets the long-click listener and the title
        // margin before the image and tap handling below.
        super.onBindData(view, listBean, position);
        NormalEntity itemMsg = listBean.getItemMsg();
        if (itemMsg == null) {
            // Without item data the bind stops here, before the background, image and click
            // listener are set.
            return;
        }
        boolean isInGroup = NormalItemListUtils.isInColumns(listBean);
        // spanCount is fixed at 1, so margins follow the location branches of initBackground. For
        // a standalone card at location 1 that means left 0, right 4dp, bottom 8dp.
        initBackground(isInGroup, itemMsg.getLocation(), 1);
        NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
        if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            // Only the first URL in the image list is shown; an empty or missing list leaves ivImg
            // as it was.
            String imageUrl = contentMsg.getImageList()[0];
            loadContentImg(ivImg, imageUrl);
        }
        final JumpMsgBean jumpMsgBean = listBean.getJumpMsg();
        // jumpMsgBean is captured at bind time, and a null one makes taps do nothing. The cast of
        // mContext to Activity requires the controller to have an Activity context.
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsgBean != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsgBean);
                    HomeListBuryHelper.clickCard(listBean);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList itemList, int position, int pageStatus) {
        super.onViewAttachedToWindow(itemList, position, pageStatus);
        if (itemList == null) {
            return;
        }
        // Exposure is recorded on every attach except when pageStatus is 3.
        if (pageStatus != 3) {
            HomeListBuryHelper.showCard(itemList);
        }
    }

    @Override
    protected void loadContentImg(ImageView imageView, final String url) {
        ImageLoader.with(mContext)
                .load(url)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(imageView.getResources().getInteger(R.integer.home_corner_8), RoundedCornersTransformation.CornerType.ALL)
                .placeHolder(R.drawable.shape_corners_full_e7e8eb)
                .error(R.drawable.shape_corners_full_e7e8eb)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // Same warning rule as the base: only network loads of at least 400000
                        // bytes are logged.
                        if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                            UmsAgentManager.bigImgWarningLog("home_big_img", url, dataLength, mContext);
                        }
                    }
                })
                .into(imageView);
    }
}
