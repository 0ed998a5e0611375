/*
 * Renders the promotion rows of the cart list, with one instance for each row type. Type 1 uses
 * the first layout, which has an icon and an optional countdown, and type 2 uses the second
 * layout, which has a coloured tag. Binding reads the promotion info from the item and the mode
 * from the shared adapter, then sets the row's margins from its location and position. Outside
 * edit mode, a tap on the info area either opens the promotion's jump URL or gathers the checked
 * courses the promotion covers from the checker's view-mode map. In the second case it opens the
 * promotion selection screen with those courses and then logs a click.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity.CartPromotionSelectActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartGroupEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartHeapEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CartPromotionItemViewDelegate implements RItemViewInterface<CartItemUIEntity> {
    //适配器
    private CartListBetterAdapter adapter;
    //itemType类型
    private int itemType;
    private String cartPreaction;//埋点类型

    /**
     * The type chooses both the layout and the item type this instance accepts, so the adapter
     * registers two instances, one for type 1 and one for type 2.
     */
    public CartPromotionItemViewDelegate(int type, CartListBetterAdapter adapter) {
        itemType = type;
        this.adapter = adapter;
    }

    public String getCartPreaction() {
        return cartPreaction;
    }

    public void setCartPreaction(String cartPreaction) {
        this.cartPreaction = cartPreaction;
    }

    @Override
    public int getItemLayoutId() {
        // Any type other than 1 uses the second layout.
        if (itemType == 1) {
            return R.layout.item_cart_list_promotion_1;
        }
        return R.layout.item_cart_list_promotion_2;
    }

    @Override
    public boolean isShowView(CartItemUIEntity item, int position) {
        return item.getItemType() == itemType;
    }

    @Override
    public void initView(final ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, final CartItemUIEntity cartItemUIEntity, int position) {
        int mode = adapter.getMode();
        // The item's object must be a CartPromotionInfoEntity or null. When it is null, the text
        // views keep whatever the previous binding set, but the margins and the click setup still
        // run.
        final CartPromotionInfoEntity cartPromotionInfoEntity = (CartPromotionInfoEntity) cartItemUIEntity.getObject();
        if (cartPromotionInfoEntity != null) {
            if (cartItemUIEntity.getItemType() == 1) {
                holder.setVisible(R.id.iv_promotion_type, true);
                holder.setVisible(R.id.tv_promotion_type, false);
                //显示优惠时间
                final View view = holder.getView(R.id.ll_promotion_countdown);
                if (cartPromotionInfoEntity.showPromotionTime()) {
                    // Promotion time is read as seconds and turned into milliseconds, then split
                    // into hours, minutes and seconds. For example, 3725 s gives 3725000 ms, so h
                    // = 1, m = 125000 / 60000 = 2 and s = 5000 / 1000 = 5, shown as 01:02:05.
                    // Hours are not wrapped at 24, so 90000 s shows 25.
                    long showTime = cartPromotionInfoEntity.getPromotionTime() * 1000L;
                    TextView tvH = (TextView) holder.getView(R.id.tv_promotion_h);
                    TextView tvM = (TextView) holder.getView(R.id.tv_promotion_m);
                    TextView tvS = (TextView) holder.getView(R.id.tv_promotion_s);
                    long h = showTime / (60 * 60 * 1000);
                    long m = (showTime % (60 * 60 * 1000L)) / (60 * 1000L);
                    long s = ((showTime % (60 * 60 * 1000L)) % (60 * 1000L)) / 1000;
                    tvH.setText(String.format("%02d", h));
                    tvM.setText(String.format("%02d", m));
                    tvS.setText(String.format("%02d", s));
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                // Promotion type 25 gets one tag background and every other type gets the other.
                int resID = cartPromotionInfoEntity.getPromotionType() == 25 ? R.drawable.shape_corners_2dp_solid_ff991d : R.drawable.shape_corners_2dp_solid_e02727;
                holder.setBackgroundRes(R.id.tv_promotion_type, resID);
                holder.setText(R.id.tv_promotion_type, cartPromotionInfoEntity.getPromotionTag());
                holder.setVisible(R.id.tv_promotion_type, true);
            }
            holder.setText(R.id.tv_promotion_desc, cartPromotionInfoEntity.getPromotionDesc());
            holder.setText(R.id.tv_promotion_action, cartPromotionInfoEntity.getActionTip());
        }
        //设置顶部边距
        if (itemType == 1 && position == 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(marginLayoutParams);
        } else if (cartItemUIEntity.getItemLocation() == 4) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.topMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(marginLayoutParams);
        } else if (cartItemUIEntity.getItemLocation() == 1) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.topMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(marginLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(marginLayoutParams);
        }

        //设置底部边距
        if (adapter.getItemCount() == position + 1) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.bottomMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(marginLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(marginLayoutParams);
        }

        //设置优惠间距
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.getView(R.id.rl_promotion_info).getLayoutParams();
        if (cartPromotionInfoEntity != null) {
            if (cartItemUIEntity.getItemType() == 1) {
                marginLayoutParams.topMargin = XesDensityUtils.dp2px(0);
            } else {
                if (cartPromotionInfoEntity.isSecondPromotion()) {
                    marginLayoutParams.topMargin = XesDensityUtils.dp2px(8);
                } else {
                    marginLayoutParams.topMargin = XesDensityUtils.dp2px(16);
                }
            }
        }
        // Edit mode (1) hides the action tip and removes the tap handler, so a reused row cannot
        // open a promotion while editing.
        holder.setVisible(R.id.tv_promotion_action, mode != 1);
        if (mode != 1) {
            holder.setOnClickListener(R.id.rl_promotion_info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without promotion info or a target there is nothing to open, so the tap is
                    // ignored.
                    if (cartPromotionInfoEntity == null) {
                        return;
                    }
                    Object object = cartPromotionInfoEntity.getTargetObject();
                    if (object == null) {
                        return;
                    }
                    String jumpUrl = cartPromotionInfoEntity.getJumpUrl();
                    // A non-empty jump URL takes priority: the screen is opened by route and the
                    // selection screen below is skipped. The cast requires the view's context to
                    // be an Activity.
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        if (object instanceof CartCourseEntity) {
                            //商品埋点
                            BuryUtil.click(R.string.click_02_35_022, ((CartCourseEntity) object).getProductId(), cartPreaction);
                        }
                        StartPath.start((Activity) v.getContext(), jumpUrl);
                        return;
                    }
                    // For a single-course target, targetList is built only when that course is
                    // checked in the view-mode map and otherwise stays null; targetEntity is set
                    // only in this case.
                    ArrayList<CartCourseEntity> targetList = null;
                    CartCourseEntity targetEntity = null;
                    if (object instanceof CartCourseEntity) {
                        targetEntity = (CartCourseEntity) object;
                        HashMap<String, CartCourseEntity> checkedMap = CartListChecker.getInstance().getCheckedMap(0);
                        if (checkedMap != null && checkedMap.containsValue(targetEntity)) {
                            targetList = new ArrayList<>();
                            targetList.add(targetEntity);
                        }
                    } else if (object instanceof CartHeapEntity) {
                        // For a heap target the list is always created, possibly empty. It
                        // receives every course in each group that is checked itself or whose
                        // parent course is checked. containsValue scans all map values for each
                        // course.
                        CartHeapEntity targetHeap = (CartHeapEntity) object;
                        targetList = new ArrayList<>();
                        HashMap<String, CartCourseEntity> checkedMap = CartListChecker.getInstance().getCheckedMap(0);
                        if (checkedMap != null && checkedMap.size() > 0) {
                            for (int i = 0; i < XesEmptyUtils.size(targetHeap.getList()); i++) {
                                CartGroupEntity cartGroupEntity = (CartGroupEntity) targetHeap.getList().get(i);
                                if (cartGroupEntity != null) {
                                    for (int j = 0; j < XesEmptyUtils.size(cartGroupEntity.getCourseList()); j++) {
                                        CartCourseEntity courseEntity = (CartCourseEntity) cartGroupEntity.getCourseList().get(j);
                                        if (checkedMap.containsValue(courseEntity)) {
                                            targetList.add(courseEntity);
                                        } else if (courseEntity.getParentCourse() != null) {
                                            if (checkedMap.containsValue(courseEntity.getParentCourse())) {
                                                targetList.add(courseEntity);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Context context = v.getContext();
                    // Selection type is 1 for type 1 rows; for other rows it is 0 when the
                    // promotion type is 25 and 2 for anything else. For example, a type 2 row with
                    // promotion type 3 opens as 2.
                    int type = 2;
                    if (itemType == 1) {
                        type = 1;
                    } else if (cartPromotionInfoEntity.getPromotionType() == 25) {
                        type = 0;
                    }
                    CartPromotionSelectActivity.start(context, type, cartPromotionInfoEntity, targetEntity, targetList);
                    // The click is logged only after the selection screen has been started, and
                    // only on this path, not the jump-URL one.
                    buryClick(cartPromotionInfoEntity.getPromotionId(), cartPromotionInfoEntity.getPromotionType());
                }
            });
        } else {
            holder.setOnClickListener(R.id.rl_promotion_info, null);
        }
    }

    private void buryShow(int promotionId, int promotionType) {
        int resID = 0;
        if (promotionType == 21) {
            resID = R.string.xesmall_show_02_30_001;
        } else if (promotionType == 3) {
            resID = R.string.xesmall_show_02_30_002;
        }
        if (promotionType == 25) {
            resID = R.string.xesmall_show_02_30_003;
        }
        if (resID > 0) {
            BuryUtil.show(resID, String.valueOf(promotionId));
        }
    }

    /**
     * Maps promotion types 21, 3 and 25 to their click tracking strings; any other type leaves
     * resID at 0 and nothing is logged.
     */
    private void buryClick(int promotionId, int promotionType) {
        int resID = 0;
        if (promotionType == 21) {
            resID = R.string.xesmall_click_02_35_001;
        } else if (promotionType == 3) {
            resID = R.string.xesmall_click_02_35_002;
        }
        if (promotionType == 25) {
            resID = R.string.xesmall_click_02_35_003;
        }
        if (resID > 0) {
            BuryUtil.click(resID, String.valueOf(promotionId), cartPreaction);
        }
    }

}
