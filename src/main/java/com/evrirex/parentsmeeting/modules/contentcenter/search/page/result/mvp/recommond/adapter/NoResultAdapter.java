/*
 * Feeds the search page's no-result list from a list of NoResultWrapperBean, where each bean's
 * type field picks the row kind. onCreateViewHolder maps that type to a holder; some holders build
 * their own view through a card controller. onBindViewHolder then dispatches on the holder class
 * and passes the matching bean field (itemListBean, tags or brandEntity). setData only swaps the
 * list reference and does not notify the adapter, so callers refresh the RecyclerView themselves.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse.FocusCourseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchBlackTag;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.bean.NoResultWrapperBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.BaseViewHolder;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.PopularTeacherAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchblack.SearchBlackTagsAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandEntity;

import java.util.ArrayList;
import java.util.List;

public class NoResultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View-type codes compared with NoResultWrapperBean.type; any value not listed here falls to
     * the default branch of onCreateViewHolder and becomes a course card.
     */
    public static interface IType {
        int TYPE_COURSE = 1;
        int TYPE_TITLE = 2;
        int TYPE_EMPTY_VIEW = 3;
        int TYPE_NO_MORE = 4;
        int TYPE_TAGS = 5;
        int TYPE_CHANNEL = 6;
        int TYPE_TAGS_TAGS = 7;
    }

    private final LayoutInflater inflater;
    private final Activity context;
    /**
     * Stays null until setData is called; getItemCount reports 0 in that case, so the
     * getItemViewType and onBindViewHolder lookups only run once a list is set.
     */
    private ArrayList<NoResultWrapperBean> data;

    private final SearchBlackTagsAdapter.OnNoResultTagClickListener tagClickListener;

    public NoResultAdapter(Activity context, SearchBlackTagsAdapter.OnNoResultTagClickListener tagClickListener) {
        this.context = context;
        this.tagClickListener = tagClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call builds a fresh controller or inflates a fresh layout, so holders never share
        // controller state.
        switch (viewType) {
            case IType.TYPE_TITLE:
                View view = inflater.inflate(R.layout.content_title_search_no_result, parent, false);
                return new TitleViewHolder(view);
            case IType.TYPE_EMPTY_VIEW:
                return new EmptyViewHolder(inflater.inflate(R.layout.content_empty_search_no_result, parent, false));
            case IType.TYPE_NO_MORE:
                View noMoreView = LayoutInflater.from(context).inflate(R.layout.content_rv_item_footer_no_more, parent, false);
                return new PopularTeacherAdapter.NoMoreHolder(noMoreView);
            case IType.TYPE_CHANNEL:
                SearchBrandController controller = new SearchBrandController(context);
                return new ChannelCardViewHolder(context, parent, controller);
            case IType.TYPE_COURSE:
                // The cast requires the hosting Activity to implement LifecycleOwner, otherwise a
                // ClassCastException is thrown here. This branch passes an extra string to the
                // controller, which the default branch omits.
                FocusCourseCardController focusCourseCardController = new FocusCourseCardController(context, (LifecycleOwner) context, context.getString(R.string.click_XZ7N5hZe));
                return new CourseCardViewHolder(context, parent, focusCourseCardController);
            case IType.TYPE_TAGS_TAGS:
                Activity context1 = context;
                // The cast on the next line assumes the parent RecyclerView uses a
                // GridLayoutManager, because inflating with the parent produces that manager's
                // layout params type. Only this variant has its top margin cleared.
                View viewTags1 = LayoutInflater.from(context1).inflate(R.layout.content_template_search_black_tags, parent, false);
                ((GridLayoutManager.LayoutParams) viewTags1.getLayoutParams()).topMargin = 0;
                // Unlike TYPE_TAGS, this variant passes a fixed title and subtitle, which the
                // constructor writes into the header text views.
                return new TagsViewHolder(viewTags1, context1, tagClickListener, "大家都在搜", "为你推荐以下热门搜索词");
            case IType.TYPE_TAGS:
                Activity context2 = context;
                View viewTags2 = LayoutInflater.from(context2).inflate(R.layout.content_template_search_black_tags, parent, false);
                return new TagsViewHolder(viewTags2, context2, tagClickListener);
            default:
                // Unknown types get a course card built without the extra string argument.
                FocusCourseCardController defaultController = new FocusCourseCardController(context, (LifecycleOwner) context);
                return new CourseCardViewHolder(context, parent, defaultController);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Title, empty and no-more holders match none of these branches and show their inflated
        // layout unchanged. TYPE_TAGS and TYPE_TAGS_TAGS both bind through TagsViewHolder with the
        // bean's tags.
        if (holder instanceof CourseCardViewHolder) {
            ((CourseCardViewHolder)holder).onBindData(data.get(position), position);
        } else if (holder instanceof TagsViewHolder) {
            ((TagsViewHolder)holder).onBindData(data.get(position).tags, position);
        } else if (holder instanceof ChannelCardViewHolder) {
            ((ChannelCardViewHolder)holder).onBindData(data.get(position).brandEntity, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list is kept by reference, so later changes to it reach the adapter without a copy.
     */
    public void setData(ArrayList<NoResultWrapperBean> data) {
        this.data = data;
    }

    /**
     * Wraps a FocusCourseCardController card laid out as one of two columns, with the width fixed
     * once at construction.
     */
    static class CourseCardViewHolder extends BaseViewHolder {
        private final Activity activity;
        private FocusCourseCardController controller;
        private int screenWidth;

        private final int columnWidth;

        public CourseCardViewHolder(Activity activity, ViewGroup parent, FocusCourseCardController controller) {
            super(controller.onCreateView(parent.getContext(), parent));
            this.controller = controller;
            this.activity = activity;
            screenWidth = XesScreenUtils.getSuggestWidth(activity, true);

            // Two 12dp outer paddings and one 9dp gap are removed before halving. For example,
            // with a suggested width of 1080 px, 36 px for 12dp and 27 px for 9dp, the result is
            // (1080 - 72 - 27) / 2 = 490, using integer division.
            columnWidth = (screenWidth
                    - activity.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_12) * 2
                    - activity.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_9)) / 2;
            // Margin-capable params are set here because onBindData casts itemView's params to
            // MarginLayoutParams to change the column margins.
            itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void onBindData(NoResultWrapperBean ent, int position) {
            BaseItemListTemplateEntity.ItemListBean itemListBean = ent.itemListBean;
            if (controller != null) {
                try {
                    controller.onBindData(itemListBean, position);
                    itemView.setBackgroundResource(R.drawable.bg_content_card);
                    controller.setSuggestWidth(0, columnWidth);

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                    // Position parity decides the column. With courseLeftType 1, positions 1 and 3
                    // get no margin, while 2 and 4 get a 5dp left margin as the gap. Because
                    // position % 2 is only 0 or 1, any other courseLeftType gives every card the
                    // margin.
                    if (position % 2 == ent.courseLeftType){
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                    }else{
                        layoutParams.leftMargin = XesDensityUtils.dp2px(5);
                        layoutParams.rightMargin = 0;
                    }
                } catch (Exception e) {
                    // A failure while binding is only logged, so the card keeps whatever the steps
                    // before the failure had set.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps a SearchBrandController card stretched to full width, with its template height
     * rescaled to the padded screen width.
     */
    static class ChannelCardViewHolder extends BaseViewHolder {

        private final Activity activity;
        private SearchBrandController controller;
        private int screenWidth;

        public ChannelCardViewHolder(Activity activity, ViewGroup parent, SearchBrandController controller) {
            super(controller.onCreateView(parent.getContext(), parent));
            this.controller = controller;
            this.activity = activity;
            screenWidth = XesScreenUtils.getSuggestWidth(activity, true);

            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void onBindData(SearchBrandEntity brandEntity, int position) {
            if (controller != null) {
                try {
                    SearchBrandEntity.TemplateLayoutBean templateLayout = brandEntity.getTemplateLayout();
                    if (templateLayout != null) {
                        // Scale the layout height to keep its aspect ratio at the new width
                        int padding = XesDensityUtils.dp2px(12) * 2;
                        int width = screenWidth - padding;
                        // Multiplying before dividing keeps integer precision. A 690x300 template
                        // with width 1080 - 72 = 1008 gives 300 * 1008 / 690 = 438. A zero
                        // template width throws ArithmeticException, which the catch below logs.
                        // The entity is overwritten in place, so a later bind of the same entity
                        // starts from the already scaled size.
                        int height = (templateLayout.getHeight() * width) / templateLayout.getWidth();
                        templateLayout.setWidth(width);
                        templateLayout.setHeight(height);
                    }

                    // The first argument is passed as null; only the brand entity and position
                    // feed the controller.
                    controller.onBindData(null, brandEntity, position);
                    itemView.setPadding(XesDensityUtils.dp2px(0), XesDensityUtils.dp2px(8), XesDensityUtils.dp2px(0), XesDensityUtils.dp2px(8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Static title row; its layout needs no data.
     */
    static class TitleViewHolder extends BaseViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        public void onBindData(BaseItemListTemplateEntity.ItemListBean itemListBean, int position) {
        }
    }

    /**
     * Static empty-state row; its layout needs no data.
     */
    static class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        public void onBindData(BaseItemListTemplateEntity.ItemListBean itemListBean, int position) {
        }

    }

    /**
     * Shows a header image and a centred, wrapping grid of search tags, and forwards tag clicks to
     * the listener given to the adapter.
     */
    static class TagsViewHolder extends BaseViewHolder {
        private final Activity context;
        private final SearchBlackTagsAdapter.OnNoResultTagClickListener tagClickListener;
        private TextView tv_title;
        private TextView tv_sub_title;
        private RecyclerView recycler_tags;
        private SearchBlackTagsAdapter adapter;
        private ImageView header;

        public TagsViewHolder(View itemView, Activity context, SearchBlackTagsAdapter.OnNoResultTagClickListener tagClickListener) {
            super(itemView);
            this.tagClickListener = tagClickListener;
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            recycler_tags = itemView.findViewById(R.id.recycler_tags);
            header = itemView.findViewById(R.id.header);
            this.context = context;
        }

        /**
         * Sets the header texts once at creation; the three-argument constructor leaves the
         * layout's own texts in place.
         */
        public TagsViewHolder(View itemView, Activity context, SearchBlackTagsAdapter.OnNoResultTagClickListener tagClickListener, String title, String desc) {
            super(itemView);
            this.tagClickListener = tagClickListener;
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            recycler_tags = itemView.findViewById(R.id.recycler_tags);
            header = itemView.findViewById(R.id.header);
            this.context = context;
            tv_title.setText(title);
            tv_sub_title.setText(desc);
        }

        public void onBindData(List<SearchBlackTag> tags, int position) {
            // For a null or empty list nothing is bound, so a recycled holder keeps the image and
            // tags from its previous bind.
            if (XesEmptyUtils.isNotEmpty(tags)) {
                ImageLoader.with(context)
                        .load(R.drawable.bg_search_hot_recomm)
                        .into(header);
                // A new layout manager and SearchBlackTagsAdapter are created on every bind rather
                // than reused, so each bind starts the tag list from scratch.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端
                layoutManager.setFlexWrap(FlexWrap.WRAP); // 按正常方向换行
                // Tags that do not fit within five wrapped rows are not laid out.
                layoutManager.setMaxLine(5);
                layoutManager.setJustifyContent(JustifyContent.CENTER);
                recycler_tags.setLayoutManager(layoutManager);
                adapter = new SearchBlackTagsAdapter(context, tagClickListener);
                recycler_tags.setAdapter(adapter);
                adapter.setData(tags);
            }
        }
    }
}
