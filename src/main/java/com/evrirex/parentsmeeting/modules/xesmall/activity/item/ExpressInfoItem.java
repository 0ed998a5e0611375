/*
 * Binds one package card in a logistics list: the status text, an optional promise message, one
 * inflated row per goods entry, and an optional action button at the bottom. convert writes into
 * views that initView caches in fields, so initView must run on a holder before convert binds it.
 * Each goods entry gets one of three row layouts (teaching material, unknown reissue or gift), and
 * taps on the card or a row open the logistics detail screen through gotoExpressDetailActivity.
 * Expandable rows keep their open or closed state in the GoodsInfo entity, so a rebind restores
 * it. Toggles and detail taps also log click events through XrsBury, tagged by
 * getDeliveryStatusDesc and getOriginName, while the action buttons report to
 * OnExpressItemClickListener instead of navigating.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.express.ExpressLogisticsDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PackageItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 物流信息
 */

public class ExpressInfoItem implements RItemViewInterface<PackageItemEntity> {

    private int pageType;
    /**
     * Receives taps on the comment and modify buttons only; every other tap in the card navigates
     * directly through gotoExpressDetailActivity.
     */
    private OnExpressItemClickListener mListener;
    /**
     * Used to start the detail activity, to load gift images and to resolve the string resources
     * passed to XrsBury as event names.
     */
    private Context mContext;
    /**
     * This field and the view fields below are overwritten by each initView call, so they point at
     * the card last passed to initView; convert writes into whichever card that is.
     */
    private LinearLayout mLlGoodsContainer;
    private TextView mTvPackageStatus;
    private TextView mTvExpectedArrivalTime;
    private TextView mTvCommentPackage;
    private TextView mTvReviseAddress;
    private LinearLayout mLlTopContainer;
    private RelativeLayout mLlReviseAddressContainer;
    private View vBottomDividerLine;

    /**
     * viewId is the id of the tapped button. The comment button passes its link URL and an empty
     * order number; the modify button passes an empty URL and the package's order number. courseId
     * is the joined product ids from getCourseId.
     */
    public interface OnExpressItemClickListener {
        void onExpressItemClick(int viewId, int position, String url, String courseId, String orderNum);
    }

    public ExpressInfoItem(int pageType, Context context, OnExpressItemClickListener listener) {
        this.pageType = pageType;
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_express_package_card;
    }

    /**
     * Claims every item whose type is neither 1 nor 2; items of those two types are not shown by
     * this item view.
     */
    @Override
    public boolean isShowView(PackageItemEntity item, int position) {
        return item.getItemType() != 1 && item.getItemType() != 2;
    }

    /**
     * Caches the card's views in fields for convert to use; they are looked up from the holder's
     * convert view each time this runs.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
        mLlTopContainer = holder.getConvertView().findViewById(R.id.ll_top_container);
        mTvPackageStatus = holder.getConvertView().findViewById(R.id.tv_package_status);
        mTvExpectedArrivalTime = holder.getConvertView().findViewById(R.id.tv_expected_arrive_time);
        mLlGoodsContainer = holder.getConvertView().findViewById(R.id.ll_goods_container);
        mLlReviseAddressContainer = holder.getConvertView().findViewById(R.id.ll_revise_package_address_container);
        vBottomDividerLine = holder.getConvertView().findViewById(R.id.v_bottom_divider_line);
        mTvReviseAddress = holder.getConvertView().findViewById(R.id.tv_revise_package_address);
        mTvCommentPackage = holder.getConvertView().findViewById(R.id.tv_comment_package);
    }

    /**
     * Joins subjects with single spaces and no trailing space, e.g. ["A", "B"] gives "A B". A null
     * or empty list gives "", which makes setCourseName skip the subject badge.
     */
    private String getSubjectName(List<String> subjectList) {
        StringBuilder builder = new StringBuilder();
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                builder.append(subjectList.get(i));
                if (i < subjectList.size() - 1) {
                    builder.append(" ");
                }
            }
        }
        return builder.toString();
    }

    /**
     * One numbered row in a goods entry's expandable textbook list. itemType picks the prefix
     * label; the class is an inner class so each row instance is created per adapter view by
     * getItemView.
     */
    class TextBookItem implements AdapterItemInterface<PackageItemEntity.TextBook> {

        /**
         * TEACHING_MATERIAL_TYPE is used for teaching-material rows built in updateGoodsItem;
         * GIFT_TYPE for both gift layouts in convert. Any itemType other than 1 takes the second
         * label.
         */
        public static final int TEACHING_MATERIAL_TYPE = 1;
        public static final int GIFT_TYPE = 2;
        private TextView mTvOrder;
        private TextView mTvName;
        private int itemType;

        public TextBookItem(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_textbook_card;
        }

        @Override
        public void initViews(View root) {
            mTvOrder = root.findViewById(R.id.tv_textbook_order);
            mTvName = root.findViewById(R.id.tv_textbook_name);
        }

        @Override
        public void updateViews(PackageItemEntity.TextBook entity, int position, Object objTag) {
            // position is zero-based, so adding one numbers rows from 1: position 0 shows the
            // label, then "1", then a colon and two spaces before the goods name.
            int index = position + 1;
            String name;
            if (itemType == TEACHING_MATERIAL_TYPE) {
                name = "讲义";
            } else {
                name = "实物";
            }
            mTvOrder.setText(name + index + ":  ");
            mTvName.setText(entity.getGoodsName());
        }

        /**
         * Rows register no listeners of their own, so a tap on a row falls to whatever the parent
         * list handles.
         */
        @Override
        public void bindListener() {

        }
    }

    /**
     * Fills a teaching-material row that convert has already inflated and added: course name with
     * subject badge, a count label, the nested textbook list and its expand toggle. The toggle
     * state is read from and written back to goodsInfo, not kept in the view.
     */
    private void updateGoodsItem(View parentView, final PackageItemEntity packageItemEntity, final PackageItemEntity.GoodsInfo goodsInfo, final int position) {
        TextView tvCouserName = parentView.findViewById(R.id.tv_package_goods_name);
        final TextView tvGoodsCount = parentView.findViewById(R.id.tv_goods_count);
        final LinearLayoutForListView linearLayoutForListView = parentView.findViewById(R.id.llflv_xesmall_express_textbook_list);
        setCourseName(tvCouserName, getSubjectName(goodsInfo.getSubjectList()), goodsInfo.getProductName());
        // The count here is the size of the textbook list, e.g. three textbooks give a label
        // ending in 3 and the unit character; the gift rows instead use getGoodsCount.
        tvGoodsCount.setText("配套讲义·共" + goodsInfo.getTextBookList().size() + "件");
        List<PackageItemEntity.TextBook> textBookLists = goodsInfo.getTextBookList();
        linearLayoutForListView.setAdapter(new CommonAdapter<PackageItemEntity.TextBook>(textBookLists) {
            @Override
            public AdapterItemInterface<PackageItemEntity.TextBook> getItemView(Object type) {
                return new TextBookItem(TextBookItem.TEACHING_MATERIAL_TYPE);
            }
        });
        // Visibility and arrow icon are both derived from the entity's expand flag, so a freshly
        // inflated row on rebind shows the same state the user left it in.
        linearLayoutForListView.setVisibility(goodsInfo.getIsExpand() ? View.VISIBLE : View.GONE);
        tvGoodsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, goodsInfo.getIsExpand() ? R.drawable.ic_xesmall_goods_order_arrow_dropup : R.drawable.ic_xesmall_goods_order_arrow_dropdown, 0);
        // A tap on the expanded list opens the detail screen with only this entry's source tag,
        // whereas the whole-card tap passes the joined tags of every entry.
        linearLayoutForListView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                String courseIds = getCourseId(packageItemEntity);
                gotoExpressDetailActivity(packageItemEntity.getOrderNum(), getDeliveryStatusDesc(packageItemEntity.getDeliveryStatus()), courseIds, getOriginName(goodsInfo.getSourceType()));
            }
        });
        // Flips list visibility, arrow icon and the entity flag together so the three never
        // disagree, then logs a toggle event with the status tag, this entry's source tag and its
        // product id.
        tvGoodsCount.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (goodsInfo.getIsExpand()) {
                    linearLayoutForListView.setVisibility(View.GONE);
                    tvGoodsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_goods_order_arrow_dropdown, 0);
                    goodsInfo.setIsExpand(false);
                } else {
                    linearLayoutForListView.setVisibility(View.VISIBLE);
                    tvGoodsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_goods_order_arrow_dropup, 0);
                    goodsInfo.setIsExpand(true);
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_85_004), getDeliveryStatusDesc(packageItemEntity.getDeliveryStatus()), getOriginName(goodsInfo.getSourceType()), goodsInfo.getProductId());
            }
        });
    }


    /**
     * Binds one package into the views cached by the last initView. Order of work: status and
     * promise text, the card tap, the goods rows, then the bottom action button. position is only
     * forwarded to the listener.
     */
    @Override
    public void convert(final ViewHolder holder, final PackageItemEntity packageItemEntity, final int position) {
        mTvPackageStatus.setText(packageItemEntity.getDeliveryStatusName());
        // The promise line is hidden when the message is null or empty, so a recycled card never
        // keeps a previous package's text visible.
        if (!TextUtils.isEmpty(packageItemEntity.getPromiseMsg())) {
            mTvExpectedArrivalTime.setVisibility(View.VISIBLE);
            mTvExpectedArrivalTime.setText(packageItemEntity.getPromiseMsg());
        } else {
            mTvExpectedArrivalTime.setVisibility(View.GONE);
        }
        // The whole-card tap uses getTotalOriginName, e.g. entries with source types 1 and 3 give
        // "dingdan_xuexika"; row taps pass only their own entry's tag.
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                String courseIds = getCourseId(packageItemEntity);
                gotoExpressDetailActivity(packageItemEntity.getOrderNum(), getDeliveryStatusDesc(packageItemEntity.getDeliveryStatus()), courseIds, getTotalOriginName(packageItemEntity));
            }
        });

        // Computed once per bind and captured by the row listeners below; the status does not
        // change between bind and tap for the same entity object.
        final String deliveryStatusDes = getDeliveryStatusDesc(packageItemEntity.getDeliveryStatus());

        // Rows are inflated fresh on every bind, so the container is cleared first; without
        // this a recycled card would stack old rows under new ones. A null goods list leaves
        // the container empty.
        mLlGoodsContainer.removeAllViews();
        if (packageItemEntity.getGoodsInfoList() != null) {
            for (int i = 0; i < packageItemEntity.getGoodsInfoList().size(); i++) {
                final PackageItemEntity.GoodsInfo goodsInfo = packageItemEntity.getGoodsInfoList().get(i);
                final String originName = getOriginName(goodsInfo.getSourceType());
                final boolean isReissue = goodsInfo.isReissue();
                // Chooses the row layout: teaching material goes to the teaching layout filled by
                // updateGoodsItem; otherwise an unknown reissue gets the gift layout without an
                // image, and everything else gets the gift layout with an image.
                if (goodsInfo.isTeachingMaterial()) {    //配套讲义
                    final View view = View.inflate(holder.getConvertView().getContext(), R.layout.item_package_teaching_goods, null);
                    TextView tvPackageResissue = view.findViewById(R.id.tv_package_teaching_good_reissue);

                    View vLine = view.findViewById(R.id.v_package_teaching_goods_divider);
                    // The reissue badge is shown only for reissue entries and is drawn entirely by
                    // setReissue; non-reissue rows hide the view.
                    if (isReissue) {
                        tvPackageResissue.setVisibility(View.VISIBLE);
                        setReissue(tvPackageResissue);
                    } else {
                        tvPackageResissue.setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            String courseIds = getCourseId(packageItemEntity);
                            gotoExpressDetailActivity(packageItemEntity.getOrderNum(), deliveryStatusDes, courseIds, originName);
                        }
                    });
                    // Only the last entry hides its divider, e.g. with three entries only i == 2
                    // does; every other row is freshly inflated, so its divider keeps the layout's
                    // default.
                    if (i == packageItemEntity.getGoodsInfoList().size() - 1) {
                        vLine.setVisibility(View.GONE);
                    }
                    mLlGoodsContainer.addView(view);
                    // updateGoodsItem fills the name, count, nested list and toggle on the same
                    // row view that was just added.
                    updateGoodsItem(view, packageItemEntity, packageItemEntity.getGoodsInfoList().get(i), position);
                } else {    //赠品赠品补发，未知补发
                    // Unknown reissue rows share the gift row's name, count, nested list and
                    // toggle, but use their own layout and load no image.
                    if (goodsInfo.isUnkonwReissue()) {
                        View view = View.inflate(holder.getConvertView().getContext(), R.layout.item_package_unkown_reissue_goods, null);
                        TextView tvGoodName = view.findViewById(R.id.tv_package_gift_good_name);
                        TextView tvreissue = view.findViewById(R.id.tv_package_gift_good_reissue);
                        final TextView tvGoodCount = view.findViewById(R.id.tv_package_gift_good_count);
                        final LinearLayoutForListView linearLayoutForListView = view.findViewById(R.id.llflv_xesmall_express_unkown_list);
                        List<PackageItemEntity.TextBook> textBookLists = goodsInfo.getTextBookList();
                        linearLayoutForListView.setAdapter(new CommonAdapter<PackageItemEntity.TextBook>(textBookLists) {
                            @Override
                            public AdapterItemInterface<PackageItemEntity.TextBook> getItemView(Object type) {
                                return new TextBookItem(TextBookItem.GIFT_TYPE);
                            }
                        });
                        View vLine = view.findViewById(R.id.v_package_gift_goods_divider);
                        tvGoodName.setText(goodsInfo.getProductName());
                        // The count label takes getGoodsCount, e.g. 2 gives a label ending in 2
                        // and the unit character, independent of how many textbook rows the nested
                        // list shows.
                        tvGoodCount.setText("实物·共" + goodsInfo.getGoodsCount() + "件");
                        linearLayoutForListView.setVisibility(goodsInfo.getIsExpand() ? View.VISIBLE : View.GONE);
                        tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, goodsInfo.getIsExpand() ? R.drawable.ic_xesmall_goods_order_arrow_dropup : R.drawable.ic_xesmall_goods_order_arrow_dropdown, 0);
                        // Same toggle as in updateGoodsItem: view state and the entity's expand
                        // flag are flipped together before the event is logged.
                        tvGoodCount.setOnClickListener(new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                if (goodsInfo.getIsExpand()) {
                                    linearLayoutForListView.setVisibility(View.GONE);
                                    tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_goods_order_arrow_dropdown, 0);
                                    goodsInfo.setIsExpand(false);
                                } else {
                                    linearLayoutForListView.setVisibility(View.VISIBLE);
                                    tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_goods_order_arrow_dropup, 0);
                                    goodsInfo.setIsExpand(true);
                                }
                                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_85_004), getDeliveryStatusDesc(packageItemEntity.getDeliveryStatus()), getOriginName(goodsInfo.getSourceType()), goodsInfo.getProductId());
                            }
                        });
                        if (isReissue) {
                            tvreissue.setVisibility(View.VISIBLE);
                            setReissue(tvreissue);
                        } else {
                            tvreissue.setVisibility(View.GONE);
                        }
                        if (i == packageItemEntity.getGoodsInfoList().size() - 1) {
                            vLine.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                String courseIds = getCourseId(packageItemEntity);
                                gotoExpressDetailActivity(packageItemEntity.getOrderNum(), deliveryStatusDes, courseIds, originName);
                            }
                        });
                        mLlGoodsContainer.addView(view);
                    } else {
                        // Standard gift row: like the unknown reissue row, plus a product image.
                        View view = View.inflate(holder.getConvertView().getContext(), R.layout.item_package_gift_goods, null);
                        final ImageView iv_package_gift_goods = view.findViewById(R.id.iv_package_gift_goods);
                        TextView tvGoodName = view.findViewById(R.id.tv_package_gift_good_name);
                        TextView tvreissue = view.findViewById(R.id.tv_package_gift_good_reissue);
                        final TextView tvGoodCount = view.findViewById(R.id.tv_package_gift_good_count);
                        final LinearLayoutForListView linearLayoutForListView = view.findViewById(R.id.llflv_xesmall_express_gift_list);
                        List<PackageItemEntity.TextBook> textBookLists = goodsInfo.getTextBookList();
                        linearLayoutForListView.setAdapter(new CommonAdapter<PackageItemEntity.TextBook>(textBookLists) {
                            @Override
                            public AdapterItemInterface<PackageItemEntity.TextBook> getItemView(Object type) {
                                return new TextBookItem(TextBookItem.GIFT_TYPE);
                            }
                        });
                        View vLine = view.findViewById(R.id.v_package_gift_goods_divider);
                        if (isReissue) {
                            tvreissue.setVisibility(View.VISIBLE);
                            setReissue(tvreissue);
                        } else {
                            tvreissue.setVisibility(View.GONE);
                        }
                        tvGoodName.setText(goodsInfo.getProductName());
                        tvGoodCount.setText("实物·共" + goodsInfo.getGoodsCount() + "件");
                        linearLayoutForListView.setVisibility(goodsInfo.getIsExpand() ? View.VISIBLE : View.GONE);
                        tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, goodsInfo.getIsExpand() ? R.drawable.ic_xesmall_goods_order_arrow_dropup : R.drawable.ic_xesmall_goods_order_arrow_dropdown, 0);
                        tvGoodCount.setOnClickListener(new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                if (goodsInfo.getIsExpand()) {
                                    linearLayoutForListView.setVisibility(View.GONE);
                                    tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_goods_order_arrow_dropdown, 0);
                                    goodsInfo.setIsExpand(false);
                                } else {
                                    linearLayoutForListView.setVisibility(View.VISIBLE);
                                    tvGoodCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_goods_order_arrow_dropup, 0);
                                    goodsInfo.setIsExpand(true);
                                }
                                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_85_004), getDeliveryStatusDesc(packageItemEntity.getDeliveryStatus()), getOriginName(goodsInfo.getSourceType()), goodsInfo.getProductId());
                            }
                        });
                        // Loads the gift image from the entry's URL, showing the default gift
                        // drawable both while loading and if loading fails.
                        ImageLoader.with(mContext).load(goodsInfo.getImgUrl()).placeHolder(R.drawable.ic_xesmall_express_gift_default).error(R.drawable.ic_xesmall_express_gift_default).into(iv_package_gift_goods);
                        if (i == packageItemEntity.getGoodsInfoList().size() - 1) {
                            vLine.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                String courseIds = getCourseId(packageItemEntity);
                                gotoExpressDetailActivity(packageItemEntity.getOrderNum(), deliveryStatusDes, courseIds, originName);
                            }
                        });
                        mLlGoodsContainer.addView(view);
                    }
                }
            }
        }
        // The bottom button appears only when clickButton is non-null and has a non-empty name;
        // its type chooses the comment or modify text view, and any other type leaves the
        // container visible with both buttons hidden.
        final PackageItemEntity.ClickButton clickButton = packageItemEntity.getClickButton();
        if (clickButton != null && !TextUtils.isEmpty(clickButton.getName())) {
            final String url = clickButton.getLinkUrl();
            mLlReviseAddressContainer.setVisibility(View.VISIBLE);
            if ("comment".equals(clickButton.getType())) {
                mTvReviseAddress.setVisibility(View.GONE);
                vBottomDividerLine.setVisibility(View.VISIBLE);
                mTvCommentPackage.setVisibility(View.VISIBLE);
                mTvCommentPackage.setText(clickButton.getName());
                mTvCommentPackage.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        String courseIds = getCourseId(packageItemEntity);
                        // Comment taps carry the button's link URL and an empty order number.
                        mListener.onExpressItemClick(R.id.tv_comment_package, position, url, courseIds, "");
                    }
                });
            } else if ("modify".equals(clickButton.getType())) {
                mTvCommentPackage.setVisibility(View.GONE);
                vBottomDividerLine.setVisibility(View.VISIBLE);
                mTvReviseAddress.setVisibility(View.VISIBLE);
                mTvReviseAddress.setText(clickButton.getName());
                mTvReviseAddress.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        String courseIds = getCourseId(packageItemEntity);
                        // Modify taps carry an empty URL and the package's order number.
                        mListener.onExpressItemClick(R.id.tv_revise_package_address, position, "", courseIds, packageItemEntity.getOrderNum());
                    }
                });
            } else {
                mTvCommentPackage.setVisibility(View.GONE);
                mTvReviseAddress.setVisibility(View.GONE);
            }
        } else {
            // With no usable button the whole container and the divider above it are hidden.
            vBottomDividerLine.setVisibility(View.GONE);
            mLlReviseAddressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the product ids of all entries with "_", skipping null entries and empty ids; e.g. ids
     * "11", "" and "12" give "11_12". A null or empty list, or one with no usable ids, gives "".
     * The result is sent as the course ids on navigation and listener calls.
     */
    private String getCourseId(PackageItemEntity packageItemEntity) {
        List<PackageItemEntity.GoodsInfo> goodsList = packageItemEntity.getGoodsInfoList();
        StringBuilder courseId = new StringBuilder();
        if (goodsList != null && goodsList.size() > 0) {
            int count = goodsList.size();
            for (int i = 0; i < count; i++) {
                PackageItemEntity.GoodsInfo goodsInfo = goodsList.get(i);
                if (goodsInfo != null) {
                    String productId = goodsInfo.getProductId();
                    if (!TextUtils.isEmpty(productId)) {
                        if (courseId.length() > 0) {
                            courseId.append("_");
                        }
                        courseId.append(productId);
                    }
                }
            }
        }
        String id = courseId.toString();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return "";
    }

    /**
     * Same joining as getCourseId but over source tags from getOriginName; types with no mapping
     * give "" and are skipped, e.g. source types 1, 5 and 3 give "dingdan_xuexika".
     */
    private String getTotalOriginName(PackageItemEntity packageItemEntity) {
        List<PackageItemEntity.GoodsInfo> goodsList = packageItemEntity.getGoodsInfoList();
        StringBuilder courseId = new StringBuilder();
        if (goodsList != null && goodsList.size() > 0) {
            int count = goodsList.size();
            for (int i = 0; i < count; i++) {
                PackageItemEntity.GoodsInfo goodsInfo = goodsList.get(i);
                if (goodsInfo != null) {
                    int sourceTye = goodsInfo.getSourceType();
                    String origin = getOriginName(sourceTye);
                    if (!TextUtils.isEmpty(origin)) {
                        if (courseId.length() > 0) {
                            courseId.append("_");
                        }
                        courseId.append(origin);
                    }
                }
            }
        }
        String id = courseId.toString();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return "";
    }

    /**
     * Builds the course title: when subject is non-empty a badge drawable made by DrawUtil from
     * the subject text is placed before the name; with an empty subject the view shows the plain
     * name.
     */
    private void setCourseName(TextView tv, String subject, String name) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(subject)) {
            Drawable drawable = DrawUtil.create(subject, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xk ");
            // The span covers characters 0 and 1, so those two placeholder characters render as
            // the badge and the third character, a space, stays as the gap before the name.
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        spannableStringBuilder.append(name);
        tv.setText(spannableStringBuilder);
    }

    /**
     * Replaces the view's whole text with a single badge drawn from a fixed label, followed by a
     * space; it uses a centre-aligned span, unlike the title badge.
     */
    private void setReissue(TextView tv) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Drawable drawable = DrawUtil.create("补发", R.color.COLOR_E0E1EF, R.color.COLOR_5B6169);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        SpannableString spannableString = new SpannableString("xk ");
        spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        tv.setText(spannableStringBuilder);
    }

    /**
     * Shared by the card, row and nested-list taps: opens the detail activity, passing 0 as the
     * final argument, then logs a click event with the same status tag, source tag and course ids.
     */
    private void gotoExpressDetailActivity(String orderId, String packageStatus, String CourseIds, String sourceType) {
        ExpressLogisticsDetailActivity.start(mContext, orderId, packageStatus, CourseIds, sourceType, 0);
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_85_003), packageStatus, sourceType, CourseIds);

    }


    /**
     * 1:待发货
     * 9:已签收
     * 10:已拒收
     * 其他:待收货
     */
    private String getDeliveryStatusDesc(int deliveryStatus) {
        // Only statuses 1, 9 and 10 have their own tag; every other value, e.g. 5, falls to the
        // default tag. The result is used as the status in navigation and click events.
        switch (deliveryStatus) {
            case 1:
                return "daifahuo";
            case 9:
                return "yiqianshou";
            case 10:
                return "yijushou";
            default:
                return "daishouhuo";
        }
    }

    /**
     * 1:订单
     * 3:学习卡
     * 4:金币
     * 10:补发
     * 14:活动
     */
    private String getOriginName(int sourceType) {
        // Five source types have tags; any other value returns "", which getTotalOriginName skips
        // and the per-row navigation passes on as an empty source.
        switch (sourceType) {
            case 1:
                return "dingdan";
            case 3:
                return "xuexika";
            case 14:
                return "huodong";
            case 4:
                return "jinbi";
            case 10:
                return "bufa";
            default:
                return "";
        }
    }
}
