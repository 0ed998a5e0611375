/*
 * Renders a search video template as a two-column grid of video cards. onCreateView keeps the
 * RecyclerView. Each onBindData builds a fresh CourseToolAdapter, sets a grid layout with spacing,
 * adjusts the bottom padding by whether the entity ends its group, and hands the item list to the
 * adapter. Each card shows a title, duration and cover image, and a tap follows the item's jump
 * message and, inside SearchIndexActivity, records a video click. On attach, the controller sends
 * a show event with the entity's show parameters as JSON.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.searchvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * @ClassName SearchVideoController
 */
public class SearchVideoController extends TemplateController<SearchVideoEntity> {

    /**
     * Template registry hook; the lifecycle owner is ignored and a new controller is made per
     * call.
     */
    public static Factory FACTORY = new Factory<SearchVideoController>() {

        @Override
        public SearchVideoController get(Context context, LifecycleOwner lifecycle) {
            return new SearchVideoController(context);
        }
    };
    private RecyclerView recyclerView;

    /**
     * Replaced on every bind, so no card state carries over from the previous entity.
     */
    private CourseToolAdapter courseToolAdapter;

    public SearchVideoController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_search_video, parent, false);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        return view;

    }

    @Override
    public void onBindData(View view, SearchVideoEntity entity, int position) {
        onBindData(view, entity, position, false);
    }

    public void onBindData(View view, TemplateEntity tempEntity, int position, boolean isGroupLast) {
        if (tempEntity == null) {
            return;
        }
        SearchVideoEntity entity = (SearchVideoEntity)tempEntity;

        // The adapter is attached before the empty check, so even a hidden list holds an adapter
        // for the current entity.
        courseToolAdapter = new CourseToolAdapter(mContext,entity.getTemplateId());
        recyclerView.setAdapter(courseToolAdapter);
        List<SearchVideoEntity.ItemListBean> itemList = entity.getItemList();
        if (XesEmptyUtils.isNotEmpty(itemList)) {
            recyclerView.setVisibility(View.VISIBLE);
            // Two columns with 8 dp gaps; this runs on every bind that has items, so it must not
            // stack decorations.
            addGridLayoutManager(XesDensityUtils.dp2px(8.0f), 2);
            // The last entity of a group drops its 8 dp bottom padding so the group does not end
            // with an extra gap; the other sides keep their current padding.
            if(!isGroupLast) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(), XesDensityUtils.dp2px(8.0f));
            } else {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(), 0);
            }
            // setPayload redraws all cards; onBindViewHolder does not read the entity stored next.
            courseToolAdapter.setPayload(itemList);
            courseToolAdapter.setSearchVideoEntity(entity);
        } else {
            // An empty or null list hides the grid.
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void addGridLayoutManager(int spacing, int maxWidthNumber) {
        // A new layout manager replaces the old one each time.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, maxWidthNumber);
        recyclerView.setLayoutManager(layoutManager);
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        // Old decorations are removed before the single new one is added, so spacing stays one gap
        // wide across rebinds.
        for (int i = 0; i < itemDecorationCount; i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new SearchVideoGridDecoration(spacing, maxWidthNumber));
    }

    /**
     * Binds each ItemListBean to a video card; it owns the list given by setPayload and the
     * template id from its constructor.
     */
    static class CourseToolAdapter extends RecyclerView.Adapter<ToolViewHolder> {
        private final Context context;
        private List<SearchVideoEntity.ItemListBean> payload;
        private int itemWidth;
        private SearchVideoEntity SearchVideoEntity;
        private int templateId;

        public void setPayload(List<SearchVideoEntity.ItemListBean> payload) {
            this.payload = payload;
            notifyDataSetChanged();
        }

        public CourseToolAdapter(Context context,int templateId) {
            this.context = context;
            this.templateId = templateId;
        }

        public void setSearchVideoEntity(SearchVideoEntity questionEntity) {
            this.SearchVideoEntity = questionEntity;
        }

        @NonNull
        @Override
        public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = R.layout.content_template_search_video_card;
            View inflate = LayoutInflater.from(context).inflate(layout, parent, false);
            return new ToolViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final ToolViewHolder holder, final int position) {
            // A null item is skipped, so nothing on its card is set.
            SearchVideoEntity.ItemListBean itemListBean = payload.get(position);

            if (itemListBean != null) {
                SearchVideoEntity.ItemListBean.ItemMsgBean itemMsg = itemListBean.getItemMsg();
                // The title is written only when the message has non-empty title text.
                if (itemMsg != null && itemMsg.getTitle() != null && !TextUtils.isEmpty(itemMsg.getTitle().text) ) {
                    holder.tvTitle.setText(itemMsg.getTitle().text);
                }

                // Null when the item has no message, so the duration and image checks below also
                // skip.
                SearchVideoEntity.ItemListBean.ItemMsgBean.VideoMsgBean videoMsg = itemMsg == null ? null : itemMsg.getVideoMsg();
                if (videoMsg != null && !TextUtils.isEmpty(videoMsg.getDuration())){
                    holder.tvDuration.setText(videoMsg.getDuration());
                }

                if(videoMsg!=null && !TextUtils.isEmpty(videoMsg.getImgUrl())){
                    ImageLoader.with(context)
                            .load(videoMsg.getImgUrl())
                            .scaleType(ImageView.ScaleType.CENTER_CROP)
                            .rectRoundCorner(8)
                            .into(holder.ivCourseIcon);
                }

                // The listener is built with the app-wide click delay from AppConfig.
                holder.clToolsLayout.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // The holder's own context is cast to Activity for the jump, so the list
                        // must sit in an Activity.
                        TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(),itemListBean.getJumpMsg());
                        // The click is recorded with the item id and card type only when the
                        // adapter's context is SearchIndexActivity.
                        if (itemMsg != null && context instanceof SearchIndexActivity){
                            ((SearchIndexActivity)context).buryChannelVideoClick(itemMsg.getId(),itemMsg.getCardType());
                        }
                    }
                });
            }
        }

        /**
         * Prefixes ¥ unless the text already starts with a half- or full-width yen sign: "99"
         * gives "¥99", "￥99" stays as it is, and null or empty text is returned as given.
         */
        private String addCurrencySymbol(String currentPriceTxt){
            if (!TextUtils.isEmpty(currentPriceTxt) && !currentPriceTxt.startsWith("¥") && !currentPriceTxt.startsWith("￥")){
               return  "¥" + currentPriceTxt;
            }
            return currentPriceTxt;
        }

        /**
         * Shows the view with the bean's text and styling when that text is non-empty, hides it
         * otherwise, and does nothing for a null view.
         */
        private void setTextMsg(TextBean bean, TextView textView){
            if (textView == null) {
                return;
            }
            if (bean != null && !TextUtils.isEmpty(bean.getText())){
                textView.setVisibility(View.VISIBLE);
                TemplateUtil.setTextInfo(textView, bean);
            }else {
                textView.setVisibility(View.GONE);
            }
        }
        @Override
        public int getItemCount() {
            // Zero until setPayload supplies a list.
            if (payload == null) {
                return 0;
            } else {
                return payload.size();
            }
        }
    }

    static class ToolViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clToolsLayout;
        ImageView ivCourseIcon;
        TextView tvTitle;
        TextView tvDuration;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            clToolsLayout = itemView.findViewById(R.id.cl_tools_layout);
            ivCourseIcon = itemView.findViewById(R.id.iv_course_icon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }
    }

    @Override
    public void onViewAttachedToWindow(SearchVideoEntity templateEntity, int position, int pageStatus) {
        super.onViewAttachedToWindow(templateEntity, position, pageStatus);
        // A show event is sent only when the entity carries a show id.
        if(templateEntity.getShowId() != null) {
            XrsBury.showBury4id(templateEntity.getShowId(), GSONUtil.GsonString(templateEntity.getShowParameter()));
        }
    }
}
