/*
 * Lays out a RecyclerView list of template cards framed by header and footer views. Each card's
 * view type is its template id, and a TemplateController built for that type creates and binds the
 * card's view. Positions run headers first, then mDataList entries, then footers, and every data
 * lookup subtracts the header count. Attached controllers are tracked by adapter position in
 * mVisibleController, which drives the one-at-a-time autoplay rule and the page-level onPause and
 * onResume. mOwner comes from the ON_CREATE lifecycle event and is passed to every controller
 * created after it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard.CourseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.title.TitleController;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.TraceUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GenericLifecycleObserver {
    /**
     * Header view types are this base plus the header's index, so the second header is 10001;
     * footer types likewise start at 20000. Template ids must stay clear of these ranges because
     * onCreateViewHolder checks the header and footer maps first.
     */
    private static final int HEADER_TYPE_ITEM = 10000;
    private static final int FOOTER_TYPE_ITEM = 20000;

    protected List<TemplateEntity> mDataList = new ArrayList<>();
    private SparseArray<View> mHeaders = new SparseArray<>();
    private SparseArray<View> mFooters = new SparseArray<>();
    private IMultCallBack callBack;
    /**
     * Keyed by adapter position at attach time; SparseArray keeps keys ascending, so iteration
     * runs from the top of the list to the bottom.
     */
    private SparseArray<TemplateController> mVisibleController = new SparseArray<>();
    /**
     * Stays null until onStateChanged sees ON_CREATE; controllers created before that receive a
     * null owner.
     */
    private LifecycleOwner mOwner = null;
    /**
     * Holds the most recently attached AudioZoneController, returned by getAudioZoneController.
     */
    private AudioZoneController audioZoneController;


    /**
     * Set in onAttachedToRecyclerView and cleared on detach; onResume dereferences it.
     */
    protected RecyclerView mRecyclerView;


    /**
     * Keys come from the current size, so headers keep insertion order; adding a view does not
     * notify the adapter.
     */
    public void addHeaderView(View view) {
        mHeaders.put(mHeaders.size() + HEADER_TYPE_ITEM, view);
    }

    public void addFooterView(View view) {
        mFooters.put(mFooters.size() + FOOTER_TYPE_ITEM, view);
    }

    private boolean isHederViewPos(int position) {
        return position < getHeadersCount();

    }

    /**
     * True for every position past the last data entry, including positions beyond getItemCount.
     */
    public boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealCount();

    }

    public int getRealCount() {
        return XesEmptyUtils.size(mDataList);
    }

    protected int getHeadersCount() {
        return mHeaders.size();
    }

    private int getFootersCount() {
        return mFooters.size();
    }


    /**
     * A null list still triggers a full refresh of the existing rows.
     */
    public void addData(List<TemplateEntity> templateData) {
        if (templateData != null) {
            mDataList.addAll(templateData);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one entry before the footers. A null entry is not added and nothing is notified.
     */
    public void addData(TemplateEntity templateData) {
        if (templateData != null) {
            mDataList.add(templateData);
            notifyItemInserted(getHeadersCount() + mDataList.size() - 1);
        }
    }

    public void setNewData(List<TemplateEntity> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setCallBack(IMultCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type matching a registered header or footer key wraps that single stored view in
        // a plain holder.
        if (mHeaders.get(viewType) != null) {
            return new RecyclerView.ViewHolder(mHeaders.get(viewType)) {
            };
        } else if (mFooters.get(viewType) != null) {
            return new RecyclerView.ViewHolder(mFooters.get(viewType)) {
            };
        }
        TraceUtil.beginSection("Create_Card_" + viewType);
        try {
            // By default the view type is the template id, and customCreateController gets the
            // first chance to build the controller before the Template factory is used.
            int templateId = getTemplateIdByType(viewType);
            TemplateController templateController = customCreateController(parent, templateId);
            if (templateController == null) {
                templateController = Template.createController(templateId, parent.getContext(), mOwner);
            }
            if (templateController != null) {
                templateController.setMultCallBack(callBack);
                return new TemplateViewHolder(parent, templateController);
            } else {
                // When no controller can be built, the row becomes an empty TextView so the list
                // still renders; binding skips it because it is not a TemplateViewHolder.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }
        } finally {
            TraceUtil.endSection();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHederViewPos(position)) {
            return;
        }
        if (isFooterViewPos(position)) {
            return;
        }

        // Converts the adapter position to an mDataList index by dropping the header rows.
        int pos = position - getHeadersCount();
        TemplateEntity templateEntity = mDataList.get(pos);
        TraceUtil.beginSection("Bind_Card_" + templateEntity.getTemplateId());
        if (holder instanceof TemplateViewHolder) {
            boolean isLastInGroup = false;
            // An entry ends its group when it is the last entry or the next entry has a different
            // template id. For ids [5,5,7], index 0 gives false, 1 gives true and 2 gives true.
            // The size test comes first, so the next entry is read only when it exists.
            if (mDataList != null && (mDataList.size() == pos + 1 || templateEntity.getTemplateId() != mDataList.get(pos + 1).getTemplateId())) {
                isLastInGroup = true;
            }
            // The previous entry's template id, or -1 for the first data entry or when the list
            // holds a single entry.
            int lastTemplateId = -1;
            if (mDataList != null && mDataList.size() > 1) {
                if (position - getHeadersCount() > 0) {
                    lastTemplateId = mDataList.get(position - getHeadersCount() - 1).getTemplateId();
                }
            }
            ((TemplateViewHolder) holder).onBindData(templateEntity, pos, isLastInGroup, lastTemplateId);
        }
        TraceUtil.endSection();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHederViewPos(position)) {
            // Headers and footers map back to their registered keys by index; the footer index is
            // the position minus the headers and the data entries.
            return mHeaders.keyAt(position);
        } else if (isFooterViewPos(position)) {
            return mFooters.keyAt(position - getHeadersCount() - getRealCount());
        }
        TemplateEntity templateEntity = mDataList.get(position - getHeadersCount());
        // Entries that are null or carry a non-positive template id fall back to the default view
        // type of RecyclerView.Adapter, which is 0.
        if ((templateEntity == null || templateEntity.getTemplateId() <= 0)) {
            return super.getItemViewType(position - getHeadersCount());
        }
        return templateEntity.getTemplateId();
    }

    @Override
    public int getItemCount() {
        // Headers plus footers plus data entries; a null list counts as zero.
        return getHeadersCount() + getFootersCount() + XesEmptyUtils.size(mDataList);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TraceUtil.beginSection("Attach_Card_" + holder.getClass().getName());
        if (holder instanceof TemplateViewHolder) {
            TemplateController templateController = ((TemplateViewHolder) holder).templateController;
            if (templateController != null) {
                try {
                    if (templateController instanceof AudioZoneController) {
                        audioZoneController = (AudioZoneController) templateController;
                    }
                    // The controller is registered under its adapter position, while the bound
                    // entry is found by layout position minus the headers.
                    int key = holder.getAdapterPosition();
                    mVisibleController.put(key, templateController);
                    int pos = holder.getLayoutPosition() - getHeadersCount();
                    TemplateEntity templateEntity = mDataList.get(pos);
                    // Rebalances autoplay among all visible cards before the new card is told it
                    // is attached, along with the page status derived from mOwner.
                    setAllAutoPlayerCard(key);
                    templateController.onViewAttachedToWindow(templateEntity, holder.getLayoutPosition(), XesViewUtils.getPageStatus(mOwner));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        TraceUtil.endSection();
    }

    /**
     * 可见自动播放的卡片中只让第一个播放，其余暂停
     * @param key
     */
    private void setAllAutoPlayerCard(int key) {
        int countAutoPlay = 0;
        // Walks the visible controllers in ascending position order and counts only those with
        // autoplay type 3. With the limit of 1, the topmost such card is enabled and resumed, and
        // each later one is disabled and paused. Cards of other types are left untouched.
        for (int i = 0; i < mVisibleController.size(); i++) {
            int k = mVisibleController.keyAt(i);
            TemplateController templateController1 = mVisibleController.get(k);
            if(templateController1.getAutoPlayType()==3){
                countAutoPlay++;
                if(countAutoPlay>MAX_VIEWPAGE_PLAYING_COUNT){
                    templateController1.setEnableAutoPlay(false);
                    templateController1.onPause();
                }else{
                    templateController1.setEnableAutoPlay(true);
                    templateController1.onResume();
                }
            }
        }
    }

    /**
     * Number of type-3 autoplay cards allowed to play at once in setAllAutoPlayerCard.
     */
    private final static  int  MAX_VIEWPAGE_PLAYING_COUNT = 1;


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            // Only ON_CREATE is handled; a lifecycle registry replays it to an observer added
            // later, so the owner is captured either way.
            case ON_CREATE:
                mOwner = source;
                break;
        }

    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof TemplateViewHolder) {
            TemplateController templateController = ((TemplateViewHolder) holder).templateController;
            if (templateController != null) {
                try {
                    int key = holder.getAdapterPosition();
                    // The controller leaves the visible map before the rebalance, so only cards
                    // still on screen are counted, and a type-3 card that was paused can resume as
                    // the new first.
                    mVisibleController.remove(key);
                    templateController.onViewDetachedFromWindow();
                    setAllAutoPlayerCard(-1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected SparseArray<TemplateController> getVisibleController() {
        return mVisibleController;
    }

    /**
     * Recycling only forwards to the controller; the visible map is maintained by the attach and
     * detach callbacks.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof TemplateViewHolder) {
            TemplateController templateController = ((TemplateViewHolder) holder).templateController;
            if (templateController != null) {
                try {
                    templateController.onViewRecycled();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public void onPause() {
        // With no attached cards there is nothing to do; otherwise every visible controller is
        // paused, whether or not it supports autoplay.
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        for (int i = 0; i < mVisibleController.size(); i++) {
            int key = mVisibleController.keyAt(i);
            TemplateController templateController = mVisibleController.get(key);
            if (templateController != null) {
                templateController.onPause();
            }
        }
    }

    public AudioZoneController getAudioZoneController() {
        return audioZoneController;
    }

    public void onResume() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        // Resume proceeds when the context is not an AppCompatActivity, or when that activity's
        // lifecycle is currently RESUMED; then only controllers that support autoplay are resumed.
        // This needs the adapter to be attached to a RecyclerView.
        boolean b = !(mRecyclerView.getContext() instanceof AppCompatActivity) || ((AppCompatActivity) mRecyclerView.getContext()).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
        if (!b) {
            return;
        }
        for (int i = 0; i < mVisibleController.size(); i++) {
            int key = mVisibleController.keyAt(i);
            TemplateController templateController = mVisibleController.get(key);
            if(templateController.isSupportAutoPlay()){
                templateController.onResume();
            }

        }
    }

    /**
     * Hook for subclasses to build a controller for a template id; returning null defers to
     * Template.createController.
     */
    protected TemplateController customCreateController(@NonNull ViewGroup viewGroup, int viewType) {
        return null;
    }

    /**
     * Hook that turns a view type into the template id used for controller creation; identity by
     * default.
     */
    protected int getTemplateIdByType(int viewType) {
        return viewType;
    }


    /**
     * Owns one controller per holder, and the controller builds the item view in the constructor,
     * so holder, view and controller are created and recycled together.
     */
    private static class TemplateViewHolder extends RecyclerView.ViewHolder {

        private TemplateController templateController;

        public TemplateViewHolder(ViewGroup viewGroup, TemplateController controller) {
            super(controller.onCreateView(viewGroup.getContext(), viewGroup));
            templateController = controller;
        }

        /**
         * Course cards also receive whether they close their template group, title cards receive
         * the preceding entry's template id, and every other controller gets the plain
         * three-argument bind; exceptions are printed and swallowed.
         */
        public void onBindData(TemplateEntity templateEntity, int position, boolean isLastInGroup, int lastTemplateId) {
            if (templateController != null) {
                try {
                    if (templateController instanceof CourseCardController) {
                        ((CourseCardController) templateController).onBindData(itemView, templateEntity, position, isLastInGroup);
                    } else if (templateController instanceof TitleController) {
                        ((TitleController) templateController).onBindData(itemView, templateEntity, position, lastTemplateId);
                    } else {
                        templateController.onBindData(itemView, templateEntity, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
