/*
 * Wraps one cart course row in a FrameLayout. A CartCourseItem supplies the layout, view binding
 * and listeners, and every constructor routes through init. setCartCourseEntity fills the row and
 * remembers the entity. Clicking the row opens the course detail page for the remembered product
 * and class. For three promotion types it also logs a click event with the product ID.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.item.CartCourseItem;

/**
 * desc: 购物车列表中的单个课程view
 */

public class CartCourseItemView extends FrameLayout {

    /**
     * Owns the row's layout and views; it is created once in init and is reused for every entity
     * shown.
     */
    private CartCourseItem mCartCourseItem;

    /**
     * 对应课程数据
     */
    private CartCourseEntity mCartCourseEntity;

    public CartCourseItemView(Context context) {
        super(context);
        init();
    }

    public CartCourseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CartCourseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the item's layout directly into this view (attach = true), then binds its views and
     * listeners before the row listener is added.
     */
    private void init() {
        mCartCourseItem = new CartCourseItem(getContext());
        View root = LayoutInflater.from(getContext()).inflate(mCartCourseItem.getLayoutResId(), this, true);
        mCartCourseItem.initViews(root);
        mCartCourseItem.bindListener();

        //item跳转详情页
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Until setCartCourseEntity has run, a click only records the tracking event and
                // opens nothing.
                if (mCartCourseEntity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The product and class IDs are converted to strings by concatenating them with
                // "". The second argument is "" and the last is null.
                CourseDetailMallActivity.intentTo(getContext(), mCartCourseEntity.getProductId() + "", "", mCartCourseEntity.getClassId() + "", null);
                int productPromotionType = mCartCourseEntity.getProductPromotionType();
                // Promotion types 3, 21 and 25 each log their own click event with the product ID.
                // Any other type logs only the automatic tracking event.
                switch (productPromotionType) {
                    case 3:
                        XrsBury.clickBury(getContext().getResources().getString(R.string.xesmall_click_02_33_003), String.valueOf(mCartCourseEntity.getProductId()));
                        break;
                    case 21:
                        XrsBury.clickBury(getContext().getResources().getString(R.string.xesmall_click_02_32_003), String.valueOf(mCartCourseEntity.getProductId()));
                        break;
                    case 25:
                        XrsBury.clickBury(getContext().getResources().getString(R.string.xesmall_click_02_34_003), String.valueOf(mCartCourseEntity.getProductId()));
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 数据填充
     */
    public void setCartCourseEntity(CartCourseEntity cartCourseEntity) {
        // The entity is stored only after the item's views have been updated with it. A later
        // click then opens the course that the row currently shows.
        if (mCartCourseItem != null) {
            mCartCourseItem.updateViews(cartCourseEntity, 0, null);
            mCartCourseEntity = cartCourseEntity;
        }
    }
}
