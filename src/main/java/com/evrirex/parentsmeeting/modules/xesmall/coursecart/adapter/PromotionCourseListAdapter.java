/*
 * Lists the courses of a promotion, each with a check box and an exam entry, plus two placeholder
 * rows for "no more" and for an empty page. The placeholders are shared static CartCourseEntity
 * objects told apart by identity, so the course delegate skips them and each placeholder delegate
 * shows only its own. The show and hide methods add or remove them at the end of the data and
 * refresh. Check state is not kept here: the caller supplies the checked list through
 * updateCheckList and learns of taps through OnItemCheckListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.widget.CartCourseItemView;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class PromotionCourseListAdapter extends RCommonAdapter<CartCourseEntity> {
    /**
     * Holds the reference handed to updateCheckList rather than a copy; while it is null, every
     * valid course shows as unchecked.
     */
    private List<CartCourseEntity> mCheckList;

    /**
     * Static, so every adapter instance shares the same two placeholder objects.
     */
    private static CartCourseEntity NO_MORE = new CartCourseEntity();//没有更多了
    private static CartCourseEntity EMPTY_PAGE = new CartCourseEntity();//空页面

    static {
        NO_MORE.setCartId("1");
        EMPTY_PAGE.setCartId("2");
    }

    private OnItemCheckListener mOnItemCheckListener;
    private OnExamClikListener onExamClikListener;

    public interface OnItemCheckListener {
        void onCheckListener(boolean isCheck, int position);
    }

    public interface OnExamClikListener {
        void onExamClick(int pager);
    }

    public void setOnExamClikListener(OnExamClikListener onExamClikListener) {
        this.onExamClikListener = onExamClikListener;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        mOnItemCheckListener = onItemCheckListener;
    }

    public void updateCheckList(List<CartCourseEntity> list) {
        mCheckList = list;
    }

    public PromotionCourseListAdapter(Context context, List<CartCourseEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new PromotionCourseItemViewDelegate());
        addItemViewDelegate(new NoMoreDataItemViewDelegate());
        addItemViewDelegate(new EmptyPageItemViewDelegate());
    }

    private class PromotionCourseItemViewDelegate implements RItemViewInterface<CartCourseEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_cart_promotion_list_course;
        }

        @Override
        public boolean isShowView(CartCourseEntity cartCourseEntity, int position) {
            // Compares by identity, so only the two shared placeholder objects are excluded from
            // course binding.
            return cartCourseEntity != NO_MORE && cartCourseEntity != EMPTY_PAGE;
        }

        @Override
        public void convert(ViewHolder holder, final CartCourseEntity cartCourseEntity, final int position) {
            final CartCourseItemView courseItemView = (CartCourseItemView) holder.getView(R.id.layout_cart_item_course);
            courseItemView.setCartCourseEntity(cartCourseEntity);
            // The checked state is read from the caller's list at bind time and captured by the
            // click handler, which reports the opposite value. The adapter never changes
            // mCheckList itself. The listener must update the list and rebind the row, or a second
            // tap reports the same value again.
            final boolean checked = mCheckList != null && mCheckList.contains(cartCourseEntity);
            //可加入购物车的课程才能勾选
            boolean isValid = cartCourseEntity.isAddCart();
            // Courses that can't be added to the cart get the disabled icon and no click handler,
            // whatever the checked list holds.
            if (isValid) {
                if (checked) {
                    holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_selected);
                } else {
                    holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_normal);
                }
            } else {
                holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_disable);
            }

            if (isValid) {
                holder.setOnClickListener(R.id.iv_course_cart_cb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemCheckListener != null) {
                            mOnItemCheckListener.onCheckListener(!checked, position);
                        }
                    }
                });
            } else {
                holder.setOnClickListener(R.id.iv_course_cart_cb, null);
            }

            // The course is stored on the view and read back in the handler, so a tap acts on
            // whichever course was bound to this recycled view most recently.
            holder.getView(R.id.tv_course_card_exam).setTag(cartCourseEntity);
            holder.getView(R.id.tv_course_card_exam).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CartCourseEntity course = (CartCourseEntity) v.getTag();
                    if (course == null) {
                        return;
                    }

                    String examUrl = course.getExamUrl();
                    // With an empty url or the literal "1", the tap does nothing.
                    if (!TextUtils.isEmpty(examUrl) && !"1".equals(examUrl)) {
                        //带有考试入口
                        Activity activity = (Activity) v.getContext();
                        if (activity == null) {
                            return;
                        }
                        // The listener receives the course's pager before the browser module is
                        // started for result with request code 10012. The exam url goes in the
                        // bundle with isToken set to true.
                        if (onExamClikListener != null) {
                            onExamClikListener.onExamClick(course.getPager());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("url", examUrl);
                        bundle.putBoolean("isToken", true);
                        EvriRexRouter.startModuleForResult(activity, "/module/Browser", 10012, bundle);

                        //考试入口点击打点，按促销类型区分
                        final int promotionType = course.getProductPromotionType();
                        // Only product promotion types 3, 21 and 25 are reported, each with the
                        // product id as text; other types send nothing.
                        switch (promotionType) {
                            case 3:
                                XrsBury.clickBury(activity.getResources().getString(R.string.click_02_37_004), String.valueOf(course.getProductId()));
                                break;
                            case 21:
                                XrsBury.clickBury(activity.getResources().getString(R.string.click_02_32_005), String.valueOf(course.getProductId()));
                                break;
                            case 25:
                                XrsBury.clickBury(activity.getResources().getString(R.string.click_02_34_005), String.valueOf(course.getProductId()));
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }
    }

    /**
     * 没有更多了
     */
    private class NoMoreDataItemViewDelegate implements RItemViewInterface<CartCourseEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_mall_no_more_data_view;
        }

        @Override
        public boolean isShowView(CartCourseEntity cartCourseEntity, int position) {
            return cartCourseEntity == NO_MORE;
        }

        @Override
        public void convert(ViewHolder holder, CartCourseEntity cartCourseEntity, int position) {

        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }
    }

    /**
     * 空页面
     */
    private class EmptyPageItemViewDelegate implements RItemViewInterface<CartCourseEntity> {

        @Override
        public int getItemLayoutId() {
            return R.layout.layout_error_refresh_img_tip_button;
        }

        @Override
        public boolean isShowView(CartCourseEntity cartCourseEntity, int position) {
            return cartCourseEntity == EMPTY_PAGE;
        }

        @Override
        public void convert(ViewHolder holder, CartCourseEntity cartCourseEntity, int position) {
            // Reuses the error layout as the empty page: the refresh button is hidden, and a fixed
            // tip and image are shown.
            holder.setVisible(R.id.btn_error_refresh, false);
            holder.setText(R.id.tv_error_center_refresh_tip, "暂时没有课程哦～");
            holder.setBackgroundRes(R.id.iv_error_center_refresh, R.drawable.bg_web_request_empty);
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }
    }

    /**
     * Returns true at the first entry whose product id is above zero; null or empty data gives
     * false.
     */
    public boolean hasCourse() {
        List<CartCourseEntity> datas = getDatas();
        if (ListUtil.isEmpty(datas)) {
            return false;
        }

        for (CartCourseEntity data : datas) {
            if (data.getProductId() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing both placeholders before appending NO_MORE keeps at most one placeholder at the
     * end. For example, [A, B, EMPTY_PAGE] becomes [A, B, NO_MORE], and a second call leaves it
     * unchanged.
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

    /**
     * Removes only NO_MORE, so an empty-page placeholder stays; the refresh runs even when nothing
     * was removed.
     */
    public void hideNoMoreView() {
        List<CartCourseEntity> datas = getDatas();
        if (datas != null) {
            datas.remove(NO_MORE);
            notifyDataSetChanged();
        }
    }

    /**
     * Mirrors showNoMoreView: any existing placeholder is dropped before EMPTY_PAGE is appended,
     * and real courses still in the data remain above it.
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

    /**
     * Leaves NO_MORE in place if present; the refresh runs regardless.
     */
    public void hideEmptyView() {
        List<CartCourseEntity> datas = getDatas();
        if (datas != null) {
            datas.remove(EMPTY_PAGE);
            notifyDataSetChanged();
        }
    }
}
