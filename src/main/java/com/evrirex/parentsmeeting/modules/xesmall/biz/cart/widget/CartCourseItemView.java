/*
 * Standalone course card that reuses CartCourseItem's layout and binding inside a FrameLayout.
 * setCartCourseEntity redraws the card and remembers the entity. A click then opens the course
 * detail page for that entity and sends one click event, chosen by pageType or, for other page
 * types, by the entity's promotion type. The two price methods only delegate to the item.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item.CartCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;

import java.util.HashMap;
import java.util.Map;

public class CartCourseItemView extends FrameLayout {

    private CartCourseItem mCartCourseItem;
    private CartCourseEntity mCartCourseEntity;

    public CartCourseItemView(Context context) {
        super(context);
        init();
    }

    public CartCourseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CartCourseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors share this path. It inflates the item's layout straight into this
     * view and lets the item find its child views and bind its own listeners. Only after that is
     * the card-level click handler set.
     */
    private void init() {
        mCartCourseItem = new CartCourseItem(getContext());
        View rootView = LayoutInflater.from(getContext()).inflate(mCartCourseItem.getLayoutResId(), this, true);
        mCartCourseItem.initViews(rootView);
        mCartCourseItem.bindListener();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any entity has been set is ignored.
                if (mCartCourseEntity == null) {
                    return;
                }
                CourseDetailMallActivity.intentTo(getContext(), String.valueOf(mCartCourseEntity.getProductId()), "",String.valueOf(mCartCourseEntity.getClassId()), null);
                // pageType 4 and 3 each send their own event. Any other value, including the
                // default 0, falls through to the promotion-type switch.
                if(pageType == 4){
                    BuryUtil.click(R.string.click_02_94_004,String.valueOf(mCartCourseEntity.getProductId()));
                }else if(pageType == 3){
                    Map<String, String> map = new HashMap<>();
                    map.put("course_id", String.valueOf(mCartCourseEntity.getProductId()));
                    BuryUtil.click4("click_02_98_001", map);
                }else {
                    // click statistics by promotion type
                    switch (mCartCourseEntity.getProductPromotionType()) {
                        // Only promotion types 21, 25 and 3 send an event; any other type opens
                        // the detail page without tracking.
                        case 21:
                            XrsBury.clickBury( getContext().getResources().getString(R.string.xesmall_click_02_32_003), String.valueOf(mCartCourseEntity.getProductId()));
                            break;
                        case 25:
                            XrsBury.clickBury( getContext().getResources().getString(R.string.xesmall_click_02_34_003), String.valueOf(mCartCourseEntity.getProductId()));
                            break;
                        case 3:
                            XrsBury.clickBury( getContext().getResources().getString(R.string.xesmall_click_02_33_003), String.valueOf(mCartCourseEntity.getProductId()));
                            break;
                    }
                }

            }
        });
    }
    /**
     * Read when the card is clicked, so it can be changed at any time after construction.
     */
    public int pageType;
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setCartCourseEntity(CartCourseEntity cartCourseEntity) {
        if (mCartCourseItem != null) {
            // The entity is stored only when the item exists, so a click refers to the last entity
            // that was actually displayed.
            mCartCourseItem.updateViews(cartCourseEntity, 0, null);
            this.mCartCourseEntity = cartCourseEntity;
        }
    }

    public void showOriginPrice(CartCourseEntity cartCourseEntity) {
        if (mCartCourseItem != null) mCartCourseItem.showOriginPrice(cartCourseEntity);
    }

    public void showCurrentPrice(CartCourseEntity cartCourseEntity) {
        if (mCartCourseItem != null) mCartCourseItem.showCoursePrice(cartCourseEntity);
    }

}
