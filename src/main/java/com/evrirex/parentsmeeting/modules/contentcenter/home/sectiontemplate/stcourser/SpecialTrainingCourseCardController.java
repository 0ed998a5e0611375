/*
 * Binds one special-training course card. onViewCreated finds the views, styles the title's tag
 * once and records the price view's starting text size. onBindData then fills the image, tagged
 * title, description, price, struck-through original price and action label from the ItemMsg.
 * isSubject, fixed at construction, switches the image to radius-12 rounding with matching
 * placeholders instead of 8. Clicks forward the item's jump message to TemplateUtil.jumpScheme,
 * with the context cast to Activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.stcourser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

/**
 * 家长中心首页卡片item
 *
 */
public class SpecialTrainingCourseCardController extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<SpecialTrainingCourseSectionEntity.ItemMsg>> {

    private ImageView iconIV = null;
    private TagTextView titleTV = null;
    private TextView subTitleTV = null;
    private TextView priceTV = null;
    private TextView actionTV = null ;
    private TextView salePriceTV = null ;
    /**
     * Price text size in px taken from the layout. Binds use it to restore the size after a free
     * item has changed it.
     */
    private float priceTextSizePx = 0f ;

    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean isSubject = false ;

    public SpecialTrainingCourseCardController(Context context) {
        super(context);
    }

    public SpecialTrainingCourseCardController(Context context, boolean isSubject) {
        super(context);
        this.isSubject = isSubject ;
    }

    @Override
    public int getCardLayout() {
        return R.layout.content_template_card_special_tranning;
    }

    @Override
    public void onViewCreated(View itemView) {
        iconIV = itemView.findViewById(R.id.iv_icon);
        titleTV = itemView.findViewById(R.id.tv_title);
        subTitleTV =itemView.findViewById(R.id.tv_sub_title);
        priceTV = itemView.findViewById(R.id.tv_price) ;
        // Captured before any bind so that it holds the layout's size, not a size set for a free
        // item.
        priceTextSizePx = priceTV.getTextSize() ;
        salePriceTV = itemView.findViewById(R.id.tv_break_price_origin) ;
        actionTV = itemView.findViewById(R.id.tv_action_text) ;
    float tagTextSize = itemView.getResources().getDimension(R.dimen.xes_dp_value_13);
        // The tag style is set once per view, since every bind shows the same kind of single tag.
        titleTV.setTagTextSizePX((int) itemView.getResources().getDimension(R.dimen.xes_dp_value_13));
        titleTV.setTagTextColor(mContext.getColor(R.color.COLOR_FFFFFF));
        titleTV.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_dcaf80);
        titleTV.setGravity(Gravity.NO_GRAVITY);
    }

    @Override
    public void onBindData(BaseItemListTemplateEntity.ItemListBean<SpecialTrainingCourseSectionEntity.ItemMsg> itemEntity, int position) {
        super.onBindData(itemEntity, position);
        SpecialTrainingCourseSectionEntity.ItemMsg itemMsg = itemEntity.getItemMsg() ;
        // A null message returns early, so a reused card keeps whatever the previous bind put into
        // its views.
        if (itemMsg == null) {
            return;
        }

        ImageLoader.with(mContext)
                .load(itemMsg.getMainImg())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(isSubject ? 12 : 8)
                .placeHolder(isSubject ? R.drawable.shape_corners_12dp_dcdee2 : R.drawable.shape_corners_8dp_dcdee2)
                .error(isSubject ? R.drawable.shape_corners_12dp_dcdee2 : R.drawable.shape_corners_8dp_dcdee2)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // A network load with a data length of at least 400000 is reported
                        // together with the main image URL.
                        if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                           UmsAgentManager.bigImgWarningLog("home_big_img", itemMsg.getMainImg(), dataLength, mContext);
                        }
                    }
                })
                .into(iconIV);
        // The subject is shown as a single tag in front of the title text.
        titleTV.setSingleTagAndContent(itemMsg.getSubject(), itemMsg.getTitle());
        subTitleTV.setText ( itemMsg.getDesc() ) ;
        // Exact string match on the free label. A null sale price falls through to the else branch
        // because equals is called on the literal.
        if ( "免费".equals( itemMsg.getSalePrice() ) ) {
            // setTextSize(float) uses sp units, so this sets 15sp. The else branch resets the size
            // in px because the view may be reused after showing a free item.
            priceTV.setTextSize( 15f );
            priceTV.setText( itemMsg.getSalePrice() );
        } else {
            priceTV.setTextSize( TypedValue.COMPLEX_UNIT_PX, priceTextSizePx );
            PriceUtil.setPrice(priceTV, itemMsg.getPricePrefix(), itemMsg.getSalePrice(), 1) ;
        }
        salePriceTV.setText ( itemMsg.getOriPrice() ) ;
        // setFlags replaces the paint's flags on every bind with strike-through plus anti-alias.
        salePriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        actionTV.setText ( itemMsg.getActionText() ) ;
    }

    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<SpecialTrainingCourseSectionEntity.ItemMsg> t) {
        // The cast requires the controller's context to be an Activity.
        TemplateUtil.jumpScheme((Activity) mContext,t.getJumpMsg());
    }
}
