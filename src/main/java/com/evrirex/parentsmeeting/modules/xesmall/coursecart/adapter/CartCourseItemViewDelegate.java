/*
 * Binds one course row of the cart list and turns taps on it into actions sent through the
 * adapter's action listener. The row type is fixed at construction; the shown checks use types 11
 * and 12. Each convert call refreshes the shared check mode and checked set from the adapter
 * before drawing margins, card background, connection lines and the checkbox. In mode 1 a row tap
 * toggles the row's checked state, except on type 12 rows; in other modes it opens the course
 * detail page. A long press requests deletion, and the exam button opens a browser module for a
 * result that the hosting activities forward to their fragment.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.CartConfig;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity.CourseCartListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.CheckCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.DeleteCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.widget.CartCourseItemView;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * 课程项
 */
public class CartCourseItemViewDelegate implements RItemViewInterface<CartItemUIEntity>, View.OnLongClickListener, View.OnClickListener {

    /**
     * Row type this delegate claims: isShowView matches on it, and it also picks the top margin
     * and decides whether the checkbox listener is attached.
     */
    private int itemType;
    private CartListBetterAdapter adapter;

    /**
     * Both fields are overwritten from the adapter on every convert call and shared by every row
     * this delegate binds, so click handlers read the values from the latest bind rather than from
     * the bind of the clicked row.
     */
    private int mCheckMode;
    private HashSet<CartCourseEntity> mCheckedList;

    public CartCourseItemViewDelegate(int itemType, CartListBetterAdapter adapter) {
        this.itemType = itemType;
        this.adapter = adapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_list_course;
    }

    @Override
    public boolean isShowView(CartItemUIEntity item, int position) {
        return item.getItemType() == this.itemType;
    }

    @Override
    public void convert(ViewHolder holder, final CartItemUIEntity cartItemUIEntity, int position) {
        mCheckMode = adapter.getMode();
        mCheckedList = adapter.getCheckedList(mCheckMode);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.getView(R.id.layout_cart_item_course).getLayoutParams();
        if (null != layoutParams) {
            // Type 11 rows get a 16dp top margin and every other type gets 30dp, converted to
            // pixels.
            if (this.itemType == 11) {
                layoutParams.topMargin = DensityUtil.dip2px(16);
            } else {
                layoutParams.topMargin = DensityUtil.dip2px(30);

            }
        }

        final CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();

        if (cartCourseEntity != null) {
            ((CartCourseItemView) holder.getView(R.id.layout_cart_item_course)).setCartCourseEntity(cartCourseEntity);
        }

        // Location picks the card background: 1 is top, 2 is center, 3 is bottom, and any other
        // value is a full standalone card.
        if (cartItemUIEntity.getItemLocation() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_top);
        } else if (cartItemUIEntity.getItemLocation() == 3) {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_bottom);
        } else if (cartItemUIEntity.getItemLocation() == 2) {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_center);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_full);
        }
        // 分割线
        if (cartItemUIEntity.isShowDividerLine()) {
            holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the line
            // shows.
            holder.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        }
        // 联系线
        if (cartItemUIEntity.isShowAboveLine()) {
            holder.getView(R.id.iv_course_connection_line_above).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_course_connection_line_above).setVisibility(View.INVISIBLE);
        }
        if (cartItemUIEntity.isShowBelowLine()) {
            holder.getView(R.id.iv_course_connection_line_below).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_course_connection_line_below).setVisibility(View.INVISIBLE);
        }

        showCheckBox(holder, cartItemUIEntity, cartCourseEntity);

        // The course is stored as the view tag because the shared onClick and onLongClick handlers
        // recover it from the view they receive.
        holder.getView(R.id.layout_cart_item_course).setTag(cartCourseEntity);
        holder.getView(R.id.layout_cart_item_course).setOnLongClickListener(this);
        holder.getView(R.id.layout_cart_item_course).setOnClickListener(this);


        holder.getView(R.id.tv_course_card_exam).setTag(cartCourseEntity);
        holder.getView(R.id.tv_course_card_exam).setOnClickListener(this);
    }

    /**
     * Builds an exposure-tracking payload with the course id and promotion ids as a JSON string;
     * it reports nothing for a null course.
     */
    private void buryShow(CartCourseEntity cartCourseEntity) {
        if (cartCourseEntity == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("course_id", String.valueOf(cartCourseEntity.getProductId()));
            String reduceId = cartCourseEntity.getReduceId();
            String unionId = cartCourseEntity.getUnionId();
            String repurchaseId = cartCourseEntity.getReduceId();
            object.put("reduce_id", reduceId);
            object.put("union_id", unionId);
            object.put("repurchase_id", repurchaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BuryUtil.show(R.string.xesmall_show_02_30_004, object.toString());
    }

    private void showCheckBox(ViewHolder holder, final CartItemUIEntity cartItemUIEntity, CartCourseEntity cartCourseEntity) {
        // canCheck: in mode 0 the row needs a non-null course, a passing parent check and
        // isAddCart3 true; in mode 1 every row can be checked; any other mode disables checking.
        boolean flag = false;
        if (mCheckMode == 0
                && cartCourseEntity != null) {
            if (parentCartId2CartEntity(cartCourseEntity) && cartCourseEntity.isAddCart3()) {
                flag = true;
            }
        } else if (mCheckMode == 1) {
            flag = true;
        }

        final boolean canCheck = flag;
        // 失效状态
        if (cartItemUIEntity.isExpire() && mCheckMode == 0) {
            // 复选框控制
            holder.getView(R.id.iv_course_cart_cb).setVisibility(View.INVISIBLE);

            // An expired row in mode 0 hides the checkbox and shows the expired label instead; in
            // mode 1, expired rows keep their checkbox.
            holder.getView(R.id.tv_cart_expire).setVisibility(View.VISIBLE);
        } else {
            // 复选框控制
            holder.getView(R.id.iv_course_cart_cb).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_cart_expire).setVisibility(View.INVISIBLE);
            // Non-checkable rows show the disabled icon. For checkable type 11 and 12 rows, the
            // icon follows membership in the checked set, and the checkbox tag records that state
            // for the click listener.
            if (!canCheck) {
                holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_disable);
            } else if ((cartItemUIEntity.getItemType() == 11)
                    || (cartItemUIEntity.getItemType() == 12)) {
                // 选中状态
                if (mCheckedList != null && mCheckedList.contains(cartCourseEntity)) {
                    holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_selected);
                    holder.setTag(R.id.iv_course_cart_cb, true);
                } else {
                    holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_normal);
                    holder.setTag(R.id.iv_course_cart_cb, false);
                }
            }
        }

        // Item 复选框点击事件
        if (itemType == 11 || itemType == 12) {
            // Registered again on every bind so that the listener captures this row's canCheck
            // value, row entity and course.
            holder.setOnClickListener(R.id.iv_course_cart_cb, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (canCheck
                            && ((cartItemUIEntity.getItemType() == 11)
                            || (cartItemUIEntity.getItemType() == 12))) {
                        // A tag of true sends a request to uncheck; false or a missing tag sends a
                        // request to check. The event carries the mode from the latest bind.
                        Boolean flag = ((Boolean) holder.getView(R.id.iv_course_cart_cb).getTag());
                        // Mode 0 also refuses expired rows, a second guard beside the hidden
                        // checkbox.
                        if (((mCheckMode == 0) && !cartItemUIEntity.isExpire())
                                || (mCheckMode == 1)) {
                            if (adapter.getOnActionListener() != null) {
                                adapter.getOnActionListener().onAction(new CheckCourseActionEvent(mCheckMode,
                                        (flag != null && flag) ? false : true,
                                        cartCourseEntity));
                            }
                        }

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 类型25的子课程：其父课程在列表中且未加入购物车时返回false
     */
    private boolean parentCartId2CartEntity(CartCourseEntity shoppingCartEntity) {
        // Only type 12 rows with promotion type 25 and a non-empty parent cart id are tested. For
        // example, a child with parent id "A" fails when the list holds a course with cart id "A"
        // whose isAddCart3 is false.
        if (shoppingCartEntity != null && shoppingCartEntity.getItemType() == 12) {
            int productType = shoppingCartEntity.getProductPromotionType();
            String parentCartId = shoppingCartEntity.getParentCartId();
            if (productType == 25 && (!TextUtils.isEmpty(parentCartId)) && adapter != null) {
                List<CartItemUIEntity> cartItemUIEntities = adapter.getDatas();
                // With no rows to scan there is no parent that could block the child, so the check
                // passes.
                if (cartItemUIEntities == null || cartItemUIEntities.size() == 0) {
                    return true;
                }
                for (int i = 0; i < cartItemUIEntities.size(); i++) {
                    CartItemUIEntity mainCartItemUIEntity = cartItemUIEntities.get(i);
                    if (mainCartItemUIEntity != null && mainCartItemUIEntity.getObject() instanceof CartCourseEntity) {
                        CartCourseEntity mainShoppingCart = (CartCourseEntity) mainCartItemUIEntity.getObject();
                        if (mainShoppingCart != null && parentCartId.equals(mainShoppingCart.getCartId())
                                && !mainShoppingCart.isAddCart3()) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    /**
     * Returns true to consume the press once a course is found, even when no listener is set;
     * without a course it returns false so the press is not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        CartCourseEntity cartCourseEntity = (CartCourseEntity) view.getTag();
        if (cartCourseEntity == null) {
            return false;
        }
        if (adapter.getOnActionListener() != null) {
            adapter.getOnActionListener().onAction(new DeleteCourseActionEvent(cartCourseEntity));
        }
        return true;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every exit path below calls trackViewOnClick exactly once.
        int viewId = view.getId();
        if (viewId == R.id.layout_cart_item_course) {
            // In mode 1 a row tap toggles selection as the checkbox does. It decides from
            // membership in the checked set rather than from the checkbox tag, and it skips the
            // canCheck and expiry checks; type 12 rows ignore the tap.
            if (mCheckMode == 1) {
                if (itemType == 12) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                CartCourseEntity cartCourseEntity = (CartCourseEntity) view.getTag();
                if (cartCourseEntity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                boolean checked = mCheckedList != null && mCheckedList.contains(cartCourseEntity);
                if (adapter.getOnActionListener() != null) {
                    adapter.getOnActionListener().onAction(new CheckCourseActionEvent(mCheckMode, !checked, cartCourseEntity));
                }
            } else {
                // Outside mode 1 the tap opens the course detail page with the product and class
                // ids, names the cart list as the source, and records a click event.
                CartCourseEntity cartCourseEntity = (CartCourseEntity) view.getTag();
                if (cartCourseEntity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                CourseDetailMallActivity.intentTo(view.getContext(), String.valueOf(cartCourseEntity.getProductId()), "",
                        String.valueOf(cartCourseEntity.getClassId()), CourseCartListActivity.class.getSimpleName());
                XrsBury.clickBury(view.getContext().getResources().getString(R.string.xesmall_click_02_35_005), "" + cartCourseEntity.getProductId());
            }
        } else if (viewId == R.id.tv_course_card_exam) {
            CartCourseEntity cartCourseEntity = (CartCourseEntity) view.getTag();
            if (cartCourseEntity == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            String examUrl = cartCourseEntity.getExamUrl();
            // Nothing opens for an empty url or for the literal "1".
            if ((TextUtils.isEmpty(examUrl)) || "1".equals(examUrl)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Activity activity = (Activity) view.getContext();
            if (activity == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", examUrl);
            bundle.putBoolean("isToken", true);
            // This request code lets CourseCartListActivity and CartPromotionSelectActivity route
            // the returned result to their fragment.
            EvriRexRouter.startModuleForResult(activity, "/module/Browser", CartConfig.REQUEST_CODE_EXAM_URL, bundle);
            XrsBury.clickBury(activity.getResources().getString(R.string.click_02_35_013), String.valueOf(cartCourseEntity.getProductId()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
