/*
 * Binds one renewing-course card on the home page. onViewCreated looks up the card's views once,
 * and onBindData fills them from the item's ItemMsg on every bind. Each optional view is shown or
 * hidden again on every bind, so a reused card never keeps the previous item's state. Two images
 * load through ImageLoader: the teacher avatar and an optional corner mark. Each load reports
 * remote results with a data length of 400000 or more through UmsAgentManager. Clicks pass the
 * item's jump message to TemplateUtil.jumpScheme, which needs the controller's context to be an
 * Activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.renewingcourser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;
import com.evrirex.parentsmeeting.widget.SingleLineFlowLayout;

/**
 * 家长中心首页卡片item
 *
 */
public class RenewingCourseCardController extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<RenewingCourseSectionEntity.ItemMsg>> {

    private ImageView iconIV = null;
    private ImageView cornermarkIV = null ;
    /**
     * Flow layout that is filled with the teacher tag data rather than plain text.
     */
    private SingleLineFlowLayout subTitleTV = null;
    private TextView titleTV = null;
    private TextView priceTV = null;
    /**
     * Shows the original price with a strike-through, and only when the item has one.
     */
    private TextView originPriceTV = null ;
    private TextView actionTV = null ;
    private TextView teacherTV = null;

    // 所有的头像框背景图资源
    private static final int[] AVATAR_BG = {
            R.drawable.shape_corners_8dp_f1e7e7,
            R.drawable.shape_corners_8dp_d9e1ea,
            R.drawable.shape_corners_8dp_e9dfd8
    } ;

    public RenewingCourseCardController(Context context) {
        super(context);
    }

    @Override
    public int getCardLayout() {
        return R.layout.content_template_card_special_renewing;
    }

    @Override
    public void onViewCreated(View itemView) {
        iconIV = itemView.findViewById(R.id.iv_icon);
        cornermarkIV = itemView.findViewById( R.id.iv_cornermark) ;
        titleTV = itemView.findViewById(R.id.tv_title);
        subTitleTV =itemView.findViewById(R.id.tv_sub_title);
        priceTV = itemView.findViewById(R.id.tv_price) ;
        originPriceTV = itemView.findViewById(R.id.tv_origin_price) ;
        actionTV = itemView.findViewById(R.id.tv_action_text) ;
        teacherTV = itemView.findViewById(R.id.tv_teacher);
    }

    @Override
    public void onBindData(BaseItemListTemplateEntity.ItemListBean<RenewingCourseSectionEntity.ItemMsg> itemEntity, int position) {
        super.onBindData(itemEntity, position);
        RenewingCourseSectionEntity.ItemMsg itemMsg = itemEntity.getItemMsg() ;

        // The background rotates through the three AVATAR_BG shapes by card position. For example,
        // position 4 gives 4 % 3 = 1, which is the second shape.
        iconIV.setBackgroundResource( AVATAR_BG[ position % AVATAR_BG.length ] );
        // The avatar is center-cropped with corner radius 8, and the same 8dp shape serves as both
        // placeholder and error image.
        ImageLoader.with(mContext)
                .load(itemMsg.getTeacherAvatar())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(8)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                .error(R.drawable.shape_corners_8dp_dcdee2)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // Only network loads count, so images served from a cache never trigger
                        // the large-image log however long their data is.
                        if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                            if (itemMsg != null) {
                                UmsAgentManager.bigImgWarningLog("home_big_img", itemMsg.getTeacherAvatar(), dataLength, mContext);
                            }
                        }
                    }
                })
                .into(iconIV);
        titleTV.setText(itemMsg.getTitle());
        // The teacher tags go straight to the flow layout, which lays them out itself.
        subTitleTV.setData(itemMsg.getTeacherTag());

        // A null or empty name hides the teacher line. The else branch sets visibility back to
        // VISIBLE because a reused card may have hidden it before.
        if (TextUtils.isEmpty(itemMsg.getTeacherName())) {
            teacherTV.setVisibility(View.GONE);
        } else {
            teacherTV.setText(itemMsg.getTeacherName());
            teacherTV.setVisibility(View.VISIBLE);
        }

        //原价
        if (!TextUtils.isEmpty(itemMsg.getOriPrice())) {
            originPriceTV.setVisibility(View.VISIBLE);
            originPriceTV.setText(itemMsg.getOriPrice());
        } else {
            originPriceTV.setVisibility(View.GONE);
        }
        // setFlags replaces every paint flag with strike-through plus anti-alias. It runs on every
        // bind, even while the view is hidden.
        originPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 到手价
        String salePrice = itemMsg.getSalePrice() ;
        // PriceUtil formats prefix, sale price and suffix into the price view.
        PriceUtil.setPrice(priceTV, itemMsg.getPricePrefix(), salePrice, itemMsg.getPriceSuffix()) ;

        // 操作文案
        if (TextUtils.isEmpty(itemMsg.getActionText())) {
            // An empty or null action text falls back to a fixed label, so the button never shows
            // blank.
            actionTV.setText("去报名");
        } else {
            actionTV.setText(itemMsg.getActionText());
        }
        // The corner mark loads only when its URL is non-empty. It is rounded only at the top-left
        // with radius 8 and has no placeholder.
        if (!TextUtils.isEmpty(itemMsg.getCornerMark())) {
            cornermarkIV.setVisibility( View.VISIBLE ) ;
            ImageLoader.with( mContext ).load( itemMsg.getCornerMark() )
                    .rectRoundCorner(8 , RoundedCornersTransformation.CornerType.TOP_LEFT)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .setDataLengthListener(new DataLengthListener() {
                        @Override
                        public void onGetDataLength(int dataLength, DataSource dataSource) {
                            if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                                if (itemMsg != null) {
                                    UmsAgentManager.bigImgWarningLog("home_big_img", itemMsg.getCornerMark(), dataLength, mContext);
                                }
                            }
                        }
                    }).into( cornermarkIV ) ;
        } else {
            cornermarkIV.setVisibility( View.GONE ) ;
        }
    }

    /**
     * Overload that ignores a null jump message, so no navigation happens then.
     */
    public void onItemClick( JumpMsgBean jumpMsg) {
        if (jumpMsg != null) {
            TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
        }
    }

    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<RenewingCourseSectionEntity.ItemMsg> t) {
        // Navigates with the item's own jump message. The cast requires the controller's context
        // to be an Activity.
        TemplateUtil.jumpScheme((Activity) mContext, t.getJumpMsg());
    }
}
