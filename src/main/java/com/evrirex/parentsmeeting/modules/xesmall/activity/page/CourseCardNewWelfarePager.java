/*
 * Builds the welfare popup list for an order card. initData flattens one BuyGiftDetailEntity into
 * a mixed List<Object> of section headers, gift rows and a summary row, and MyAdapter shows it in
 * a RecyclerView. Four item delegates each claim rows by their runtime class or by a type string.
 * The own-goods section comes first (header, its gift details, then a synthetic end row), followed
 * by the others section (header, then its gift details). WelfareItem picks each row's rounded
 * corners from its position in that list, so it depends on the order initData builds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单卡片组合商品福利弹层
 */
public class CourseCardNewWelfarePager extends CourseBlurPager {
    /**
     * 服务项
     */
    private OrderProductGiveawayEntity.BuyGiftDetailEntity serviceEntities;
    /**
     * 福利项
     */
    private RecyclerView rvWelfare;

    /**
     * serviceEntities is assigned before initData runs because initData dereferences it at once,
     * so it must be non-null. initData also uses rvWelfare, which only initViewImpl assigns, so
     * the view must already be built when this constructor body runs.
     */
    public CourseCardNewWelfarePager(Activity context, OrderProductGiveawayEntity.BuyGiftDetailEntity serviceEntities) {
        super(context);
        this.serviceEntities = serviceEntities;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_card_new_welfare;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        rvWelfare = view.findViewById(R.id.rv_xesmall_detail_blur_pager_welfare);

    }


    @Override
    public void initData() {
        // Worked example: goodsData with gifts g1 and g2 plus othersData with item o1 gives
        // [goodsData, g1, g2, summary, othersData, o1], six rows. With goodsData null the list
        // starts at othersData, and with both sections null the list is empty.
        List<Object> info = new ArrayList<>();
        if (serviceEntities.getGoodsData() != null) {
            info.add(serviceEntities.getGoodsData());
            if (serviceEntities.getGoodsData().getGiftsDetails() != null) {
                info.addAll(serviceEntities.getGoodsData().getGiftsDetails());
            }
            // The summary row is appended only when there is at least one gift detail, so a null
            // or empty gift list leaves the goods header with no closing row. Its name is built
            // from getGiftProductNum(), not from the list size. setEnd(true) is what makes
            // WelfareItem draw it as the bottom cap.
            if (serviceEntities.getGoodsData().getGiftsDetails() != null && serviceEntities.getGoodsData().getGiftsDetails().size() > 0) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity giveAwayInfoEntity = new OrderProductGiveawayEntity.GiveAwayInfoEntity();
                giveAwayInfoEntity.setProductName("共" + serviceEntities.getGoodsData().getGiftProductNum() + "件");
                giveAwayInfoEntity.setEnd(true);
                info.add(giveAwayInfoEntity);
            }


            // The flag is set only when both sections exist; the others header is appended below
            // either way.
            if (serviceEntities.getOthersData() != null) {
                //既有自有商品 也有他品
                serviceEntities.getOthersData().setHasGoods(true);
            }
        }
        // This runs independently of the goods block, so an entity with only othersData puts the
        // others header at position 0.
        if (serviceEntities.getOthersData() != null) {
            info.add(serviceEntities.getOthersData());
            if (serviceEntities.getOthersData().getOtherGiftsDetails() != null) {
                info.addAll(serviceEntities.getOthersData().getOtherGiftsDetails());
            }
        }
        rvWelfare.setLayoutManager(new LinearLayoutManager(mContext));
        rvWelfare.setAdapter(new MyAdapter(mContext, info));
    }


    /**
     * The four isShowView tests are disjoint. GiveAwayInfoEntity rows go to WelfareItem and
     * OtherDataItemEntity rows go to OtherItem. BuyGiftDetailItemEntity rows are split between the
     * two title delegates by their type string, "goodsData" or "othersData".
     */
    public static class MyAdapter extends RCommonAdapter<Object> {
        public MyAdapter(Context context, List<Object> dataList) {
            super(context, dataList);
            addItemViewDelegate(new WelfareItem());
            addItemViewDelegate(new TextBookTitleItem());
            addItemViewDelegate(new OtherTitleItem());
            addItemViewDelegate(new OtherItem(context));
        }
    }

    //福利中的自有商品的子item
    public static class WelfareItem implements RItemViewInterface<Object> {
        /**
         * These views are captured in initView and read in convert rather than fetched from the
         * holder, so convert relies on initView having run for the same holder just before it.
         */
        TextView tvName;
        TextView tvPrice;
        View viewDivider;
        LinearLayout rootView;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_order_course_card_new_welfare_textbook;
        }

        @Override
        public boolean isShowView(Object item, int position) {
            return item instanceof OrderProductGiveawayEntity.GiveAwayInfoEntity;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvName = holder.getView(R.id.item_order_course_card_new_welfare_tv_name);
            tvPrice = holder.getView(R.id.item_order_course_card_new_welfare_tv_price);
            viewDivider = holder.getView(R.id.view_welfare_goods_divider);
            rootView = holder.getView(R.id.ll_order_course_welfare_parent);

        }

        @Override
        public void convert(ViewHolder holder, Object courseServiceEntity, int position) {
            if (courseServiceEntity instanceof OrderProductGiveawayEntity.GiveAwayInfoEntity) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity giveAwayInfoEntity = (OrderProductGiveawayEntity.GiveAwayInfoEntity) courseServiceEntity;
                tvName.setText(giveAwayInfoEntity.getProductName());

                // The second text column is shown only when getProductNum() is non-empty;
                // otherwise it is GONE.
                if (!TextUtils.isEmpty(giveAwayInfoEntity.getProductNum())) {
                    try {
                        tvPrice.setText(giveAwayInfoEntity.getProductNum());
                    } catch (Exception e) {
                        tvPrice.setText(giveAwayInfoEntity.getProductNum());
                    }
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setVisibility(View.GONE);
                }
                // Row views are recycled, and the end-row branch changes both padding and divider
                // visibility. On its first bind, each root view stores its layout padding and
                // divider visibility in a tag keyed by the root id. Every bind restores those
                // values before styling, so an end row's bottom padding or divider does not carry
                // into a recycled middle row.
                int[] defaults = (int[]) rootView.getTag(R.id.ll_order_course_welfare_parent);
                if (defaults == null) {
                    defaults = new int[]{rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom(), viewDivider.getVisibility()};
                    rootView.setTag(R.id.ll_order_course_welfare_parent, defaults);
                }
                rootView.setPadding(defaults[0], defaults[1], defaults[2], defaults[3]);
                viewDivider.setVisibility(defaults[4]);
                // Position 1 is the first row after the goods header, so it gets top-only corners.
                // With two gifts, g1 at 1 gets the top shape and g2 at 2 gets
                // shape_corners_12dp_f7f7f8. The summary at 3 gets the bottom shape, a visible
                // divider and 12dp/0/12dp/16dp padding. With a single gift, g1 at 1 is the top and
                // the summary at 2 is the bottom.
                if (position == 1) {
                    rootView.setBackgroundResource(R.drawable.shape_corners_12dp_f7f7f8_top_left_right);
                } else {
                    if (giveAwayInfoEntity.isEnd()) {
                        viewDivider.setVisibility(View.VISIBLE);
                        rootView.setBackgroundResource(R.drawable.shape_corners_12dp_f7f7f8_bottom_left_right);
                        rootView.setPadding(XesDensityUtils.dp2px(12), 0, XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(16));
                    } else {
                        rootView.setBackgroundResource(R.drawable.shape_corners_12dp_f7f7f8);

                    }
                }


            }
        }

    }

    //自有商品标题
    public static class TextBookTitleItem implements RItemViewInterface<Object> {
        @Override
        public int getItemLayoutId() {
            return R.layout.item_order_course_card_new_welfare_textbook_title;
        }

        @Override
        public boolean isShowView(Object item, int position) {
            // This matches only the goods header; the same class with type "othersData" goes to
            // OtherTitleItem.
            return item instanceof OrderProductGiveawayEntity.BuyGiftDetailItemEntity && "goodsData".equals(((OrderProductGiveawayEntity.BuyGiftDetailItemEntity) item).getType());
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            // The cast is unconditional, so it relies on isShowView having routed only
            // BuyGiftDetailItemEntity rows here. The header's description is then bound to its
            // text view.
            OrderProductGiveawayEntity.BuyGiftDetailItemEntity serviceEntity = (OrderProductGiveawayEntity.BuyGiftDetailItemEntity) o;
            if (serviceEntity != null) {
                String allProducPrice = serviceEntity.getAllProducPrice();
                if (!TextUtils.isEmpty(allProducPrice) && !"0".equals(allProducPrice)) {
                }
                holder.setText(R.id.pager_course_tea_hour_tv_plan, serviceEntity.getGiftproductDesc());
            }
        }
    }

    //赠送其它产品的子项
    public static class OtherItem implements RItemViewInterface<Object> {

        private final Context context;

        public OtherItem(Context context) {
            this.context = context;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_order_course_card_new_welfare_other;
        }

        @Override
        public boolean isShowView(Object item, int position) {
            return item instanceof OrderProductGiveawayEntity.OtherDataItemEntity;
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            OrderProductGiveawayEntity.OtherDataItemEntity otherDataItemEntity = (OrderProductGiveawayEntity.OtherDataItemEntity) o;
            if (otherDataItemEntity != null) {
                // The names are joined with a newline between each pair and none at the end, so
                // ["A","B","C"] becomes "A\nB\nC" on three lines. When there are no names, the
                // value text is not set.
                int size = XesEmptyUtils.size(otherDataItemEntity.getGiftProductNames());
                if (size > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        builder.append(otherDataItemEntity.getGiftProductNames().get(i));
                        if (i != size - 1) {
                            builder.append("\n");
                        }
                    }
                    holder.setText(R.id.tv_order_course_card_new_welfare_value, builder.toString());
                }

                TextView tvName = holder.getView(R.id.tv_order_course_card_new_welfare_name);
                tvName.setText(otherDataItemEntity.getGiftTypeName());
                // Only gift types 100, 101 and 201 restyle the label, each with its own text color
                // and stroke background. For any other type backGroudResId stays 0, and the guard
                // below leaves the label's color and background unchanged.
                int giftType = otherDataItemEntity.getGiftType();
                int backGroudResId = 0;
                if (giftType == 100) {
                    tvName.setTextColor(context.getColor(R.color._C07D3C));
                    backGroudResId = R.drawable.shape_corners_4dp_stroke_e4a970;
                } else if (giftType == 101) {
                    tvName.setTextColor(context.getColor(R.color.COLOR_4096FF));
                    backGroudResId = R.drawable.shape_corners_4dp_stroke_4096ff;
                } else if (giftType == 201) {
                    tvName.setTextColor(context.getColor(R.color._F93834));
                    backGroudResId = R.drawable.shape_corners_4dp_stroke_fc9b99;
                }
                if (backGroudResId > 0) {
                    tvName.setBackgroundResource(backGroudResId);
                }
            }
        }
    }

    //赠送其它产品标题
    public static class OtherTitleItem implements RItemViewInterface<Object> {
        @Override
        public int getItemLayoutId() {
            return R.layout.item_order_course_card_new_welfare_other_title;
        }

        @Override
        public boolean isShowView(Object item, int position) {
            // This matches only the others header, whose description is bound in convert.
            return item instanceof OrderProductGiveawayEntity.BuyGiftDetailItemEntity && "othersData".equals(((OrderProductGiveawayEntity.BuyGiftDetailItemEntity) item).getType());
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            OrderProductGiveawayEntity.BuyGiftDetailItemEntity serviceEntity = (OrderProductGiveawayEntity.BuyGiftDetailItemEntity) o;
            if (serviceEntity != null) {
                holder.setText(R.id.tv_gift_product_desc, serviceEntity.getGiftproductDesc());
            }
        }
    }
}
