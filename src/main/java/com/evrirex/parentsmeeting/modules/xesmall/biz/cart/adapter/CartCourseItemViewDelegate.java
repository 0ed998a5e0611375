/*
 * Binds cart rows whose item type equals the type given at construction into the course card
 * layout, reading the check mode and checked set from the owning adapter on every bind. convert
 * styles the card by item type and rebuilds the promotion rows under it. It then sets margins from
 * the row's location and list position, sets the checkbox state, and registers this object as
 * click and long-click listener, storing the course entity as each clickable view's tag. The click
 * handlers read that tag back and either send check or delete action events to the adapter's
 * listener or open the detail, exam or promotion screens. mCheckMode and mCheckedList are fields
 * shared by all rows, so the handlers see the values read by the latest convert call of any row.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity.CartPromotionSelectActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity.CourseCartListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.event.CheckCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.DeleteCourseActionEvent;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartCourseItemView;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车课程条目Delegate
 */
public class CartCourseItemViewDelegate implements RItemViewInterface<CartItemUIEntity>, View.OnLongClickListener
        , View.OnClickListener {

    /**
     * Set by callers and read only when the recommend-title label is clicked, where it is passed
     * as the extra argument of that click event.
     */
    private String cartPreaction;

    public String getCartPreaction() {
        return cartPreaction;
    }

    public void setCartPreaction(String cartPreaction) {
        this.cartPreaction = cartPreaction;
    }

    /**
     * 课程item的样式ID type
     */
    private int itemType;
    /**
     * Compared only against 0 and 1. In mode 1 a card tap toggles selection; in any other mode it
     * opens course detail.
     */
    private int mCheckMode;
    /**
     * Checked entities for the current mode; membership uses CartCourseEntity equality. Null is
     * tolerated by every reader.
     */
    private HashSet<CartCourseEntity> mCheckedList;
    /**
     * Source of the mode, checked sets, row list, item count and action listener; never reassigned
     * after construction.
     */
    private CartListBetterAdapter adapter;

    /**
     * itemType decides both which rows this instance accepts and which styling branch convert
     * takes.
     */
    public CartCourseItemViewDelegate(int itemType, CartListBetterAdapter adapter) {
        this.itemType = itemType;
        this.adapter = adapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_list_course;
    }

    @Override
    public boolean isShowView(CartItemUIEntity cartItemEntity, int position) {
        // An instance built with 12 takes only rows whose getItemType() is 12, so each type needs
        // its own delegate instance.
        if (cartItemEntity.getItemType() == itemType) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is prepared per holder; all state is applied in convert because holders are recycled
     * across rows.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(ViewHolder holder, CartItemUIEntity data, int position) {
        // Read on every bind so the checkbox and click handlers follow the adapter's current mode
        // rather than a cached one.
        mCheckMode = adapter.getMode();
        mCheckedList = adapter.getCheckedList(mCheckMode);
        final CartCourseEntity entity = (CartCourseEntity) data.getObject();
        if (entity != null) {
            ((CartCourseItemView) holder.getView(R.id.layout_cart_item_course))
                    .setCartCourseEntity(entity);
            // Copies the row's expiry flag onto the entity so anything later reading the entity
            // sees the same value as the row.
            entity.setExpire(data.isExpire());
        }

        //主课与子课不同样式的切换
        ViewGroup.MarginLayoutParams ll_params = (ViewGroup.MarginLayoutParams) holder.getView(R.id.ll_cart_item_course_main).getLayoutParams();
        // Both params are changed in place. Each branch below writes the same three margins, the
        // padding, the background, the text sizes and the head visibility, so a recycled view
        // never keeps values from the other type.
        ViewGroup.MarginLayoutParams v_params = (ViewGroup.MarginLayoutParams) holder.getView(R.id.layout_cart_item_course).getLayoutParams();
        if (ll_params != null) {
            View llCartItemCourseMain = holder.getView(R.id.ll_cart_item_course_main);
            TextView tvCourseCardName = (TextView) holder.getView(R.id.tv_course_card_name);
            TextView tvCourseCardDifficult = (TextView) holder.getView(R.id.tv_course_card_difficult);
            TextView tvCourseCardDate = (TextView) holder.getView(R.id.tv_course_card_date);
            // Type 11 shows the three teacher head images, drops the card background and padding,
            // and uses larger text (17 for the name, 15 for date and difficulty).
            if (itemType == 11) {
                ll_params.rightMargin = 0;
                v_params.topMargin = XesDensityUtils.dp2px(16);
                v_params.rightMargin = XesDensityUtils.dp2px(19);
                llCartItemCourseMain.setBackgroundResource(0);
                llCartItemCourseMain.setPadding(0, 0, 0, 0);
                tvCourseCardName.setTextSize(17);
                tvCourseCardDate.setTextSize(15);
                tvCourseCardDifficult.setTextSize(15);
                holder.setVisible(R.id.iv_course_card_main_teacher_head, true);
                holder.setVisible(R.id.iv_course_card_tutor_teacher_head, true);
                holder.setVisible(R.id.iv_course_card_foreign_teacher_head, true);

                // Places each name below its description and after its head image; the child
                // helper undoes this by removing BELOW, so the two helpers must run in pairs per
                // bind.
                setMainCourseTeacherNameAndDescRule(holder, R.id.tv_course_card_main_teacher_name,
                        R.id.tv_course_card_main_teacher_desc, R.id.iv_course_card_main_teacher_head);

                setMainCourseTeacherNameAndDescRule(holder, R.id.tv_course_card_foreign_teacher_name,
                        R.id.tv_course_card_foreign_teacher_desc, R.id.iv_course_card_foreign_teacher_head);

                setMainCourseTeacherNameAndDescRule(holder, R.id.tv_course_card_tutor_teacher_name,
                        R.id.tv_course_card_tutor_teacher_desc, R.id.iv_course_card_tutor_teacher_head);

            } else {
                // Other types get a rounded background with 12dp padding on all sides; the 19dp
                // right margin moves from the inner card to the outer container.
                llCartItemCourseMain.setBackgroundResource(R.drawable.shape_corners_4_solid_f9f9fc);
                int p = XesDensityUtils.dp2px(12);
                llCartItemCourseMain.setPadding(p, p, p, p);
                ll_params.rightMargin = XesDensityUtils.dp2px(19);
                v_params.topMargin = 0;
                v_params.rightMargin = 0;
                tvCourseCardName.setTextSize(15);
                tvCourseCardDate.setTextSize(13);
                tvCourseCardDifficult.setTextSize(13);
                // Name goes after the description on the same line; BELOW is removed because a
                // recycled view may still hold it from a type-11 bind.
                setChildCourseTeacherNameAndDescRule(holder, R.id.tv_course_card_main_teacher_name,
                        R.id.tv_course_card_main_teacher_desc);

                setChildCourseTeacherNameAndDescRule(holder, R.id.tv_course_card_foreign_teacher_name,
                        R.id.tv_course_card_foreign_teacher_desc);

                setChildCourseTeacherNameAndDescRule(holder, R.id.tv_course_card_tutor_teacher_name,
                        R.id.tv_course_card_tutor_teacher_desc);
                // Heads are hidden here because the name rules above no longer position anything
                // relative to them.
                holder.setVisible(R.id.iv_course_card_main_teacher_head, false);
                holder.setVisible(R.id.iv_course_card_tutor_teacher_head, false);
                holder.setVisible(R.id.iv_course_card_foreign_teacher_head, false);
                // Appends a full-width colon to whatever text each description holds at this
                // moment, which is after setCartCourseEntity has run earlier in this call.
                setChildCourseTeacherDesc(holder, R.id.tv_course_card_main_teacher_desc);

                setChildCourseTeacherDesc(holder, R.id.tv_course_card_foreign_teacher_desc);

                setChildCourseTeacherDesc(holder, R.id.tv_course_card_tutor_teacher_desc);
            }

        }
        // Promotion rows are rebuilt on every bind; a null entity leaves the container empty.
        LinearLayout ll_course_promotion_main = (LinearLayout) holder.getView(R.id.ll_cart_course_promotion_main);
        //清除后的优惠折扣
        setPromotionAfterClear(ll_course_promotion_main,entity);
        // Locations 1 and 4 both get a 10dp top margin and all others get 0; every branch writes
        // the margin so recycled rows are reset.
        if (data.getItemLocation() == 1) {

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.topMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(params);
        } else if (data.getItemLocation() == 4) {

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.topMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(params);

        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.topMargin = 0;
            holder.itemView.setLayoutParams(params);
        }
        // Last adapter position gets a 10dp bottom gap, e.g. itemCount 5 and position 4 gives 4 +
        // 1 == 5.
        if ((adapter.getItemCount() == (position + 1))) { //最后一条
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.bottomMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.bottomMargin = 0;
            holder.itemView.setLayoutParams(params);
        }

        // INVISIBLE rather than GONE keeps the line's space, so row height does not change with
        // these flags.
        if (data.isShowDividerLine()) {
            holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        }
        if (data.isShowAboveLine()) {
            holder.getView(R.id.iv_course_connection_line_above).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_course_connection_line_above).setVisibility(View.INVISIBLE);
        }
        if (data.isShowBelowLine()) {
            holder.getView(R.id.iv_course_connection_line_below).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_course_connection_line_below).setVisibility(View.INVISIBLE);
        }
        // Runs after the mode and checked set are refreshed above, since the checkbox state
        // depends on both.
        showCheckBox(holder, data, entity);

        // A non-empty recommend title hides both price labels and shows the title instead; an
        // empty title only hides the label and does not touch the price labels.
        if (entity != null) {
            String recommondTitle = entity.getRecommondTitle();
            if (TextUtils.isEmpty(recommondTitle)) {
                holder.setVisible(R.id.tv_cart_common_course, false);
            } else {
                holder.setVisible(R.id.tv_course_card_original_price, false);
                holder.setVisible(R.id.tv_course_card_price, false);
                holder.setText(R.id.tv_cart_common_course, recommondTitle);
                holder.setVisible(R.id.tv_cart_common_course, true);
            }
        }


        // The entity is stored as tag on the card, the exam label and the title label; onClick and
        // onLongClick read it back and tell the views apart by id. Only the card gets a long-click
        // handler.
        holder.getView(R.id.layout_cart_item_course).setTag(entity);
        holder.getView(R.id.layout_cart_item_course).setOnLongClickListener(this);
        holder.getView(R.id.layout_cart_item_course).setOnClickListener(this);
        holder.getView(R.id.tv_course_card_exam).setTag(entity);
        holder.getView(R.id.tv_course_card_exam).setOnClickListener(this);
        holder.getView(R.id.tv_cart_common_course).setOnClickListener(this);
        holder.getView(R.id.tv_cart_common_course).setTag(entity);
    }

    /**
     * removeRule then addRule replaces any END_OF anchor left from a child-style bind with the
     * head image.
     */
    private void setMainCourseTeacherNameAndDescRule(ViewHolder holder, int resName, int resDesc, int resHead){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(resName).getLayoutParams();
        layoutParams.removeRule(RelativeLayout.END_OF);
        layoutParams.addRule(RelativeLayout.BELOW, resDesc);
        layoutParams.addRule(RelativeLayout.END_OF, resHead);
    }

    /**
     * Leaves the END_OF anchor on the description; BELOW must go or the name would sit both below
     * and beside it.
     */
    private void setChildCourseTeacherNameAndDescRule(ViewHolder holder, int resName, int resDesc){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(resName).getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.END_OF, resDesc);
    }

    /**
     * Concatenation turns the current CharSequence into a plain String, so any spans in the
     * description are dropped.
     */
    private void setChildCourseTeacherDesc(ViewHolder holder, int res){
        TextView desc = (TextView) holder.getView(res);
        desc.setText(desc.getText() + "：");
    }

    /**
     * Builds an exposure event with the course's ids and reports it; a null entity sends nothing.
     */
    private void buryShow(CartCourseEntity data){
        if (data == null){
            return;
        }
        //优惠流程曝光打点 02_30_004

        /**
         * 参数名	参数描述
         course_id	课程ID
         reduce_id	优惠ID
         union_id	联报ID
         repurchase_id	重复购买ID
         */
        JSONObject obj = new JSONObject();

        // org.json's put removes the key when given null, so a null id simply leaves that field
        // out of the payload.
        try {
            obj.put("course_id", String.valueOf(data.getProductId()));
            String reduceId = data.getReduceId();
            String unionId = data.getUnionId();
            String repurchaseId = data.getReduceId();
            obj.put("reduce_id", reduceId);
            obj.put("union_id", unionId);
            obj.put("repurchase_id", repurchaseId);
        } catch (JSONException e) {
            // A JSONException is only printed, and the event is still sent with whatever fields
            // were put before it.
            e.printStackTrace();
        }

        BuryUtil.show(R.string.xesmall_show_02_30_004,obj.toString());

    }

    /**
     * Tolerates an id that the holder cannot resolve by doing nothing.
     */
    private void setAlpha(ViewHolder holder, int id, float alpha) {
        View imageView = holder.getView(id);
        if (imageView != null) {
            imageView.setAlpha(alpha);
        }
    }

    //选择框显示状态设置(不可选，未选中，选中)
    private void showCheckBox(final ViewHolder holder, final CartItemUIEntity cartItemUIEntity, final CartCourseEntity cartCourseEntity) {
        boolean canCheck = false;
        // Mode 1 makes every row checkable. Mode 0 needs a non-null entity that passes the parent
        // check and whose isAddCart3() is true; e.g. mode 0 with isAddCart3() false gives the
        // disabled icon.
        if ((mCheckMode == 0) && ((cartCourseEntity != null) && (parentCartId2CartEntity(cartCourseEntity)) && cartCourseEntity.isAddCart3()) || (mCheckMode == 1)) {
            canCheck = true;
        }
        // Only mode 0 hides the checkbox for expired rows and shows the expiry label; in mode 1
        // expired rows keep a usable checkbox.
        if ((cartItemUIEntity.isExpire()) && (mCheckMode == 0)) {
            holder.getView(R.id.iv_course_cart_cb).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_cart_expire).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_course_cart_cb).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_cart_expire).setVisibility(View.INVISIBLE);
            // The tag is not updated here; clicks on a disabled box are dropped by finalCanCheck
            // below.
            if (!canCheck) {
                holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_disable);
            } else {
                // The icon and the tag are set together, so the click handler can invert the state
                // it last displayed.
                if ((cartItemUIEntity.getItemType() == 11) || (cartItemUIEntity.getItemType() == 12)) {
                    if ((mCheckedList != null) && mCheckedList.contains(cartCourseEntity)) {
                        holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_selected);
                        holder.setTag(R.id.iv_course_cart_cb, true);
                    } else {
                        holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_cart_check_normal);
                        holder.setTag(R.id.iv_course_cart_cb, false);
                    }
                }

            }
        }
        // The click listener is attached only for delegates of type 11 or 12, and canCheck is
        // captured as it was at bind time.
        if ((itemType == 11) || (itemType == 12)) {
            final boolean finalCanCheck = canCheck;
            holder.setOnClickListener(R.id.iv_course_cart_cb, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!finalCanCheck){
                        return;
                    }

                    if ((cartItemUIEntity.getItemType() == 11) || (cartItemUIEntity.getItemType() == 12)) {
                        // A null or false tag requests selection and true requests deselection;
                        // e.g. a selected box (tag true) sends false.
                        Boolean isSelected = (Boolean) holder.getView(R.id.iv_course_cart_cb).getTag();
                        // Expired rows in mode 0 are rejected again here, and nothing is sent when
                        // no listener is set.
                        if ((((mCheckMode == 0) && !cartItemUIEntity.isExpire()) || (mCheckMode == 1)) && adapter.getOnActionListener() != null) {
                            adapter.getOnActionListener().onAction(new CheckCourseActionEvent(mCheckMode, isSelected == null || !isSelected, cartCourseEntity));
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false only when the entity is type 12 with promotion type 25 and a non-empty parent
     * cart id, and some row in the adapter holds a CartCourseEntity with that cart id whose
     * isAddCart3() is false. Every other case, including an empty list or no matching parent,
     * returns true. The whole list is scanned on each call, and one failing match decides the
     * result.
     */
    private boolean parentCartId2CartEntity(CartCourseEntity cartCourseEntity) {
        if (cartCourseEntity != null && cartCourseEntity.getItemType() == 12) {
            int productPromotionType = cartCourseEntity.getProductPromotionType();
            String parentCartId = cartCourseEntity.getParentCartId();
            if (productPromotionType == 25 && !TextUtils.isEmpty(parentCartId)) {

                if (adapter != null) {
                    List<CartItemUIEntity> data = adapter.getDatas();
                    if (data == null || data.size() == 0) {
                        return true;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        CartItemUIEntity cartItemUIEntity = data.get(i);
                        if (cartItemUIEntity == null) {
                            continue;
                        }
                        if (cartItemUIEntity.getObject() instanceof CartCourseEntity) {
                            CartCourseEntity cartEntity_temp = (CartCourseEntity) cartItemUIEntity.getObject();
                            if (cartEntity_temp != null) {
                                if (parentCartId.equals(cartEntity_temp.getCartId())) {
                                    if (!cartEntity_temp.isAddCart3()) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return true;
    }


    @Override
    public boolean onLongClick(View v) {
        // A missing tag returns false so the long press is not consumed; otherwise it returns true
        // even when no listener is set.
        CartCourseEntity entity = (CartCourseEntity) v.getTag();
        if (entity == null) {
            return false;
        }
        if (adapter.getOnActionListener() != null) {
            adapter.getOnActionListener().onAction(new DeleteCourseActionEvent(entity));
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_cart_item_course) {
            // In mode 1 a card tap toggles selection using the checked set, not the checkbox tag;
            // the type-12 delegate ignores the tap, as its existing comment notes.
            if (mCheckMode == 1) {
                //旁路非承载课程不可编辑
                if (itemType == 12) {
                    return;
                }
                CartCourseEntity entity = (CartCourseEntity) v.getTag();
                if (entity == null) {
                    return;
                }

                boolean isChecked = (mCheckedList != null) && mCheckedList.contains(entity);

                if (adapter.getOnActionListener() != null) {
                    adapter.getOnActionListener().onAction(new CheckCourseActionEvent(mCheckMode, !isChecked, entity));
                }
            } else {
                // Outside mode 1 the tap opens course detail with the product id, an empty string,
                // the class id and this cart's activity name, then records the click.
                CartCourseEntity entityTemp = (CartCourseEntity) v.getTag();
                if (entityTemp == null) {
                    return;
                }
                CourseDetailMallActivity.intentTo(v.getContext(), String.valueOf(entityTemp.getProductId()), "", String.valueOf(entityTemp.getClassId()), CourseCartListActivity.class.getSimpleName());
                // 进入课程详情 2_35_005
                XrsBury.clickBury(v.getContext().getResources().getString(R.string.xesmall_click_02_35_005), entityTemp.getProductId() + "");
            }

        } else if (v.getId() == R.id.tv_course_card_exam) {
            final CartCourseEntity item = (CartCourseEntity) v.getTag();
            if (item == null) {
                return;
            }
            String examUrl = item.getExamUrl();
            // An empty exam URL or the literal "1" means there is nothing to open, so the tap is
            // ignored.
            if (TextUtils.isEmpty(examUrl) || "1".equals(examUrl)) {
                return;
            }
            final Activity activity = (Activity) v.getContext();
            if (activity == null) {
                return;
            }
            // The browser module receives the URL and a token flag and is started for a result
            // with request code 10012.
            Bundle bundle = new Bundle();
            bundle.putString("url", examUrl);
            bundle.putBoolean("isToken", true);
            EvriRexRouter.startModuleForResult(activity, "/module/Browser", 10012, bundle);

            //2_35_013
            XrsBury.clickBury(activity.getResources().getString(R.string.click_02_35_013), String.valueOf(item.getProductId()));
        } else if (v.getId() == R.id.tv_cart_common_course) {
            //2_35_017
            final Activity activity = (Activity) v.getContext();
            if (activity == null) {
                return;
            }
            CartCourseEntity item = (CartCourseEntity) v.getTag();
            if (item == null) {
                return;
            }
            BuryUtil.click(R.string.click_02_35_017,String.valueOf(item.getProductId()),cartPreaction);
            CartPromotionSelectActivity.start(activity, 4, null, item, null);

        }
    }

    //清除后的优惠折扣
    private void setPromotionAfterClear(LinearLayout ll_course_promotion_main,CartCourseEntity data){
        // Read fresh from the adapter; mode 1 hides each row's action view and makes the rows
        // ignore taps.
        int mCheckMode = adapter.getMode();
        // All earlier rows are removed first so a recycled container never shows promotions from
        // another course.
        ll_course_promotion_main.removeAllViews();
        List<CartPromotionInfoEntity> childPromotionInfoEntityList = data != null ? data.getChildPromotionInfoEntities() : null;
        final Context context = ll_course_promotion_main.getContext();
        if((childPromotionInfoEntityList != null && childPromotionInfoEntityList.size() > 0)){
            int topMargin = XesDensityUtils.dp2px(12);
            int topMarginDp10 = XesDensityUtils.dp2px(10);
            // Taken from the entity rather than the delegate, so margins follow the course's own
            // type.
            final int itemType = data.getItemType();
            boolean isClickEnable = true;
            if(mCheckMode == 1){
                isClickEnable = false;
            }

            // j counts only rows actually added and drives the first- and last-row margins.
            int j = 0;
            for (CartPromotionInfoEntity cartPromotionInfoEntity : childPromotionInfoEntityList) {
                if(cartPromotionInfoEntity == null){
                    continue;
                }
                final boolean finalIsClickEnable = isClickEnable;
                // A fresh row is inflated without a parent each time; if its info view has no
                // params, a MATCH_PARENT width and WRAP_CONTENT height fallback is used.
                View inflate = View.inflate(context, R.layout.item_cart_list_promotion_2, null);
                inflate.setBackgroundResource(0);
                TextView tv_promotion_type = (TextView) inflate.findViewById(R.id.tv_promotion_type);
                TextView tv_promotion_desc = (TextView) inflate.findViewById(R.id.tv_promotion_desc);
                View cl_promotion_info = inflate.findViewById(R.id.rl_promotion_info);
                View tv_promotion_action = inflate.findViewById(R.id.tv_promotion_action);

                tv_promotion_action.setVisibility(isClickEnable ? View.VISIBLE : View.GONE);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cl_promotion_info.getLayoutParams();
                if(layoutParams == null){
                    layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                }
                int _leftMarginMine = 0;
                layoutParams.leftMargin = _leftMarginMine;
                // For type 12 with three promotions the rows get top margins 0, 12dp and 12dp, and
                // the last also gets a 12dp bottom margin. Other types give every row a 12dp top
                // and 10dp right margin.
                if(itemType == 12){
                    layoutParams.rightMargin = 0;
                    if(j+1 == childPromotionInfoEntityList.size()){
                        layoutParams.bottomMargin = topMargin;
                    }
                    if(j == 0){
                        layoutParams.topMargin = 0;
                    }else{
                        layoutParams.topMargin = topMargin;
                    }
                }else{
                    layoutParams.rightMargin = topMarginDp10;
                    layoutParams.topMargin = topMargin;
                }
                j++;

                cl_promotion_info.setLayoutParams(layoutParams);

                tv_promotion_type.setText(cartPromotionInfoEntity.getPromotionTag());
                tv_promotion_type.setBackgroundResource(R.drawable.shape_corners_2dp_solid_e02727);
                tv_promotion_desc.setText(cartPromotionInfoEntity.getPromotionDesc());

                // The flag is captured per row. When enabled, the tap opens the promotion's jump
                // URL and, for promotion type 15 only, logs a click event with the promotion id
                // and type. Exceptions while building that event are only printed.
                inflate.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        if(finalIsClickEnable){
                            StartPath.start((Activity) context,cartPromotionInfoEntity.getJumpUrl());
                            try {
                                int promotionType = cartPromotionInfoEntity.getPromotionType();
                                //2_35_024
                                if (promotionType == 15){
                                    JSONObject obj = new JSONObject();
                                    obj.put("promotion_id",cartPromotionInfoEntity.getPromotionId());
                                    obj.put("promotion_type",promotionType);
                                    BuryUtil.click4("click_02_35_024",obj.toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Rows stack vertically at full width with their content height.
                ll_course_promotion_main.addView(inflate,new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }
}
