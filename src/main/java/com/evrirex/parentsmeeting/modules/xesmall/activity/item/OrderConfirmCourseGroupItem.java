/*
 * Binds one group of courses on the order confirmation screen into a nested list. updateViews sets
 * the list's top margin from the group's position. When productType is 100, it also gives the list
 * a new CommonAdapter whose rows are CourseCardOrderItem views, with view types keyed by each
 * course's order type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class OrderConfirmCourseGroupItem implements AdapterItemInterface<OrderConfirmItemEntity> {
    private Context mContext;
    /**
     * Starts at 100 and nothing shown changes it, so the adapter branch in updateViews runs on
     * every bind.
     */
    private int productType = 100;
    private LinearLayoutForListView mCourseListView;

    public OrderConfirmCourseGroupItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_confirm_course_card_group;
    }

    @Override
    public void initViews(View rootView) {
        mCourseListView = (LinearLayoutForListView) rootView.findViewById(R.id.lv_item_order_confirm_course_list);
    }

    @Override
    public void updateViews(OrderConfirmItemEntity itemEntity, int position, Object objTag) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCourseListView.getLayoutParams();
        // The first group sits flush at the top and each later group gets an 8dp gap. The value is
        // written into the list's existing layout params object.
        if (position == 0) {
            marginLayoutParams.topMargin = 0;
        } else {
            marginLayoutParams.topMargin = XesDensityUtils.dp2px(8);
        }
        List<CourseMallEntity> courseMallEntities = itemEntity.getCourseMallEntities();
        CommonAdapter<CourseMallEntity> courseListAdapter;
        if (productType == 100) {
            courseListAdapter = new CommonAdapter<CourseMallEntity>(courseMallEntities, 2) {
                @Override
                public AdapterItemInterface<CourseMallEntity> getItemView(Object type) {
                    // Casts the constructor's Context, so this item must be built with an Activity
                    // or creating a row throws ClassCastException.
                    return new CourseCardOrderItem((Activity) mContext);
                }

                @Override
                public Object getItemViewType(CourseMallEntity entity) {
                    // Every order type yields the same item class; the type only separates the
                    // adapter's view types.
                    return entity.getOrderType();
                }
            };
            mCourseListView.setAdapter(courseListAdapter);
        }
    }

    @Override
    public void bindListener() {

    }

}
