/*
 * Binds one home-feed card in a large-image layout from a NormalItemList: title, first cover
 * image, author name, a play icon and a click target. The shared FACTORY creates instances for the
 * template system. getLayoutID supplies the layout, and onViewCreated looks up the two views this
 * class owns. onBindData fills those views together with ones inherited from BaseCardController,
 * such as tvTitle, ivImg and clContent. onViewAttachedToWindow reports an exposure event when the
 * card comes on screen, and the click listener reports a click event after each jump.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.big;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

/**
 * 首页：大图 3：2 类型内容卡片
 */
@Deprecated
public class ContentColumnBigController extends BaseCardController<NormalItemList> {
    /**
     * Factory handed to the template system; it ignores the lifecycle owner and builds each new
     * controller from the context alone.
     */
    public static TemplateController.Factory<ContentColumnBigController> FACTORY = new TemplateController.Factory<ContentColumnBigController>() {
        @Override
        public ContentColumnBigController get(Context context, LifecycleOwner lifecycle) {
            return new ContentColumnBigController(context);
        }
    };

    public ContentColumnBigController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_content_col_big;
    }

    /**
     * Looked up once in onViewCreated and reused on every bind, so onBindData relies on
     * onViewCreated having run first.
     */
    TextView   tvAuthorName;
    ImageView  ivPlay;

    @Override
    public void onViewCreated(View view) {
        tvAuthorName = view.findViewById(R.id.tv_author_name);
        ivPlay = view.findViewById(R.id.iv_play);
    }

    @Override
    public void onBindData(View view, final NormalItemList listBean, int position) {
        // The base class binds first; when itemMsg is null the method returns here without
        // touching this card's own views or its click listener.
        super.onBindData(view, listBean, position);
        NormalEntity itemMsg = listBean.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        boolean inColumns = NormalItemListUtils.isInColumns(listBean);
        super.initBackground(inColumns, itemMsg.getLocation(), 2);
        NormalEntity.ContentMsg contentMsg = itemMsg.getContentMsg();
        if (contentMsg != null) {
            tvTitle.setText(contentMsg.getTitle());
            if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
                // Only the first image of the list is loaded, center-cropped with all four corners
                // rounded by the home_corner_8 integer resource; the same rounded shape serves as
                // both placeholder and error drawable.
                ImageLoader.with(mContext)
                        .load(contentMsg.getImageList()[0])
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .rectRoundCorner(
                                ivImg.getResources().getInteger(R.integer.home_corner_8),
                                RoundedCornersTransformation.CornerType.ALL
                        )
                        .placeHolder(R.drawable.shape_corners_8dp_33878e9a)
                        .error(R.drawable.shape_corners_8dp_33878e9a)
                        .setDataLengthListener(new DataLengthListener() {
                            @Override
                            public void onGetDataLength(int dataLength, DataSource dataSource) {
                                // Warns only for remote loads whose reported data length is at
                                // least 40 * 10000 = 400,000. For example, a remote image of
                                // length 450,000 is logged, while the same image served from a
                                // non-remote source, or a remote one of length 399,999, is not.
                                if (dataSource == DataSource.REMOTE && dataLength >= 40 * 10000) {
                                    UmsAgentManager.bigImgWarningLog("home_big_img",
                                            contentMsg.getImageList()[0],
                                            dataLength, mContext);
                                }
                            }
                        })
                        .into(ivImg);
            }
        }
        // With no author info the name view is not updated and keeps whatever text it already had.
        if (itemMsg.getAuthorMsg() != null) {
            tvAuthorName.setText(itemMsg.getAuthorMsg().getCreatorName());
        }

        //处理播放按钮是否展示(内容类型展示，文章不展示)
        if (TextUtils.equals(itemMsg.getBusinessType(), "2")) {
            // INVISIBLE rather than GONE keeps the icon's space reserved, so the surrounding
            // layout is the same whichever branch runs.
            ivPlay.setVisibility(View.INVISIBLE);
        } else {
            ivPlay.setVisibility(View.VISIBLE);
        }
        // Captured as final for the listener; with a null jump message the card still takes taps,
        // but they neither navigate nor report a click.
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // The cast requires mContext to be an Activity; any other context type throws
                    // ClassCastException when the card is tapped.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(listBean);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList listBean, int position, int pageStatus) {
        super.onViewAttachedToWindow(listBean, position, pageStatus);
        if (listBean == null) {
            return;
        }
        // Exposure is reported for any page status other than 3; a null item reports nothing.
        if (pageStatus != 3) {
            HomeListBuryHelper.showCard(listBean);
        }
    }
}
