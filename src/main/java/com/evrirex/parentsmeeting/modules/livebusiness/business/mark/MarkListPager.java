/*
 * Shows a list of marks in a two-tab panel. The left tab lists items whose getTeacherMark() is
 * true, and the right tab lists the rest. Each tab switch refilters the full list kept from the
 * last update, so switching tabs never reloads data. Layouts, tab styling and row layouts are
 * picked from LiveGetInfo flags, in the same order of precedence each time. The pager moves
 * between loading, error, empty and list states. It builds one RecyclerView adapter on the first
 * non-empty result and feeds it new data after that. Row cover taps and delete taps go to an
 * OnItemClickListener, and cover taps and tab switches are also logged through LiveRoomLog.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.mark;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy.MarkItemEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MarkListPager extends BasePager<Object> {
    private RecyclerView recyclerView;

    private View errorLayout;
    private TextView retryView;

    private View loadingLayout;
    private View loadingView;

    private View emptyView;

    private OnItemClickListener onItemClickListener;
    private String mLastClickId;

    private TextView liveBusinessMarkTitleLeft;
    private  TextView liveBusinessMarkTitleRight;
    /**
     * True while the left (teacher-mark) tab is selected; the filter in updateResultList and the
     * "teacher"/"student" tag in click logging both read it.
     */
    private Boolean isLeft = true;
    /**
     * Holds the full, unfiltered list from the last non-null update; tab clicks refilter it and
     * click logging looks up positions in it.
     */
    List<MarkItemEntity> markItemEntityList = new ArrayList<>();
    LiveGetInfo mGetInfo;
    private LiveAndBackDebug contextLiveAndBackDebug;

    /**
     * mGetInfo must be assigned before initView runs, because the layout choice reads it; a null
     * info falls back to the default layout. The logger is stored after inflation, which works
     * because only click handlers read it.
     */
    public MarkListPager(Context context,LiveAndBackDebug contextLiveAndBackDebug,LiveGetInfo info) {
        mGetInfo = info;
        init(context);
        mView = initView();
        this.contextLiveAndBackDebug = contextLiveAndBackDebug;
    }

    public void setLastClickId(String lastClickId) {
        mLastClickId = lastClickId;
    }

    /**
     * Does nothing until a first non-empty result has created an adapter.
     */
    public void notifyDataSetChanged() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Attaches only to the retry button inside the error layout; skipped if the inflated layout
     * has no such view.
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        if (retryView != null) {
            retryView.setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View initView() {
        View inflate;
        // The half-body flag is checked first, so it wins when both flags are set; setTitleSelect
        // and getItemLayoutId repeat this order so the header and rows use matching styles.
        if (mGetInfo!=null && mGetInfo.isBigliveHalfBodyLive()){
            inflate = View.inflate(mContext, R.layout.live_business_mark_list_layout_halfbody, null);
        }else if (mGetInfo!=null && mGetInfo.isBigLivePrimarySchool()){//小学区分中学
            inflate = View.inflate(mContext, R.layout.live_business_mark_list_layout_primary, null);
        }else {
            inflate = View.inflate(mContext, R.layout.live_business_mark_list_layout, null);
        }
        recyclerView = inflate.findViewById(R.id.live_business_mark_list_rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);


        errorLayout = inflate.findViewById(R.id.live_business_mark_list_error_layout);
        retryView = inflate.findViewById(R.id.live_business_mark_list_error_retry_btn);

        loadingLayout = inflate.findViewById(R.id.live_business_mark_list_loading_layout);
        loadingView = inflate.findViewById(R.id.live_business_mark_list_loading_iv);

        emptyView = inflate.findViewById(R.id.live_business_mark_list_empty_layout);

        liveBusinessMarkTitleLeft = inflate.findViewById(R.id.live_business_mark_title_left);
        liveBusinessMarkTitleRight = inflate.findViewById(R.id.live_business_mark_title_right);
        // Switches to teacher marks by refiltering the stored full list, then logs the view if a
        // logger was given.
        liveBusinessMarkTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeft = true;
                //选中状态下排列
                setTitleSelect(true);
                updateResultList(markItemEntityList);
                if (contextLiveAndBackDebug!=null){
                    LiveRoomLog.viewTeacherMarkerList(contextLiveAndBackDebug);
                }
            }
        });
        // Switches to the non-teacher marks from the same stored list and logs that view.
        liveBusinessMarkTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeft = false;
                //选中状态下排列
                setTitleSelect(false);
                updateResultList(markItemEntityList);
                if (contextLiveAndBackDebug!=null){
                    LiveRoomLog.viewMyMarkerList(contextLiveAndBackDebug);
                }
            }
        });
        // Consume clicks so they don't pass through to views below
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return inflate;
    }


    @Override
    public void initData() {

    }

    /**
     * Leaves the RecyclerView visibility untouched; updateResult or updateResultList hides the
     * spinner again.
     */
    public void showLoading() {
        emptyView.setVisibility(View.INVISIBLE);

        errorLayout.setVisibility(View.INVISIBLE);

        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the tab from the data. With [teacher, mine, mine] the left tab is selected and one row
     * is shown. With [mine, mine] there are no teacher marks, so the right tab is selected with
     * two rows. An empty list leaves the tab unchanged and shows the empty view, and null shows
     * the error layout.
     */
    public void updateResult(List<MarkItemEntity> source) {
        if (source!=null){
            markItemEntityList = source;
            List<MarkItemEntity> cur = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getTeacherMark()){
                    isLeft = true;
                    setTitleSelect(true);
                    cur.add(source.get(i));
                }
            }
            // Falls back to the non-teacher items only when no teacher mark was found; the tab
            // fields are set inside the loops, so they change only when at least one item matches.
            if (cur.size() == 0){
                for (int i = 0; i < source.size(); i++) {
                    if (!source.get(i).getTeacherMark()){
                        isLeft = false;
                        setTitleSelect(false);
                        cur.add(source.get(i));
                    }
                }

            }
            // From here on source is the filtered list, while markItemEntityList still holds every
            // item.
            source = cur;
        }
        loadingLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // A null list is the only case that shows the error layout; an empty list counts as "no
        // data", not as an error.
        if (source == null) {
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            if (source.size() == 0) {
                //没数据
                errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter is created once and then reused through updateData, so the delegate
                // is added only on creation. If the first result is empty, no adapter exists yet.
                RecyclerView.Adapter rCommonAdapter = recyclerView.getAdapter();
                if (rCommonAdapter instanceof RCommonAdapter) {
                    ((RCommonAdapter) rCommonAdapter).updateData(source);
                } else {
                    rCommonAdapter = new RCommonAdapter<>(mContext, source);
                    ((RCommonAdapter) rCommonAdapter).addItemViewDelegate(new MarkItemViewInterface());
                    recyclerView.setAdapter(rCommonAdapter);
                }
            }
        }
    }

    /**
     * Filters by the tab already selected instead of choosing one. The tab click handlers use it
     * to redisplay the stored list; after a delete, for example, the list stays on the same tab
     * even if that tab becomes empty.
     */
    public void updateResultList(List<MarkItemEntity> source) {
        if (source!=null){
            markItemEntityList = source;
            List<MarkItemEntity> cur = new ArrayList<>();
            if (isLeft) {
                for (int i = 0; i < source.size(); i++) {
                    if (source.get(i).getTeacherMark()){
                        cur.add(source.get(i));
                    }
                }
            }else {
                for (int i = 0; i < source.size(); i++) {
                    if (!source.get(i).getTeacherMark()){
                        cur.add(source.get(i));
                    }
                }
            }
            source = cur;
        }
        loadingLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        if (source == null) {
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            if (source.size() == 0) {
                //没数据
                errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                RecyclerView.Adapter rCommonAdapter = recyclerView.getAdapter();
                if (rCommonAdapter instanceof RCommonAdapter) {
                    ((RCommonAdapter) rCommonAdapter).updateData(source);
                } else {
                    rCommonAdapter = new RCommonAdapter<>(mContext, source);
                    ((RCommonAdapter) rCommonAdapter).addItemViewDelegate(new MarkItemViewInterface());
                    recyclerView.setAdapter(rCommonAdapter);
                }
            }
        }
    }

    /**
     * Changes only backgrounds and text colours. The parameter hides the field of the same name,
     * so callers must set the isLeft field themselves, as each caller here does.
     */
    public void setTitleSelect(Boolean isLeft){

        if (mGetInfo != null && mGetInfo.isBigliveHalfBodyLive()){
            if (isLeft){
                liveBusinessMarkTitleLeft.setBackgroundResource(R.drawable.shape_corners_15dp_ffd69d);
                liveBusinessMarkTitleLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B4837));
                liveBusinessMarkTitleRight.setBackground(null);
                liveBusinessMarkTitleRight.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B4837));
            }else {
                liveBusinessMarkTitleRight.setBackgroundResource(R.drawable.shape_corners_15dp_ffd69d);
                liveBusinessMarkTitleRight.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B4837));
                liveBusinessMarkTitleLeft.setBackground(null);
                liveBusinessMarkTitleLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_5B4837));
            }
        }else if (mGetInfo!=null && mGetInfo.isBigLivePrimarySchool()){//小学区分中学
            // The primary-school style swaps only backgrounds, so text colours stay as the layout
            // defines them.
            if (isLeft){
                liveBusinessMarkTitleLeft.setBackgroundResource(R.drawable.shape_corners_15dp_ffd69d);
                liveBusinessMarkTitleRight.setBackground(null);
            }else {
                liveBusinessMarkTitleRight.setBackgroundResource(R.drawable.shape_corners_15dp_ffd69d);
                liveBusinessMarkTitleLeft.setBackground(null);
            }
        }else {
            if (isLeft){
                liveBusinessMarkTitleLeft.setBackgroundResource(R.drawable.shape_corners_16dp_99dde2ee);
                liveBusinessMarkTitleLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
                liveBusinessMarkTitleRight.setBackground(null);
                liveBusinessMarkTitleRight.setTextColor(mContext.getResources().getColor(R.color.COLOR_878E9A));
            }else {
                liveBusinessMarkTitleRight.setBackgroundResource(R.drawable.shape_corners_16dp_99dde2ee);
                liveBusinessMarkTitleRight.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
                liveBusinessMarkTitleLeft.setBackground(null);
                liveBusinessMarkTitleLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_878E9A));
            }
        }
    }

    /**
     * The only row delegate; isShowView returns true, so every item uses it, and its layout
     * follows the same flag order as initView.
     */
    class MarkItemViewInterface implements RItemViewInterface<MarkItemEntity> {

        @Override
        public int getItemLayoutId() {
            if (mGetInfo != null && mGetInfo.isBigliveHalfBodyLive()){
                return R.layout.item_live_business_mark_list_halfbody;
            }else if (mGetInfo!=null && mGetInfo.isBigLivePrimarySchool()){//小学区分中学
                return R.layout.item_live_business_mark_list_primary;
            }else {
                return R.layout.item_live_business_mark_list;
            }
        }

        @Override
        public boolean isShowView(MarkItemEntity markItemEntity, int position) {
            return true;
        }

        @Override
        public void initView(ViewHolder holder, int position) {

        }

        @Override
        public void convert(ViewHolder holder, final MarkItemEntity markItemEntity, int position) {
            // Numbers rows from 1 within the filtered tab, not within the full list.
            holder.setText(R.id.live_business_mark_list_item_index_tv, String.valueOf(position + 1));
            ImageLoader.with(mContext).load(markItemEntity.getImage()).into((ImageView) holder.getView(R.id.live_business_mark_list_item_cover_iv));
            holder.setText(R.id.live_business_mark_list_item_time_tv, markItemEntity.getFormatTimeOffset());
            // Teacher marks cannot be deleted from the list, so their delete control is hidden;
            // other marks show it.
            if (markItemEntity.getTeacherMark()){
                holder.setVisible(R.id.live_business_mark_list_item_delete,false);
            }else {
                holder.setVisible(R.id.live_business_mark_list_item_delete,true);
            }
            // Listeners are set again on every bind, so a recycled row always holds the entity it
            // currently shows.
            holder.setOnClickListener(R.id.live_business_mark_list_item_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDelete(markItemEntity);
                    }
                }
            });
            holder.setOnClickListener(R.id.live_business_mark_list_item_cover_iv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(markItemEntity);
                            if (contextLiveAndBackDebug!=null){
                                // The logged index comes from the full list, so it can differ from
                                // the shown number. With [teacher, mineA, mineB], mineA is shown
                                // as "1" in the right tab but logged as "2".
                                if (isLeft ){
                                    LiveRoomLog.chooseMarker(contextLiveAndBackDebug,""+markItemEntity.getVideoTime(),markItemEntity.getFormatTimeOffset(),String.valueOf(markItemEntityList.indexOf(markItemEntity)+1),"teacher");
                                }else{
                                    LiveRoomLog.chooseMarker(contextLiveAndBackDebug,""+markItemEntity.getVideoTime(),markItemEntity.getFormatTimeOffset(),String.valueOf(markItemEntityList.indexOf(markItemEntity)+1),"student");
                                }
                        }
                    }
                }
            });

        }

    }

    /**
     * The callbacks receive the entity of the tapped row; the pager itself never removes items, so
     * the list changes only when the owner pushes new data.
     */
    public interface OnItemClickListener {

        void onItemClick(MarkItemEntity item);

        void onItemDelete(MarkItemEntity item);

    }
}
