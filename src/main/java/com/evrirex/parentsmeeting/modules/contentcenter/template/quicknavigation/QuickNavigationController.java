/*
 * Lays out a strip of navigation entries in a horizontal RecyclerView and reports their display
 * and clicks. onCreateView builds the views and one adapter. onBindData then picks the row count,
 * layout manager, item width and item layout from the item count, the template's row count and the
 * first item's title, and hands the list to the adapter. The adapter binds each entry's title,
 * icon, background and red-dot badge; on click it reports, follows the entry's jump message and
 * records the badge version. totalRowCount, set in onBindData, is later read by setLinkOrderId,
 * and businessType should be set before binding since binding and reporting both branch on it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.data.RedDotBean;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.RedDotHelper;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

import java.util.List;
import java.util.Map;

/**
 * 快捷导航控制器
 */
public class QuickNavigationController extends TemplateController<QuickNavigationEntity> {
    private LinearLayout llContent;
    private RecyclerView recyclerView;
    /**
     * One adapter is created per view and reused across binds; onBindData replaces its view type,
     * item size and list each time.
     */
    private CourseToolAdapter courseToolAdapter;
    //图文展位
    private int VIEW_TYPE_IMG_TEXT_CIRCLE = 1;
    //图文展位（矩形）
    private int VIEW_TYPE_IMG_TEXT_RECT = 2;
    //纯图展位
    private int VIEW_TYPE_ONLY_IMG = 3;
    //红点样式 只显示一个红点
    private static final int RED_DOT_ONLY_DOT = 2;
    //红点样式 显示红点+文字
    private static final int RED_DOT_WITH_NEW = 3;
    // indicator
    private View flIndicator;
    private View vIndicator;
    /**
     * Number of rows the grid got in the last onBindData with items, 1 or 2; setLinkOrderId turns
     * adapter positions into row and column numbers with it, and it stays 0 until such a bind.
     */
    private int totalRowCount;

    public QuickNavigationController(Context context) {
        super(context);
    }

    /**
     * Values for businessType; TYPE_SUBJECT adds card margins, a card background and single-line
     * titles, while TYPE_HOME reports show and click through HomeListBuryHelper.
     */
    public static int TYPE_HOME = 1;
    public static int TYPE_SUBJECT = 2;
    //来源: TYPE_HOME 首页； TYPE_SUBJECT 年级（学科）
    public int businessType = TYPE_HOME;
    public boolean isSubject;

    /**
     * Factory handed to the template framework; the lifecycle owner it receives is not used.
     */
    public static Factory FACTORY = new Factory<QuickNavigationController>() {
        @Override
        public QuickNavigationController get(Context context, LifecycleOwner lifecycleOwner) {
            return new QuickNavigationController(context);
        }
    };

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_quick_navigation, parent, false);
        llContent = view.findViewById(R.id.ll_content);
        recyclerView = view.findViewById(R.id.recyclerView);
        flIndicator = view.findViewById(R.id.fl_indicator);
        vIndicator = view.findViewById(R.id.v_indicator);
        // The adapter starts with the circle image-and-text type until onBindData chooses a type.
        courseToolAdapter = new CourseToolAdapter(mContext);
        courseToolAdapter.setViewType(VIEW_TYPE_IMG_TEXT_CIRCLE);
        recyclerView.setAdapter(courseToolAdapter);
        return view;
    }

    @Override
    public void onBindData(View convertView, QuickNavigationEntity data, int position) {
        // A null entity leaves the view showing whatever the previous bind set.
        if (data == null) {
            return;
        }
        // Resets what an earlier bind of a recycled view left behind: the indicator is hidden and
        // moved back to its start, and old scroll listeners are removed so their stale scroll
        // totals cannot move it; only the scrolling branches below add a new listener and show the
        // indicator again.
        flIndicator.setVisibility(View.INVISIBLE);
        vIndicator.setTranslationX(0);
        recyclerView.clearOnScrollListeners();
        List<QuickNavigationEntity.ItemListBean> toolList = data.getItemList();
        QuickNavigationEntity.TemplateLayoutBean templateLayout = data.getTemplateLayout();
        // The template's row count is only consulted for lists of more than 4 items other than
        // exactly 8; a missing layout counts as one row.
        int lineCount = 1;
        if (templateLayout != null) {
            lineCount = templateLayout.getRowCount();
        }
        int size = XesEmptyUtils.size(toolList);
        if (size > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // Available width from which every item width below is divided.
            int screenW = XesScreenUtils.getSuggestWidth(mContext, true);
            int itemWidth;
            int mViewType = VIEW_TYPE_IMG_TEXT_CIRCLE;//默认 图文展位
            courseToolAdapter.setViewType(VIEW_TYPE_IMG_TEXT_CIRCLE);

            // Subject pages place the strip in a card with 12dp margins on each side, so 24dp is
            // taken off the width first to keep 4 items inside the card.
            if (businessType == TYPE_SUBJECT) {
                int px = XesDensityUtils.dp2px(12);
                screenW -= XesDensityUtils.dp2px(24);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = XesDensityUtils.dp2px(12);
                layoutParams.leftMargin = px;
                layoutParams.rightMargin = px;
                llContent.setLayoutParams(layoutParams);
                llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_content_card_corner16));
            }
            // The first item alone decides the layout for every entry: if it has no title text,
            // all entries use the image-only layout with 10dp of top padding, even if later items
            // have titles. Bottom padding is kept as it was.
            QuickNavigationEntity.ItemListBean firstItem = toolList.get(0);
            //如果没有标题,展位 纯图
            if (firstItem == null || firstItem.getItemMsg() == null || firstItem.getItemMsg().getTitle() == null || TextUtils.isEmpty(firstItem.getItemMsg().getTitle().getText())) {
                mViewType = VIEW_TYPE_ONLY_IMG;//纯图展位 3
                recyclerView.setPadding(0, XesDensityUtils.dp2px(10), 0, recyclerView.getPaddingBottom());
            } else {
                recyclerView.setPadding(0, 0, 0, recyclerView.getPaddingBottom());
            }
            //网格
            if ((size == 4 || size == 8)) {//每行4个
                // Exactly 4 or 8 items fill one or two rows of 4 with no scrolling; in a
                // horizontal GridLayoutManager the span count is the number of rows, so 8 items
                // give 2 rows of 4 columns.
                int columnCount = size / 4;
                totalRowCount = columnCount;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columnCount);
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                itemWidth = screenW / 4;
            } else if ((size < 4)) {//一行
                // Fewer than 4 items share the width evenly, e.g. 3 items on 1080 px get 360 px
                // each; size is at least 1 here, so this never divides by zero.
                int columnCount = 1;
                totalRowCount = columnCount;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columnCount);
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                itemWidth = screenW / size;
            } else {
                // Any other count scrolls sideways with 4 columns in view; two rows are used only
                // when there are at least 8 items and the template asks for other than one row.
                if (size >= 8 && lineCount != 1) {//两行
                    int columnCount = 2;
                    totalRowCount = columnCount;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columnCount);
                    gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    itemWidth = screenW / 4;
                    // Scroll range is the width of the columns beyond the first 4: 12 items at 270
                    // px give (12 - 8) * 270 / 2 = 540 px.
                    recyclerView.addOnScrollListener(new PageScrollAction((int) ((size - 8) * itemWidth / 2 + .5)));
                } else {
                    //一行 滑动
                    int columnCount = 1;
                    // Single scrolling row for 5 to 7 items or for a one-row template: 6 items at
                    // 270 px give a range of (6 - 4) * 270 = 540 px.
                    totalRowCount = columnCount;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    itemWidth = screenW / 4;
                    recyclerView.addOnScrollListener(new PageScrollAction((size - 4) * itemWidth));
                }
                // The indicator is shown only for the scrolling layouts, the same ones that get a
                // PageScrollAction.
                flIndicator.setVisibility(View.VISIBLE);
            }
            // View type is set before setPayload, so notifyDataSetChanged rebinds with the chosen
            // layout.
            courseToolAdapter.setViewType(mViewType);
            // The width applies to every item; the height stays WRAP_CONTENT here and is resolved
            // in onBindViewHolder.
            courseToolAdapter.setItemLayoutParams(new ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            courseToolAdapter.setPayload(toolList);
        } else {
            // An empty or null list hides the list; the indicator was already hidden above.
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the red-dot key from the item's channelid public parameter (empty when absent), the
     * selected province and grade, and the item id, joined by underscores: channel "c", province
     * 1, grade 2 and id 7 give "c_1_2_7", which goes to RedDotHelper.createKey with "cct". The
     * same item thus keeps separate badge state per province and grade. It needs a non-null item
     * message and is only called when that message carries red info.
     */
    private String getKey(QuickNavigationEntity.ItemListBean itemListBean) {
        String channelId = "";
        Map publicParameter = itemListBean.getPublicParameter();
        if (publicParameter != null) {
            if (publicParameter != null && publicParameter.containsKey("channelid")) {
                channelId = (String) publicParameter.get("channelid");
            }
        }
        String textKey = channelId + "_" + XesProvinceUtils.getSelectProvinceId() + "_" + XesGradeUtils.getSelectGradeId() + "_"
                + itemListBean.getItemMsg().getId();
        return RedDotHelper.getInstance().createKey("cct", textKey);
    }

    /**
     * Type 2 shows only the dot, type 3 shows the badge with its text, and any other type, or
     * isShowRedDot false, hides both views.
     */
    private void showRedDot(ToolViewHolder toolViewHolder, int type, String text, boolean isShowRedDot) {
        try {
            if (isShowRedDot) {
                if (type == RED_DOT_ONLY_DOT) {
                    toolViewHolder.tvRedIcon.setVisibility(View.VISIBLE);
                    toolViewHolder.tvRedIconWithText.setVisibility(View.GONE);
                } else if (type == RED_DOT_WITH_NEW) {
                    toolViewHolder.tvRedIconWithText.setVisibility(View.VISIBLE);
                    toolViewHolder.tvRedIcon.setVisibility(View.GONE);
                    toolViewHolder.tvRedIconWithText.setText(text);
                } else {
                    toolViewHolder.tvRedIconWithText.setVisibility(View.GONE);
                    toolViewHolder.tvRedIcon.setVisibility(View.GONE);
                }
            } else {
                toolViewHolder.tvRedIcon.setVisibility(View.GONE);
                toolViewHolder.tvRedIconWithText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while toggling, for instance from a badge field that is null, is
            // logged and binding carries on.
            XesLog.e(e);
        }
    }


    /**
     * Converts an adapter position into a row (X) and column (Y) number, both 1-based strings,
     * which the home show and click reports read from the item. With one row X is "1" and Y is
     * position + 1; with a totalRowCount other than 1 or 2 both stay empty.
     */
    private void setLinkOrderId(int adapterPosition, QuickNavigationEntity.ItemListBean item) {
        String linkOrderIdX = "";
        String linkOrderIdY = "";
        if (1 == totalRowCount) {
            linkOrderIdX = "1";
            linkOrderIdY = "" + (adapterPosition + 1);
        } else if (2 == totalRowCount) {
            // A horizontal two-row grid fills column by column, so even positions sit in row 1 and
            // odd ones in row 2: position 4 gives X "1", Y "3", and position 5 gives X "2", Y "3".
            if (adapterPosition % 2 == 0) {
                linkOrderIdX = "1";
                linkOrderIdY = "" + (adapterPosition / 2 + 1);
            } else {
                linkOrderIdX = "2";
                linkOrderIdY = "" + (adapterPosition + 1) / 2;
            }
        }
        item.setLinkOrderIdX(linkOrderIdX);
        item.setLinkOrderIdY(linkOrderIdY);
    }

    /**
     * Reports the module's display once its view is attached, but only when a show id exists and
     * the span count is not 3.
     */
    @Override
    public void onViewAttachedToWindow(QuickNavigationEntity data, int position, int spanCount) {
        super.onViewAttachedToWindow(data, position, spanCount);
        if (data.getShowId() != null) {
            if (spanCount != 3)
                XrsBury.showBury4id(data.getShowId(), GSONUtil.GsonString(data.getShowParameter()));
        }
    }

    /**
     * Binds the entries of one list, all with the same view type and the same item layout params,
     * both set by onBindData.
     */
    class CourseToolAdapter extends RecyclerView.Adapter<ToolViewHolder> {
        private final Context context;
        private List<QuickNavigationEntity.ItemListBean> payload;
        private int mViewType;
        private ViewGroup.MarginLayoutParams layoutParams;

        void setViewType(int viewType) {
            this.mViewType = viewType;
        }

        CourseToolAdapter(Context context) {
            this.context = context;
        }

        void setPayload(List<QuickNavigationEntity.ItemListBean> payload) {
            this.payload = payload;
            notifyDataSetChanged();
        }

        void setItemLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns the single type chosen in onBindData, so all entries share
            // one layout.
            return mViewType;
        }

        @Override
        public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than rect and image-only, including the default circle type, inflates
            // the layout with red-dot views.
            if (viewType == VIEW_TYPE_IMG_TEXT_RECT) {
                return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_quick_navigation_item_rect, parent, false));
            } else if (viewType == VIEW_TYPE_ONLY_IMG) {
                return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_quick_navigation_item_only_img, parent, false));
            } else {
                //带红点的图文项
                return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_quick_navigation_subject_with_dot, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(ToolViewHolder holder, int position) {
            ViewGroup.LayoutParams oldLayoutParmas = holder.rootLayout.getLayoutParams();
            if (layoutParams != null) {
                // The same params object is applied to every holder's root; a negative height such
                // as WRAP_CONTENT is replaced once by the first bound holder's own height, and
                // since the object itself changes, later holders reuse that value.
                if (layoutParams.height < 0) {
                    layoutParams.height = oldLayoutParmas.height;
                }
                holder.rootLayout.setLayoutParams(layoutParams);
            }
            QuickNavigationEntity.ItemListBean item = payload.get(position);
            if (item != null) {
                QuickNavigationEntity.ItemMsgBean itemMsg = item.getItemMsg();
                if (holder.tvToolsName != null) {
                    if (itemMsg != null && itemMsg.getTitle() != null && !TextUtils.isEmpty(itemMsg.getTitle().getText())) {
                        holder.tvToolsName.setVisibility(View.VISIBLE);
                        // Subject pages cut titles to one line ending in an ellipsis; home titles
                        // keep the layout's own settings.
                        if (businessType == TYPE_SUBJECT) {
                            holder.tvToolsName.setMaxLines(1);
                            holder.tvToolsName.setEllipsize(TextUtils.TruncateAt.END);
                        }
                        TemplateUtil.setTextInfo(holder.tvToolsName, itemMsg.getTitle());
                    } else {
                        holder.tvToolsName.setVisibility(View.GONE);
                    }
                }
                if (holder.ivToolsIcon != null) {
                    // A missing image URL is loaded as an empty string, leaving the placeholder in
                    // view.
                    String imgUrl = itemMsg == null ? null : itemMsg.getMainImg();
                    ImageLoader.with(context)
                            .load(imgUrl == null ? "" : imgUrl)
                            .placeHolder(R.drawable.icon_quick_naviagation_item_default)
                            .into(holder.ivToolsIcon);
                }
                //设置 item 背景
                if (holder.ivBgImg != null) {
                    String bgImgUrl = itemMsg == null ? null : itemMsg.getBgImage();
                    String bgColor = itemMsg == null ? null : itemMsg.getBgColor();
                    // Background priority is the image URL, then the colour string, then a fixed
                    // default colour, each with 4dp rounded corners.
                    if (!XesStringUtils.isEmpty(bgImgUrl)) {
                        ImageLoader.with(context)
                                .load(bgImgUrl)
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                                .rectRoundCorner(4)
                                .into(holder.ivBgImg);
                    } else if (!XesStringUtils.isEmpty(bgColor)) {
                        GradientDrawable itemBg = new GradientDrawable();
                        itemBg.setShape(GradientDrawable.RECTANGLE);
                        itemBg.setCornerRadius(XesDensityUtils.dp2px(4f));
                        int mBgColor;
                        try {
                            mBgColor = Color.parseColor(bgColor);
                            //透明度
                            itemBg.setColor(mBgColor);
                            // The parsed colour is drawn at alpha 31 out of 255.
                            itemBg.setAlpha(31);
                        } catch (Exception e) {
                            // A colour string that Color.parseColor cannot read falls back to the
                            // same default colour as the no-colour case, without the extra alpha.
                            mBgColor = Color.parseColor("#1fffb442");
                            itemBg.setColor(mBgColor);
                        }

                        holder.ivBgImg.setImageDrawable(itemBg);
                    } else {
                        GradientDrawable itemBg = new GradientDrawable();
                        itemBg.setShape(GradientDrawable.RECTANGLE);
                        itemBg.setCornerRadius(XesDensityUtils.dp2px(4f));
                        itemBg.setColor(Color.parseColor("#1fffb442"));
                        holder.ivBgImg.setImageDrawable(itemBg);
                    }
                }

                // 处理 红点
                RedDotBean redInfo = itemMsg == null ? null : itemMsg.getRedInfo();
                // key stays null and version -1 when the item has no red info, which tells the
                // click handler there is no badge to record.
                String key = null;
                int version = -1;
                if (redInfo != null) {
                    //是否显示红点 1:显示,其它值不显示)
                    int show = redInfo.getShow();
                    int type = redInfo.getType();
                    String text = redInfo.getText();
                    version = redInfo.getVersion();
                    key = getKey(item);
                    // The badge shows only when show is 1 and RedDotHelper reports that this key
                    // still needs a dot for this version.
                    boolean isShowRedDot = show == 1 && RedDotHelper.getInstance().needShowRedDot(key, version);
                    showRedDot(holder, type, text, isShowRedDot);
                } else {
                    showRedDot(holder, 0, "", false);
                }
                // Copied into effectively final locals so the click listener can capture them.
                String finalKey = key;
                int finalVersion = version;

                // Each bind sets a new listener on the holder, capturing this bind's position and
                // item.
                holder.rootLayout.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // Home reports fill in the row and column first because the report reads
                        // them from the item; subject pages report only when a click id is
                        // present.
                        if (businessType == TYPE_HOME) {
                            setLinkOrderId(position, item);
                            HomeListBuryHelper.click0809001(position, item);
                        } else if (businessType == TYPE_SUBJECT) {
                            if (item.getClickId() != null) {
                                XrsBury.clickBury4id(item.getClickId(), GSONUtil.GsonString(item.getClickParameter()));
                            }
                        }
                        // The holder's context must be an Activity for this cast to succeed.
                        TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), item.getJumpMsg());
                        // The item is rebound, and when it had a badge key the clicked version is
                        // stored in RedDotHelper, which the next needShowRedDot check reads.
                        courseToolAdapter.notifyItemChanged(position);
                        if (finalKey != null) {
                            RedDotHelper.getInstance().put(finalKey, finalVersion);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Zero until setPayload is first called.
            return payload == null ? 0 : payload.size();
        }

        @Override
        public void onViewAttachedToWindow(ToolViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Home pages report each entry's display as it is attached, with the row and column
            // filled in from the current totalRowCount.
            if (businessType == TYPE_HOME) {
                QuickNavigationEntity.ItemListBean item = payload.get(holder.getAdapterPosition());
                setLinkOrderId(holder.getAdapterPosition(), item);
                HomeListBuryHelper.show0809001(holder.getAdapterPosition(), item);
            }
        }
    }

    /**
     * Views are looked up by id in whichever layout was inflated; a field is null when that layout
     * lacks the id, which is why onBindViewHolder checks the icon, title and background before
     * use.
     */
    class ToolViewHolder extends RecyclerView.ViewHolder {
        private final View rootLayout;
        private final ImageView ivToolsIcon;
        private final TextView tvToolsName;
        private final ImageView ivBgImg;

        ToolViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout_quick_nva_item);
            ivToolsIcon = itemView.findViewById(R.id.iv_quick_nva_icon);
            tvToolsName = itemView.findViewById(R.id.tv_quick_nva_text);
            tvRedIconWithText = itemView.findViewById(R.id.tv_red_icon_with_text);
            tvRedIcon = itemView.findViewById(R.id.tv_red_icon);
            ivBgImg = itemView.findViewById(R.id.iv_bg_img);
        }

        private TextView tvRedIconWithText;
        private ImageView tvRedIcon;
    }

    /**
     * Moves the indicator bar in step with horizontal scrolling, from 0 at the start to 15dp once
     * the scroll range is reached.
     */
    class PageScrollAction extends RecyclerView.OnScrollListener {

        private int scrollRange;

        PageScrollAction(int scrollRange) {
            this.scrollRange = scrollRange;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        /**
         * Running sum of horizontal scroll since this listener was added; each bind adds a new
         * listener, so the sum starts again at 0.
         */
        int mTotalDx;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mTotalDx += dx;
            // A zero range leaves the indicator in place and avoids dividing by zero.
            if (scrollRange == 0) {
                return;
            }
            // The rate is capped at 1 so scrolling past the range moves the indicator no further:
            // 270 px scrolled of a 540 px range gives 0.5, i.e. 7.5dp.
            float rate = Math.min(mTotalDx * 1f / scrollRange, 1);
            vIndicator.setTranslationX((rate * XesDensityUtils.dp2px(15)));
        }
    }
}
