/*
 * Binds a promotion row in the cart list and opens the promotion selection screen when the row is
 * tapped. convert reads the adapter's mode on every bind. In mode 1 it hides the action text and
 * clears the click handler; in any other mode it installs a handler. On tap, the handler gathers
 * the checked courses that belong to the promotion's target from CartListChecker's checked map 0.
 * It passes them with a select type to CartPromotionSelectActivity, then reports the click through
 * BuryUtil.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity.CartPromotionSelectActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartHeapEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.util.DensityUtil;

public class CartPromotionItemViewDelegate implements RItemViewInterface<CartItemUIEntity> {

    /**
     * Either 1 or 2 as registered by the list adapter; it picks the layout, decides which rows
     * this instance accepts, and feeds the select type on tap.
     */
    private int itemType;
    private CartListBetterAdapter adapter;

    public CartPromotionItemViewDelegate(int itemType, CartListBetterAdapter adapter) {
        this.itemType = itemType;
        this.adapter = adapter;
    }

    @Override
    public int getItemLayoutId() {

        return itemType == 1 ? R.layout.item_cart_list_promotion_1 : R
                .layout.item_cart_list_promotion_2;
    }

    @Override
    public boolean isShowView(CartItemUIEntity cartItemUIEntity, int position) {
        // Rows are matched by item type alone, so the two registered instances split promotion
        // rows between the two layouts.
        return cartItemUIEntity.getItemType() == itemType;
    }

    @Override
    public void convert(ViewHolder holder, CartItemUIEntity cartItemUIEntity, final int position) {
        final int mode = adapter.getMode();

        // The row payload is cast to promotion info. If it is null, no text is set and the margin
        // is left alone, so a recycled holder keeps the previous row's values.
        final CartPromotionInfoEntity cartPromotionInfoEntity = (CartPromotionInfoEntity)
                cartItemUIEntity.getObject();
        if (cartPromotionInfoEntity != null) {
            holder.setText(R.id.tv_promotion_type, cartPromotionInfoEntity.getPromotionTag());
            holder.setText(R.id.tv_promotion_desc, cartPromotionInfoEntity.getPromotionDesc());
            holder.setText(R.id.tv_promotion_action, cartPromotionInfoEntity
                    .getActionTip());
        }

        // 根据位置设置背景
        if (cartItemUIEntity.getItemLocation() == 1) {
            // 第一个
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_top);
        } else if (cartItemUIEntity.getItemLocation() == 3) {
            // 最后一个
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_bottom);

        } else if (cartItemUIEntity.getItemLocation() == 2) {
            // 中间
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_center);
        } else {
            // 整个
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_full);
        }
        // The params object is changed in place: a second promotion gets 8 dp above its info
        // block, any other gets 16 dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder
                .getView(R.id.rl_promotion_info)
                .getLayoutParams();
        if (cartPromotionInfoEntity != null) {
            if (cartPromotionInfoEntity.isSecondPromotion()) {
                layoutParams.topMargin = DensityUtil.dip2px(8);
            } else {
                layoutParams.topMargin = DensityUtil.dip2px(16);
            }
        }
        // mode 1 为编辑态，不可点击
        holder.setVisible(R.id.tv_promotion_action, mode != 1);
        // The action text and the click handler follow the same mode check, so in mode 1 the row
        // shows no action text and ignores taps.
        if (mode != 1) {
            holder.setOnClickListener(R.id.rl_promotion_info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到优惠选择页
                    if (cartPromotionInfoEntity == null) {
                        return;
                    }
                    // The target decides which checked courses travel with the request: a single
                    // course, or a heap of course groups. Any other target type sends neither a
                    // course nor a list.
                    final Object targetObject = cartPromotionInfoEntity.getTargetObject();
                    if (targetObject == null) {
                        return;
                    }
                    ArrayList<CartCourseEntity> checkList = null;
                    CartCourseEntity currentCartCourseEntity = null;
                    if (targetObject instanceof CartCourseEntity) {
                        // 单课
                        currentCartCourseEntity = (CartCourseEntity) targetObject;
                        // For a single course the list is built only when checked map 0 holds it.
                        // An unchecked course still passes itself as the current course, but with
                        // a null list.
                        final HashMap<String, CartCourseEntity> checkedMap = CartListChecker.getInstance()
                                .getCheckedMap(0);
                        if (checkedMap != null && checkedMap.containsValue(currentCartCourseEntity)) {
                            checkList = new ArrayList<>();
                            checkList.add(currentCartCourseEntity);
                        }

                    } else if (targetObject instanceof CartHeapEntity) {
                        final CartHeapEntity cartHeapEntity = (CartHeapEntity) targetObject;
                        // For a heap the list is always created, so the screen gets an empty list
                        // rather than null when nothing matches; the current course stays null.
                        checkList = new ArrayList<>();
                        final HashMap<String, CartCourseEntity> checkedMap = CartListChecker.getInstance()
                                .getCheckedMap(0);
                        if (checkedMap != null && checkedMap.size() > 0) {
                            for (int j = 0; j < ListUtil.size(cartHeapEntity.getList()); j++) {
                                final CartGroupEntity cartGroupEntity = cartHeapEntity.getList().get(j);
                                if (cartGroupEntity != null) {
                                    for (int i = 0; i < ListUtil.size(cartGroupEntity.getCourseList()); i++) {
                                        final CartCourseEntity cartCourseEntity = cartGroupEntity
                                                .getCourseList().get(i);
                                        // A course counts if it, or failing that its parent
                                        // course, is a value in the checked map. For example, an
                                        // unchecked child whose parent is checked is included.
                                        // Each containsValue call scans the whole map.
                                        if (checkedMap.containsValue(cartCourseEntity)) {
                                            checkList.add(cartCourseEntity);
                                        } else {
                                            if (cartCourseEntity.getParentCourse() != null) {
                                                if (checkedMap.containsValue(cartCourseEntity.getParentCourse())) {
                                                    checkList.add(cartCourseEntity);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    final Context context = v.getContext();
                    // itemType 1 gives select type 1. itemType 2 gives 2, unless the promotion
                    // type is 25, which leaves 0. For example, a type-2 row with promotion type 21
                    // opens with select type 2.
                    int selectType = 0;
                    if (itemType == 1) {
                        selectType = 1;
                    } else {
                        if (cartPromotionInfoEntity.getPromotionType() != 25) {
                            selectType = 2;
                        }
                    }
                    CartPromotionSelectActivity.start(context, selectType, cartPromotionInfoEntity,
                            currentCartCourseEntity, checkList);

                    // Reported only after the selection screen has been started; the course and
                    // list go out exactly as built above, either of them possibly null.
                    buryClick(cartPromotionInfoEntity.getPromotionId(), cartPromotionInfoEntity.getPromotionType());

                }
            });
        } else {
            // Passing null replaces any handler that an earlier bind of this recycled holder
            // installed, so a mode-1 row cannot keep a stale click action.
            holder.setOnClickListener(R.id.rl_promotion_info, null);
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    private void buryShow(int redPromotionId, int promotionType) {
        int stringId = 0;
        if (promotionType == 21) {
            stringId = R.string.xesmall_show_02_30_001;
        } else if (promotionType == 3) {
            stringId = R.string.xesmall_show_02_30_002;
        }
        if (promotionType == 25) {
            stringId = R.string.xesmall_show_02_30_003;
        }
        if (stringId > 0) {
            BuryUtil.show(stringId, String.valueOf(redPromotionId));
        }
    }

    /**
     * Picks a string resource by promotion type (21, 3 or 25) and reports it with the promotion id
     * as text. For any other type the id stays 0 and nothing is reported.
     */
    private void buryClick(int redPromotionId, int promotionType) {
        int stringId = 0;
        if (promotionType == 21) {
            stringId = R.string.xesmall_click_02_35_001;
        } else if (promotionType == 3) {
            stringId = R.string.xesmall_click_02_35_002;
        }
        if (promotionType == 25) {
            stringId = R.string.xesmall_click_02_35_003;
        }
        if (stringId > 0) {
            BuryUtil.click(stringId, String.valueOf(redPromotionId));
        }
    }

}
