/*
 * Renders a grid of quick-navigation entries from a QuickNavigationEntity. onCreateView attaches
 * one CourseToolAdapter to the RecyclerView. onBindData trims the list to at most ten items, picks
 * one cell layout from whether the first item has title text, chooses a column count and a
 * per-cell pixel width, and then hands the list to the adapter. The adapter binds each cell's
 * icon, title, background and red-dot badge. Its click handler sends a tracking event chosen by
 * businessType, opens the item's jump target, rebinds the cell and records the red-dot key and
 * version through RedDotHelper. Show events go out per template when it attaches and per cell when
 * a cell attaches, both skipped when the page status is 3.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.data.RedDotBean;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.RedDotHelper;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation.QuickNavigationEntity;

import java.util.List;

public class HomeQuickNavigationController extends TemplateController<QuickNavigationEntity> {

    /**
     * Returns a new controller on every get call, passing the context and lifecycle owner straight
     * through.
     */
    public static Factory FACTORY = new Factory<HomeQuickNavigationController>() {
        @Override
        public HomeQuickNavigationController get(Context context, LifecycleOwner lifecycle) {
            return new HomeQuickNavigationController(context, lifecycle);
        }
    };
    private CourseToolAdapter courseToolAdapter;
    private RecyclerView recyclerView;

    /**
     * View-type codes compared in onCreateViewHolder; onBindData itself only ever selects 1 or 3.
     */
    private int VIEW_TYPE_IMG_TEXT_CIRCLE = 1;
    private int VIEW_TYPE_IMG_TEXT_RECT = 2;
    private int VIEW_TYPE_ONLY_IMG = 3;
    /**
     * Upper bound on cells shown, enforced by modifyItemList.
     */
    private static final int MAX_COUNT = 10;
    public static int TYPE_HOME = 1;
    public static int TYPE_SUBJECT = 2;
    /**
     * Public and mutable; decides which click-tracking path runs and whether per-cell show events
     * are sent (TYPE_HOME only).
     */
    public int businessType = TYPE_HOME;
    /**
     * Kept so the adapter can query the page status when a cell attaches.
     */
    private LifecycleOwner lifecycleOwner;

    public HomeQuickNavigationController(Context context, LifecycleOwner lifecycle) {
        super(context);
        lifecycleOwner = lifecycle;
    }

    @Override
    public View onCreateView(Context mContext, ViewGroup container) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_template_home_quick_navigation, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        courseToolAdapter = new CourseToolAdapter(mContext);
        // Default view type until onBindData picks one from the data.
        courseToolAdapter.setViewType(VIEW_TYPE_IMG_TEXT_CIRCLE);
        recyclerView.setAdapter(courseToolAdapter);
        return view;
    }

    /**
     * For more than ten items, keeps the first nine plus the first item whose id is "0", moved to
     * the end; otherwise keeps the first ten. Example: 12 items with id "0" at index 3 are cut to
     * indexes 0-2 and 4-9, then the "0" item is added as the tenth. The input must support remove
     * and add, because it is changed in place and the result is a subList view backed by it. Each
     * scanned item needs a non-null item message. Lists of ten or fewer come back as the same
     * object.
     */
    private List<QuickNavigationEntity.ItemListBean> modifyItemList(List<QuickNavigationEntity.ItemListBean> itemList) {
        if (itemList.size() > MAX_COUNT) {
            QuickNavigationEntity.ItemListBean toRemove = null;
            for (QuickNavigationEntity.ItemListBean itemListBean : itemList) {
                if (TextUtils.equals(itemListBean.getItemMsg().getId(), "0")) {
                    toRemove = itemListBean;
                    break;
                }
            }
            if (toRemove != null) {
                itemList.remove(toRemove);
                itemList = itemList.subList(0, MAX_COUNT - 1);
                itemList.add(toRemove);
            } else {
                itemList = itemList.subList(0, MAX_COUNT);
            }
        }
        return itemList;
    }

    @Override
    public void onBindData(View container, QuickNavigationEntity quickNavigationEntity, int position) {
        if (quickNavigationEntity == null) {
            return;
        }
        // Drops any scroll listeners left on this RecyclerView from earlier binds before it is
        // rebound.
        recyclerView.clearOnScrollListeners();
        List<QuickNavigationEntity.ItemListBean> itemList = quickNavigationEntity.getItemList();
        // A null or empty list returns without touching visibility or the adapter, so whatever was
        // shown before stays.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        List<QuickNavigationEntity.ItemListBean> list = modifyItemList(itemList);
        int size = XesEmptyUtils.size(list);
        if (size > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            int screenWidth = XesScreenUtils.getScreenWidth();
            courseToolAdapter.setViewType(VIEW_TYPE_IMG_TEXT_CIRCLE);
            QuickNavigationEntity.ItemListBean firstItemListBean = list.get(0);
            // Bottom padding of 16dp on a pad and 12dp on a phone.
            int dp2px = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(mContext) ? 16 : 12);
            int viewType;
            // Only the first item decides the layout for all cells: if it has no title text, every
            // cell uses the image-only layout and the grid gets an extra 10dp top padding.
            if (firstItemListBean == null || firstItemListBean.getItemMsg() == null || firstItemListBean.getItemMsg().getTitle() == null || TextUtils.isEmpty(firstItemListBean.getItemMsg().getTitle().getText())) {
                viewType = VIEW_TYPE_ONLY_IMG;
                recyclerView.setPadding(0, XesDensityUtils.dp2px(10), 0, dp2px);
            } else {
                viewType = VIEW_TYPE_IMG_TEXT_CIRCLE;
                recyclerView.setPadding(0, 0, 0, dp2px);
            }
            // On a pad all items sit in one row, with one column per item and the screen width
            // split evenly. Example: 7 items on a 1600px screen give 7 columns of 228px.
            if (XesDeviceInfoUtils.isPad(mContext)) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, size);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                screenWidth = XesScreenUtils.getScreenWidth() / size;
            } else {
                // Phone sizes 1-4 and 6-8 use 4 columns; 5, 9 and 10 use 5. Example: 6 items fill
                // a row of 4 and a row of 2, each cell screenWidth/4 wide. Because size is 1-10
                // after trimming, every phone size matches one branch.
                if (size <= 4 || size == 8 || size == 6 || size == 7) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    screenWidth /= 4;
                } else if (size == 5 || size == 9 || size == 10) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    screenWidth /= 5;
                }
            }
            courseToolAdapter.setViewType(viewType);
            // Cells get a fixed pixel width and WRAP_CONTENT height; this single params object is
            // shared by every cell the adapter binds.
            courseToolAdapter.setItemLayoutParams(new ViewGroup.MarginLayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            courseToolAdapter.setPayload(list);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private String getKey(QuickNavigationEntity.ItemListBean itemMsgBean) {
        String createBy = XesProvinceUtils.getSelectProvinceId() + "_" + XesGradeUtils.getSelectGradeId() + "_" + itemMsgBean.getItemMsg().getId();
        return RedDotHelper.getInstance().createKey("cct", createBy);
    }

    /**
     * Adapter holding the trimmed items; every position uses the same view type, set by
     * setViewType.
     */
    class CourseToolAdapter extends RecyclerView.Adapter<ToolViewHolder> {

        private final Context context;
        private List<QuickNavigationEntity.ItemListBean> payload;
        private ViewGroup.MarginLayoutParams layoutParams;
        private int mViewType;

        /**
         * Must be set before setPayload, because setPayload's notifyDataSetChanged recreates cells
         * using the current type.
         */
        void setViewType(int viewType) {
            mViewType = viewType;
        }

        CourseToolAdapter(Context mContext) {
            context = mContext;
        }

        void setPayload(List<QuickNavigationEntity.ItemListBean> list) {
            payload = list;
            notifyDataSetChanged();
        }

        void setItemLayoutParams(ViewGroup.MarginLayoutParams params) {
            layoutParams = params;
        }

        @Override
        public int getItemViewType(int position) {
            return mViewType;
        }

        @NonNull
        @Override
        public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 2 picks the rect layout and type 3 the image-only one; any other value,
            // including 1, uses the layout with dot views.
            if (viewType == VIEW_TYPE_IMG_TEXT_RECT) {
                return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_quick_navigation_home_item_rect, parent, false));
            } else if (viewType == VIEW_TYPE_ONLY_IMG) {
                return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_quick_navigation_home_item_only_img, parent, false));
            } else {
                return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_quick_navigation_subject_with_dot, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final ToolViewHolder holder, final int position) {

            // The shared params start with a negative WRAP_CONTENT height, so the first bind
            // copies in the inflated root's declared height. Because the object is mutated and
            // shared, later cells keep that first height.
            ViewGroup.LayoutParams parentLayoutParams = holder.rootLayout.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.height < 0) {
                    layoutParams.height = parentLayoutParams.height;
                }
                holder.rootLayout.setLayoutParams(layoutParams);
            }
            QuickNavigationEntity.ItemListBean dataBean = payload.get(position);
            if (dataBean != null) {
                QuickNavigationEntity.ItemMsgBean itemMsgBean = dataBean.getItemMsg();
                String key = null;
                int version = -1;
                // Null when the inflated layout has no such view, which is why each optional view
                // is checked.
                if (holder.tvToolsName != null) {
                    if (itemMsgBean.getTitle() == null || TextUtils.isEmpty(itemMsgBean.getTitle().getText())) {
                        holder.tvToolsName.setVisibility(View.GONE);
                    } else {
                        holder.tvToolsName.setVisibility(View.VISIBLE);
                        TemplateUtil.setTextInfo(holder.tvToolsName, itemMsgBean.getTitle());
                    }
                }
                if (holder.ivToolsIcon != null) {
                    String imgUrl = itemMsgBean.getMainImg();
                    // A null URL is swapped for an empty string before loading; the placeholder
                    // drawable is set either way.
                    if (imgUrl == null) {
                        imgUrl = "";
                    }
                    ImageLoader.with(context).load(imgUrl).placeHolder(R.drawable.icon_quick_naviagation_item_default)
                            .scaleType(ImageView.ScaleType.FIT_XY).rectRoundCorner(16)
                            .into(holder.ivToolsIcon);
                }

                // Background priority: image URL, then color string, then a fixed fallback color.
                // A parsed color gets alpha 31 of 255 (about 12% opacity), overriding any alpha in
                // the string. An unparsable string makes Color.parseColor throw, and the catch
                // falls back to the fixed color.
                if (holder.ivBgImg != null) {
                    String bgImgUrl = itemMsgBean.getBgImage();
                    String bgColor = itemMsgBean.getBgColor();
                    if (!XesStringUtils.isEmpty(bgImgUrl)) {
                        ImageLoader.with(context).load(bgImgUrl).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(16).into(holder.ivBgImg);
                    } else if (!XesStringUtils.isEmpty(bgColor)) {
                        GradientDrawable mColorProvider = new GradientDrawable();
                        mColorProvider.setShape(GradientDrawable.RECTANGLE);
                        mColorProvider.setCornerRadius(XesDensityUtils.dp2px(4));
                        try {
                            mColorProvider.setColor(Color.parseColor(bgColor));
                            mColorProvider.setAlpha(31);
                        } catch (Exception e) {
                            mColorProvider.setColor(Color.parseColor("#1fffb442"));
                        }
                        holder.ivBgImg.setImageDrawable(mColorProvider);
                    } else {
                        GradientDrawable mColorProvider = new GradientDrawable();
                        mColorProvider.setShape(GradientDrawable.RECTANGLE);
                        mColorProvider.setCornerRadius(XesDensityUtils.dp2px(4));
                        mColorProvider.setColor(Color.parseColor("#1fffb442"));
                        holder.ivBgImg.setImageDrawable(mColorProvider);
                    }
                }
                // The badge shows only when the server flag show is 1 and RedDotHelper reports the
                // key/version still needs showing. Without redInfo the badge is hidden and key
                // stays null, so a click records nothing.
                RedDotBean redInfo = itemMsgBean.getRedInfo();
                if (redInfo != null) {
                    int show = redInfo.getShow();
                    int type = redInfo.getType();
                    String text = redInfo.getText();
                    version = redInfo.getVersion();
                    key = getKey(dataBean);
                    boolean needShowRedDot = show == 1 && RedDotHelper.getInstance().needShowRedDot(key, version);
                    showRedDot(holder, type, text, needShowRedDot);
                } else {
                    showRedDot(holder, 0, null, false);
                }
                // Effectively final copies for the anonymous click listener.
                String finalKey = key;
                int finalVersion = version;
                holder.rootLayout.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // Position read at click time, which can differ from the bound position
                        // after list changes.
                        int adapterPosition = holder.getAdapterPosition();
                        // Home sends the home click event, plus an extra event for the item with
                        // id "0". Subject sends the item's click id with its parameters as JSON,
                        // only when a click id is present.
                        if (businessType == TYPE_HOME) {
                            HomeListBuryHelper.clickHomeQuick(dataBean);
                            if (dataBean.getItemMsg() != null && TextUtils.equals(dataBean.getItemMsg().getId(), "0")) {
                                HomeListBuryHelper.click0842001(adapterPosition, dataBean);
                            }
                        } else if (businessType == TYPE_SUBJECT) {
                            if (dataBean.getClickId() != null) {
                                XrsBury.clickBury4id(dataBean.getClickId(), GSONUtil.GsonString(dataBean.getClickParameter()));
                            }
                        }
                        // Assumes the cell's context is an Activity; any other context fails the
                        // cast.
                        TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), dataBean.getJumpMsg());
                        // Requests a rebind of this cell; the rebind happens on a later layout
                        // pass, after put below has stored the version that needShowRedDot checks.
                        courseToolAdapter.notifyItemChanged(adapterPosition);
                        if (finalKey != null) {
                            RedDotHelper.getInstance().put(finalKey, finalVersion);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Zero until setPayload has been called.
            return payload == null ? 0 : payload.size();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ToolViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Per-cell show event, home only, suppressed when the lifecycle owner's page status is
            // 3.
            int pageStatus = XesViewUtils.getPageStatus(lifecycleOwner);
            if (businessType == TYPE_HOME && pageStatus != 3) {
                HomeListBuryHelper.showHomeQuick(payload.get(holder.getAdapterPosition()));
            }
        }

    }

    /**
     * Views are looked up by id, so any view missing from the chosen layout is null. rootLayout is
     * used unconditionally and must exist in every item layout.
     */
    protected static class ToolViewHolder extends RecyclerView.ViewHolder {

        private final View rootLayout;
        private final ImageView ivToolsIcon;
        private final ImageView ivBgImg;

        private TextView tvToolsName;
        private TextView tvRedIconWithText;
        private ImageView tvRedIcon;

        public ToolViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout_quick_nva_item);
            ivToolsIcon = itemView.findViewById(R.id.iv_quick_nva_icon);
            tvToolsName = itemView.findViewById(R.id.tv_quick_nva_text);
            tvRedIconWithText = itemView.findViewById(R.id.tv_red_icon_with_text);
            tvRedIcon = itemView.findViewById(R.id.tv_red_icon);
            ivBgImg = itemView.findViewById(R.id.iv_bg_img);
        }
    }

    public static String getDefaultProvinceCode() {
        // Uses the user's area code, falling back to "100" when it is empty or "0".
        String myAreaCode = UserBll.getInstance().getMyUserInfoEntity().getAreaCode();
        if (TextUtils.isEmpty(myAreaCode) || "0".equals(myAreaCode)) {
            myAreaCode = "100";
        }
        return myAreaCode;
    }

    public static String getDefaultGradeCode() {
        return "8";
    }

    /**
     * Type 1 shows the plain dot and types 2 and 3 show the text badge with content. Another type,
     * when a dot is needed, leaves both views as the recycled cell had them. Exceptions, including
     * null dot views in layouts without them, are logged rather than thrown.
     */
    private void showRedDot(ToolViewHolder item, int type, String content, boolean needShowRedDot) {
        try {
            if (needShowRedDot) {
                if (type == 1) {
                    item.tvRedIcon.setVisibility(View.VISIBLE);
                    item.tvRedIconWithText.setVisibility(View.GONE);
                } else if (type == 2) {
                    item.tvRedIconWithText.setVisibility(View.VISIBLE);
                    item.tvRedIcon.setVisibility(View.GONE);
                    item.tvRedIconWithText.setText(content);
                } else if (type == 3) {
                    item.tvRedIconWithText.setVisibility(View.VISIBLE);
                    item.tvRedIcon.setVisibility(View.GONE);
                    item.tvRedIconWithText.setText(content);
                }
            } else {
                item.tvRedIcon.setVisibility(View.GONE);
                item.tvRedIconWithText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            XesLog.e(e);
        }
    }

    @Override
    public void onViewAttachedToWindow(QuickNavigationEntity quickNavigationEntity, int position, int pageStatus) {
        super.onViewAttachedToWindow(quickNavigationEntity, position, pageStatus);
        // Template-level show event when a show id exists and the page status isn't 3; the entity
        // must be non-null.
        if (quickNavigationEntity.getShowId() != null && pageStatus != 3) {
            XrsBury.showBury4id(quickNavigationEntity.getShowId(), GSONUtil.GsonString(quickNavigationEntity.getShowParameter()));
        }
    }
}
