/*
 * Binds a cart promotion list where each row is a course card, and two marker rows can be
 * appended: a "no more data" footer and an empty-page placeholder. Each row type has its own
 * delegate, chosen by comparing the item by reference with the two static marker entities. The
 * course delegate works out the add-to-cart button state from the entity's status and promotion
 * type, and shows a diagnosis link when an exam URL is present. Clicks are reported through the
 * listener fields set by the host. Tapping the diagnosis link also opens the browser module and
 * sends tracking events chosen by the page type and the promotion type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartCourseItemView;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionCourseListAdapter extends RCommonAdapter<CartCourseEntity> {
    /**
     * Marker entities shared by every adapter instance. The delegates tell them apart only by
     * reference, so the cart ids set below are not what selects a row.
     */
    private static CartCourseEntity NO_MORE = new CartCourseEntity();
    private static CartCourseEntity EMPTY_PAGE = new CartCourseEntity();

    static {
        NO_MORE.setCartId("1");
        EMPTY_PAGE.setCartId("2");
    }

    /**
     * The host's page type. It is passed to every card view, and a value of 3 changes which
     * tracking event a diagnosis click sends.
     */
    private int pageType;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    private OnItemCheckListener mOnItemCheckListener;
    private List<CartCourseEntity> mCheckList;
    private OnAddCartListener onAddCartListener;
    private OnExamClikListener onExamClikListener;

    public OnAddCartListener getOnAddCartListener() {
        return onAddCartListener;
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    public void setOnExamClikListener(OnExamClikListener onExamClikListener) {
        this.onExamClikListener = onExamClikListener;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        mOnItemCheckListener = onItemCheckListener;
    }

    public void updateCheckList(List<CartCourseEntity> checkList) {
        this.mCheckList = checkList;
    }

    /**
     * Registers three delegates. Their isShowView checks are mutually exclusive, so each item
     * matches exactly one of them.
     */
    public PromotionCourseListAdapter(Context context, List<CartCourseEntity> dataList) {
        super(context, dataList);
        addItemViewDelegate(new PromotionCourseItemViewDelegate());
        addItemViewDelegate(new NoMoreDataItemViewDelegate());
        addItemViewDelegate(new EmptyPageItemViewDelegate());
    }

    /**
     * A row counts as a course only if its product id is positive. Marker rows are skipped as long
     * as they carry no positive id. An empty or null list gives false.
     */
    public boolean hasCourse() {
        List<CartCourseEntity> datas = getDatas();
        if (XesEmptyUtils.isEmpty(datas)) {
            return false;
        } else {
            for (CartCourseEntity entity : datas) {
                if (entity.getProductId() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private class NoMoreDataItemViewDelegate implements RItemViewInterface<CartCourseEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_mall_no_more_data_view;
        }

        @Override
        public boolean isShowView(CartCourseEntity item, int position) {
            return NO_MORE == item;
        }

        @Override
        public void initView(final ViewHolder holder, int position) {

        }

        @Override
        public void convert(final ViewHolder holder, CartCourseEntity entity, int position) {

        }
    }

    /**
     * Removes both markers, then appends NO_MORE at the end so the footer follows the loaded
     * courses and takes the place of an empty-page row. Nothing happens while the data list is
     * null.
     */
    public void showNoMoreView() {
        List<CartCourseEntity> datas = getDatas();
        if (datas != null) {
            datas.remove(NO_MORE);
            datas.remove(EMPTY_PAGE);
            datas.add(NO_MORE);
            notifyDataSetChanged();
        }
    }

    public void hideNoMoreView() {
        List<CartCourseEntity> datas = getDatas();
        if (datas != null) {
            datas.remove(NO_MORE);
            notifyDataSetChanged();
        }
    }

    /**
     * Mirror of showNoMoreView: the empty-page marker is appended last and the footer is removed.
     */
    public void showEmptyView() {
        List<CartCourseEntity> datas = getDatas();
        if (datas != null) {
            datas.remove(EMPTY_PAGE);
            datas.remove(NO_MORE);
            datas.add(EMPTY_PAGE);
            notifyDataSetChanged();
        }
    }

    public void hideEmptyView() {
        List<CartCourseEntity> datas = getDatas();
        if (datas != null) {
            datas.remove(EMPTY_PAGE);
            notifyDataSetChanged();
        }
    }

    private class EmptyPageItemViewDelegate implements RItemViewInterface<CartCourseEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.layout_error_refresh_img_tip_button;
        }

        @Override
        public boolean isShowView(CartCourseEntity item, int position) {
            return EMPTY_PAGE == item;
        }

        @Override
        public void initView(final ViewHolder holder, int position) {

        }

        @Override
        public void convert(final ViewHolder holder, CartCourseEntity entity, int position) {
            // The placeholder hides the refresh button and shows a fixed "no courses" tip over the
            // empty-request image.
            holder.setVisible(R.id.btn_error_refresh, false);
            holder.setText(R.id.tv_error_center_refresh_tip, "暂时没有课程哦～");
            holder.setBackgroundRes(R.id.iv_error_center_refresh, R.drawable.bg_web_request_empty);
        }
    }

    public interface OnItemCheckListener {
        void onCheckListener(boolean isCheck, int productId);
    }

    public interface OnAddCartListener {
        void onAddCart(int position, CartCourseEntity entity);
    }

    public interface OnExamClikListener {
        void onExamClick(int pager);
    }

    private class PromotionCourseItemViewDelegate implements RItemViewInterface<CartCourseEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_cart_promotion_list_course;
        }

        @Override
        public boolean isShowView(CartCourseEntity item, int position) {
            // Every item that is not one of the two marker instances is treated as a course card.
            return (NO_MORE != item) && (EMPTY_PAGE != item);
        }

        @Override
        public void initView(final ViewHolder holder, int position) {
        }

        @Override
        public void convert(final ViewHolder holder, final CartCourseEntity cartCourseEntity, final int position) {
            ((CartCourseItemView) holder.getView(R.id.layout_cart_item_course)).setPageType(pageType);
            ((CartCourseItemView) holder.getView(R.id.layout_cart_item_course)).setCartCourseEntity(cartCourseEntity);
            // Two status groups drive the button: status 8 counts as already added, while 2, 3, 7
            // and 10 require the exam first. Any other status depends only on isAddCart.
            int status = cartCourseEntity.getStatus();
            boolean isAddCart = cartCourseEntity.isAddCart();
            Context context = holder.getConvertView().getContext();
            boolean isAddedCart = false;
            if (status == 8) {
                isAddedCart = true;
            }
            // For an added course, the card's status label is hidden in addition to the button
            // changes below.
            if (isAddedCart) {
                holder.setVisible(R.id.tv_course_card_status, false);
            }
            boolean isTakeExam = false;
            if (status == 2 || status == 3 || status == 7 || status == 10) {
                isTakeExam = true;
            }
            int productPromotionType = cartCourseEntity.getProductPromotionType();

            // The exam block is always hidden here. Only the sub-exam row below is toggled.
            holder.setVisible(R.id.ll_course_card_exam, false);
            // The button row is hidden only when the entity is not addable, not added and not
            // exam-gated. For example, status 3 with isAddCart false still shows the row, with a
            // disabled grey button.
            if (!isAddCart && !isAddedCart && !isTakeExam) {
                holder.setVisible(R.id.ll_course_card_sub_exam, false);
            } else {
                handleExam(holder, cartCourseEntity, context);
                TextView tvAdd = (TextView) holder.getView(R.id.tv_course_card_add_cart);
                // The label comes from the promotion type. Type 25 uses the exchange-purchase
                // wording and every other type the cart wording. An added course shows the
                // past-tense form.
                tvAdd.setText(isAddedCart ? getAddedCartText(productPromotionType) : getCartText(productPromotionType));
                // The button is enabled, red and white-text only when the course is neither added
                // nor exam-gated. Otherwise it is disabled with a grey background and text.
                tvAdd.setEnabled(!isAddedCart && !isTakeExam);
                tvAdd.setBackgroundResource(!isAddedCart && !isTakeExam ? R.drawable.shape_rc_eb002a_30dp : R.drawable.shape_rc_1a878e9a_30dp);
                tvAdd.setTextColor(ContextCompat.getColor(context, !isAddedCart && !isTakeExam ? R.color.COLOR_FFFFFF : R.color.COLOR_66878E9A));
                // The listener reads the field at click time, so a listener set after binding
                // still receives the click. A null listener ignores it.
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddCartListener != null) {
                            onAddCartListener.onAddCart(position, cartCourseEntity);
                        }
                    }
                });
                holder.setVisible(R.id.ll_course_card_sub_exam, true);
            }
        }

        private void handleExam(final ViewHolder holder, CartCourseEntity cartCourseEntity, final Context context) {
            TextView tvExam = (TextView) holder.getView(R.id.tv_course_card_sub_exam);
            final String examUrl = cartCourseEntity.getExamUrl();
            // An empty or null exam URL hides the link entirely and attaches no click handler.
            if (TextUtils.isEmpty(examUrl)) {
                tvExam.setVisibility(View.GONE);
            } else {
                tvExam.setVisibility(View.VISIBLE);
                String statusText = cartCourseEntity.getStatusText();
                // A missing status text falls back to a fixed "diagnose before enrolling" prompt.
                tvExam.setText(TextUtils.isEmpty(statusText) ? "需诊断后报名,去诊断" : statusText);
                // An exam URL equal to "1" shows plain dark text with no arrow, and the click
                // handler below returns early for it.
                if ("1".equals(examUrl)) {
                    tvExam.setTextColor(Color.parseColor("#ff212831"));
                    tvExam.setCompoundDrawables(null, null, null, null);
                } else {
                    tvExam.setTextColor(Color.parseColor("#BE8243"));
                    // setCompoundDrawables needs explicit bounds, so they are set to the
                    // drawable's minimum size before it is attached as the right-hand arrow.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.xesmall_order_address_arrow_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvExam.setCompoundDrawables(null, null, drawable, null);
                }
                // The entity is stored as the view tag, and the click handler reads it back from
                // the tag rather than from the value captured at bind time.
                holder.getView(R.id.tv_course_card_sub_exam).setTag(cartCourseEntity);
                holder.getView(R.id.tv_course_card_sub_exam).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CartCourseEntity entity = (CartCourseEntity) v.getTag();
                        if (entity == null) {
                            return;
                        }
                        String examUrl = entity.getExamUrl();
                        if (!TextUtils.isEmpty(examUrl)) {
                            if ("1".equals(examUrl)) {
                                return;
                            }
                            // The view's context is cast to Activity, so the list must be inflated
                            // with an Activity context or this cast throws.
                            Activity activity = (Activity) v.getContext();
                            if (activity == null) {
                                return;
                            }
                            // The host is told the entity's pager before the browser opens.
                            if (onExamClikListener != null) {
                                onExamClikListener.onExamClick(entity.getPager());
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("url", examUrl);
                            bundle.putBoolean("isToken", true);
                            // Opens the browser module for a result with request code 10012,
                            // passing the exam URL and asking it to attach the token.
                            EvriRexRouter.startModuleForResult(activity, "/module/Browser", 10012, bundle);
                            entity.getChildPromotionInfoEntities();
                            // Page type 3 sends a single event carrying the course id. Other pages
                            // pick an event by promotion type 3, 21 or 25, and any other type
                            // sends nothing.
                            if (PromotionCourseListAdapter.this.pageType == 3) {
                                Map<String, String> map = new HashMap<>();
                                map.put("course_id", String.valueOf(entity.getProductId()));
                                BuryUtil.click4("click_02_98_003", map);
                            } else {
                                int productPromotionType = entity.getProductPromotionType();
                                if (productPromotionType == 3) {
                                    XrsBury.clickBury(activity.getResources().getString(R.string.click_02_37_004), String.valueOf(entity.getProductId()));
                                } else if (productPromotionType == 21) {
                                    XrsBury.clickBury(activity.getResources().getString(R.string.click_02_32_005), String.valueOf(entity.getProductId()));
                                } else if (productPromotionType == 25) {
                                    XrsBury.clickBury(activity.getResources().getString(R.string.click_02_34_005), String.valueOf(entity.getProductId()));
                                }
                            }
                        }
                    }
                });
            }
        }

        public String getAddedCartText(int promotionType) {
            if (promotionType == 25) {
                return "已选择换购";
            } else {
                return "已加入购物车";
            }
        }

        public String getCartText(int promotionType) {
            if (promotionType == 25) {
                return "换购此课程";
            } else {
                return "加入购物车";
            }
        }
    }
}
