/*
 * Builds a blurred popup that lists the giveaways attached to an ordered product. The constructor
 * stores the gift detail and calls initData, which flattens it into OrderGiftWrapper rows tagged
 * with type 1 to 4 and binds them to rvWelfare through MyAdapter. Each delegate in MyAdapter
 * claims one type through isShowView. The type 2 row nests its own RecyclerView, driven by
 * GiftGoodsAdapter and WelfareItem, to list each gift. initData dereferences rvWelfare, so
 * initViewImpl must have run before it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderGiftWrapper;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品赠品弹框列表页
 */
public class ConfirmCourseWelfarePager extends CourseBlurPager {

    private RecyclerView rvWelfare;
    /**
     * Source of every row; initData reads it without a null check, so it must be non-null.
     */
    private OrderProductGiveawayEntity.BuyGiftDetailEntity serviceEntities;

    /**
     * initData runs at the end of construction, so the list is filled before show is ever called.
     */
    public ConfirmCourseWelfarePager(Activity context, OrderProductGiveawayEntity.BuyGiftDetailEntity serviceEntities) {
        super(context);
        this.serviceEntities = serviceEntities;
        initData();
    }

    @Override
    public void show(View v) {
        // Each call builds a new popup around the inherited mView, anchored to v, and replaces the
        // mPopup reference.
        mPopup = new BlurPopupWindow.Builder(((Activity) mContext))
                .setShowAtLocationType(1)
                .setAlphaColor(mContext.getColor(R.color.COLOR_B3000000))
                .setContentView(mView)
                .show(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_confirm_course_welfare;
    }

    @Override
    protected void initViewImpl(View view) {
        // tvClose is an inherited field; only the recycler view is specific to this pager.
        tvClose = ((TextView) view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close));
        rvWelfare = ((RecyclerView) view.findViewById(R.id.rv_xesmall_detail_blur_pager_welfare));
    }

    /**
     * Rows come out in a fixed order: goods title (1), goods body (2), others title (3), then one
     * row per other gift (4). For example, goods data plus others data with 3 details gives 6
     * rows. Missing goods data leaves only the others rows.
     */
    @Override
    public void initData() {
        List<OrderGiftWrapper> list = new ArrayList<>();


        if (serviceEntities.getGoodsData() != null) {
            OrderGiftWrapper goodsTitleWrapper = new OrderGiftWrapper();
            goodsTitleWrapper.goodsData = serviceEntities.getGoodsData();
            goodsTitleWrapper.type = 1;
            list.add(goodsTitleWrapper);

            OrderGiftWrapper goodsWrapper = new OrderGiftWrapper();
            goodsWrapper.goodsData = serviceEntities.getGoodsData();
            goodsWrapper.type = 2;
            list.add(goodsWrapper);

            // When a goods section exists, the others data is flagged through setHasGoods before
            // its rows are added.
            if (serviceEntities.getOthersData() != null) {
                serviceEntities.getOthersData().setHasGoods(true);
            }
        }

        if (serviceEntities.getOthersData() != null) {
            OrderGiftWrapper othersTitleWrapper = new OrderGiftWrapper();
            othersTitleWrapper.othersData = serviceEntities.getOthersData();
            othersTitleWrapper.type = 3;
            list.add(othersTitleWrapper);

            List<OrderProductGiveawayEntity.OtherDataItemEntity> otherGiftsDetails = serviceEntities.getOthersData().getOtherGiftsDetails();
            // A null or empty detail list still leaves the others title row in the list.
            if (otherGiftsDetails != null && otherGiftsDetails.size() > 0) {
                for (int i = 0; i < otherGiftsDetails.size(); i++) {
                    OrderGiftWrapper otherWrapper = new OrderGiftWrapper();
                    otherWrapper.type = 4;
                    otherWrapper.otherGoods = otherGiftsDetails.get(i);
                    list.add(otherWrapper);
                }
            }
        }


        // A fresh layout manager and adapter are attached on every call, replacing any earlier
        // list.
        rvWelfare.setLayoutManager(new LinearLayoutManager(mContext));
        rvWelfare.setAdapter(new MyAdapter(mContext, list));
    }

    /**
     * Binds one gift inside the nested list of the type 2 row. isShowView always returns true, so
     * it is the only layout GiftGoodsAdapter uses.
     */
    public static class WelfareItem implements RItemViewInterface<OrderProductGiveawayEntity.GiveAwayInfoEntity> {

        /**
         * Set in initView and read in convert, so convert depends on initView having filled these
         * for the same row.
         */
        TextView tvName;
        TextView tvPrice;

        @Override
        public int getItemLayoutId() {
            return R.layout.mall_confirm_course_welfare_goods_item;
        }

        @Override
        public boolean isShowView(OrderProductGiveawayEntity.GiveAwayInfoEntity item, int position) {
            return true;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvName = (TextView) holder.getView(R.id.item_order_course_card_new_welfare_tv_name);
            tvPrice = (TextView) holder.getView(R.id.item_order_course_card_new_welfare_tv_price);
        }

        @Override
        public void convert(ViewHolder holder, OrderProductGiveawayEntity.GiveAwayInfoEntity courseServiceEntity, int position) {
            // The instanceof test fails only for a null item, which leaves the row unbound.
            if (!(courseServiceEntity instanceof OrderProductGiveawayEntity.GiveAwayInfoEntity)) {
                return;
            }
            tvName.setText(courseServiceEntity.getProductName());
            if (!TextUtils.isEmpty(courseServiceEntity.getProductNum())) {
                // parseInt serves only as a test. "5" parses and is shown with the currency symbol
                // string in front. "5.5" throws and is shown as is.
                try {
                    Integer.parseInt(courseServiceEntity.getProductNum());
                    tvPrice.setText(holder.itemView.getContext().getString(R.string.xesmall_renminbi_symbol) + courseServiceEntity.getProductNum());
                } catch (Exception e) {
                    tvPrice.setText(courseServiceEntity.getProductNum());
                }
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                // An empty or null number hides the price view entirely.
                tvPrice.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Nested adapter for the individual gifts, with a single delegate.
     */
    public static class GiftGoodsAdapter extends RCommonAdapter<OrderProductGiveawayEntity.GiveAwayInfoEntity> {


        public GiftGoodsAdapter(Context context, List<OrderProductGiveawayEntity.GiveAwayInfoEntity> dataList) {
            super(context, dataList);
            addItemViewDelegate(new WelfareItem());
        }
    }

    /**
     * Renders the type 2 row: a nested gift list, an optional total price and a gift count.
     */
    public static class GiftGoods implements RItemViewInterface<OrderGiftWrapper> {

        /**
         * Assigned in initView and used by the following convert.
         */
        RecyclerView recyclerView;

        private final Context context;

        public GiftGoods(Context context) {
            this.context = context;

        }

        @Override
        public int getItemLayoutId() {
            return R.layout.mall_confirm_course_welfare_item;
        }

        @Override
        public boolean isShowView(OrderGiftWrapper item, int position) {
            return item.type == 2;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            recyclerView = ((RecyclerView) holder.getView(R.id.recyclerView));
        }

        @Override
        public void convert(ViewHolder holder, OrderGiftWrapper courseServiceEntity, int position) {
            // With no goods data, or an empty gift list, the method returns before any view is
            // set, including the count.
            if (courseServiceEntity.goodsData == null) {
                return;
            }
            if (courseServiceEntity.goodsData.getGiftsDetails() == null || courseServiceEntity.goodsData.getGiftsDetails().size() <= 0) {
                return;
            }
            // A new layout manager and adapter are created on each bind, so a recycled row never
            // keeps the previous list.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            GiftGoodsAdapter adapter = new GiftGoodsAdapter(context, courseServiceEntity.goodsData.getGiftsDetails());

            recyclerView.setAdapter(adapter);

            String allProducPrice = courseServiceEntity.goodsData.getAllProducPrice();
            // Only the literal "0" hides the total. For example, "0.00" still shows, as the
            // currency symbol followed by "0.00".
            if (!TextUtils.isEmpty(allProducPrice) && ! "0".equals(allProducPrice)) {
                holder.setVisible(R.id.tv_total_price, true);
                holder.setVisible(R.id.tv_all_desc, true);
                holder.setText(R.id.tv_total_price, holder.itemView.getContext().getString(R.string.xesmall_renminbi_symbol) + allProducPrice);
            } else {
                holder.setVisible(R.id.tv_total_price, false);
                holder.setVisible(R.id.tv_all_desc, false);
            }

            // Count text reads 共N件, with N taken as given, even when it is null.
            holder.setText(R.id.tv_total_count, "共" + courseServiceEntity.goodsData.getGiftProductNum() + "件");
        }
    }

    /**
     * Type 1 row; shows the goods description text when goods data is present.
     */
    public static class GiftGoodsTitleItem implements RItemViewInterface<OrderGiftWrapper> {

        @Override
        public int getItemLayoutId() {
            return R.layout.mall_course_welfare_goods_title_item;
        }

        @Override
        public boolean isShowView(OrderGiftWrapper item, int position) {
            return item.type == 1;
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, OrderGiftWrapper o, int position) {
            OrderProductGiveawayEntity.BuyGiftDetailItemEntity goodsData = o.goodsData;
            if (goodsData != null) {
                String giftproductDesc = goodsData.getGiftproductDesc();
                holder.setText(R.id.pager_course_tea_hour_tv_plan, giftproductDesc);
            }
        }

    }

    /**
     * Type 3 row; shows the others description text from othersData.
     */
    public static class OtherTitleItem implements RItemViewInterface<OrderGiftWrapper> {

        @Override
        public int getItemLayoutId() {
            return R.layout.mall_course_welfare_other_title_item;
        }

        @Override
        public boolean isShowView(OrderGiftWrapper item, int position) {
            return item.type == 3;
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, OrderGiftWrapper o, int position) {
            OrderProductGiveawayEntity.BuyGiftDetailItemEntity othersData = o.othersData;
            if (othersData != null) {
                String giftproductDesc = othersData.getGiftproductDesc();
                holder.setText(R.id.tv_gift_product_desc, giftproductDesc);
            }
        }

    }

    /**
     * Type 4 row for one other gift: the joined product names plus a colored type label.
     */
    public static class OtherItem implements RItemViewInterface<OrderGiftWrapper> {

        private final Context context;

        public OtherItem(Context context) {
            this.context = context;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.mall_confirm_course_welfare_other_item;
        }

        @Override
        public boolean isShowView(OrderGiftWrapper item, int position) {
            return item.type == 4;
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, OrderGiftWrapper o, int position) {
            OrderProductGiveawayEntity.OtherDataItemEntity otherGoods = o.otherGoods;
            if (otherGoods != null) {
                // The names are joined with newlines and no trailing one. For example, ["A","B"]
                // becomes "A\nB". That text then goes through SquareBracketUtil with the
                // application context. An empty list leaves the value text unset.
                int size = XesEmptyUtils.size(otherGoods.getGiftProductNames());
                if (size > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < size; j++) {
                        builder.append(otherGoods.getGiftProductNames().get(j));
                        if (j != size - 1) {
                            builder.append("\n");
                        }
                    }
                    SpannableString customSquareBracketSpannableString =
                            SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(),
                                    builder.toString());
                    TextView viewById = (TextView) holder.getView(R.id.tv_order_course_card_new_welfare_value);
                    viewById.setText(customSquareBracketSpannableString);
                }
                TextView view = (TextView) holder.getView(R.id.tv_order_course_card_new_welfare_name);
                view.setText(otherGoods.getGiftTypeName());
                // Gift types 100, 101 and 201 each pick a text color and a stroked background. Any
                // other type leaves the label's existing color and background.
                int giftType = otherGoods.getGiftType();
                int backgroundRes = 0;
                if (giftType == 100) {
                    view.setTextColor(context.getColor(R.color._C07D3C));
                    backgroundRes = R.drawable.shape_rec_stroke_corner_4_e4a970;
                } else if (giftType == 101) {
                    view.setTextColor(context.getColor(R.color.COLOR_4096FF));
                    backgroundRes = R.drawable.shape_rec_stroke_corner_4_4096ff;
                } else if (giftType == 201) {
                    view.setTextColor(context.getColor(R.color._F93834));
                    backgroundRes = R.drawable.shape_rec_stroke_corner_4_fc9b99;
                }
                // 0 means no type matched, so no background is applied.
                if (backgroundRes > 0) {
                    view.setBackgroundResource(backgroundRes);
                }

            }
        }
    }

    /**
     * Row types 1 to 4 are each matched by exactly one of these delegates. A row of any other type
     * is matched by none.
     */
    public static class MyAdapter extends RCommonAdapter<OrderGiftWrapper> {

        public MyAdapter(Context context, List<OrderGiftWrapper> dataList) {
            super(context, dataList);
            addItemViewDelegate(new GiftGoods(context));
            addItemViewDelegate(new GiftGoodsTitleItem());
            addItemViewDelegate(new OtherTitleItem());
            addItemViewDelegate(new OtherItem(context));
        }
    }

}
