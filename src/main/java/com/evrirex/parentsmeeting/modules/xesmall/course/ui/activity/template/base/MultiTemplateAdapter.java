/*
 * Drives a RecyclerView of course-detail sections in which each row is rendered by a
 * TemplateController chosen by the row's template id. onCreateViewHolder turns a view type into a
 * template id, asks the subclass hook and then the Template registry for a controller, and wraps
 * it in a holder whose view that controller inflates. Attach and detach callbacks keep a
 * position-keyed map of on-screen controllers, and the host forwards onStart, onResume, onPause,
 * onStop and onDestory so only those controllers hear page lifecycle changes. The LifecycleOwner
 * given to controllers is captured only when this adapter, registered as a lifecycle observer,
 * sees ON_CREATE.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.TopPageUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GenericLifecycleObserver {

    /**
     * Shared course payload passed unchanged to every controller the registry creates.
     */
    protected CourseDetailMallEntity mCourseDetailMallEntity;
    /**
     * Rows in display order; an entry's index is the adapter position seen by getItemViewType,
     * binding and the attach callbacks.
     */
    protected List<TemplateEntity> mDataList = new ArrayList<>();

    /**
     * Controllers whose views are currently attached, keyed by the adapter position they had when
     * attached; the page lifecycle methods below iterate only this map.
     */
    public SparseArray<TemplateController> mVisibleController = new SparseArray<>();

    //缓存ControllerId -> RootView
    public SparseArray<View> mControllerRootView = new SparseArray<>();


    // ON_CREATE时获取的LifecycleOwner，创建Controller时使用
    private LifecycleOwner mOwner = null;

    /**
     * Set while attached to a RecyclerView and cleared on detach; onResume reads its context to
     * check the activity state.
     */
    protected RecyclerView mRecyclerView;

    protected Fragment mFragment;

    public MultiTemplateAdapter(CourseDetailMallEntity courseDetailMallEntity, Fragment fragment) {
        mCourseDetailMallEntity = courseDetailMallEntity;
        mFragment = fragment;
    }

    /**
     * A view type of 0 (rows without a positive template id) goes through the same lookup; when
     * neither the subclass hook nor the registry supplies a controller, a holder around an empty
     * TextView is returned so the row still gets a slot.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int templateIdByType = getTemplateIdByType(viewType);
        TemplateController templateController = customCreateController(parent, templateIdByType);
        if (templateController == null) {
            // mOwner holds whatever ON_CREATE stored, so a controller created before that event
            // receives null.
            templateController = Template.createController(templateIdByType, parent.getContext(), mOwner, mFragment, mCourseDetailMallEntity);
        }
        if (templateController != null) {
            return new TemplateViewHolder(parent, templateController);
        }
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    //具体业务子类重写这个方法用来处理viewType和templateId的映射关系
    protected int getTemplateIdByType(int viewType) {
        // Identity mapping by default, so view types equal template ids unless a subclass remaps
        // them.
        return viewType;
    }

    /**
     * Using the template id as the view type makes rows with the same id share recycled holders; a
     * null entry or an id of 0 or below falls back to the default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        TemplateEntity templateEntity = mDataList.get(position);
        if (templateEntity != null && templateEntity.getTemplateId() > 0)
            return templateEntity.getTemplateId();
        else
            return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateEntity templateEntity = mDataList.get(position);
        if (holder instanceof TemplateViewHolder) {
            // A row is last in its group when it is the final row or the next row has a different
            // template id; the size check comes first, so position + 1 is never read past the end.
            // Example: ids [5,5,7] give true at positions 1 and 2 only.
            boolean lastItemInGroup = false;
            if (mDataList != null
                    && (mDataList.size() == position + 1 || templateEntity.getTemplateId() != mDataList.get(position + 1).getTemplateId())) {
                lastItemInGroup = true;
            }
            // Template id of the previous row, or -1 for the first row.
            int lastTemplateId = -1;
            if (mDataList != null && mDataList.size() > 1 && position > 0) {
                lastTemplateId = mDataList.get(position - 1).getTemplateId();
            }
            ((TemplateViewHolder) holder).onBindData(templateEntity, position, lastItemInGroup, lastTemplateId);
        }
    }

    @Override
    public int getItemCount() {
        return XesEmptyUtils.size(mDataList);
    }


    /**
     * 添加数据源
     *
     * @param templateEntityList
     */
    public void addData(List<TemplateEntity> templateEntityList) {
        if (templateEntityList != null) {
            mDataList.addAll(templateEntityList);
        }
        // Rebinds all rows, even when the argument was null and nothing was added.
        notifyDataSetChanged();
    }

    public void addData(TemplateEntity templateEntity) {
        if (templateEntity != null) {
            mDataList.add(templateEntity);
        }
        notifyItemChanged(mDataList.size() - 1);
    }

    /**
     * 更新数据源
     *
     * @param newDataList
     */
    public void setNewData(List<TemplateEntity> newDataList) {
        // Clearing before copying means the adapter keeps its own list rather than the caller's; a
        // null argument leaves the adapter empty.
        mDataList.clear();
        if (newDataList != null) {
            mDataList.addAll(newDataList);
        }
        notifyDataSetChanged();
    }

    //通过这个方法把Lifecycle传给MultiTemplateAdapter
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_CREATE is handled: it stores the source as the owner for controllers created
        // afterwards; every other event is ignored.
        switch (event) {
            case ON_CREATE:
                mOwner = source;
                break;
        }
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.mRecyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        if (viewHolder instanceof TemplateViewHolder) {
            TemplateController controller = ((TemplateViewHolder) viewHolder).templateController;
            if (controller != null) {
                try {
                    // The controller is registered as visible before it is notified, keyed by
                    // adapter position, and its root view is cached under its controller id; it
                    // then receives the row's data at its layout position plus the page status
                    // derived from mOwner. Any exception is printed and swallowed so it does not
                    // reach RecyclerView.
                    int position = viewHolder.getAdapterPosition();
                    //把visible的PlayController缓存起来
                    mVisibleController.put(position, controller);
                    // 把可见的Item的RootView 缓存起来
                    mControllerRootView.put(controller.getControllerId(), controller.getControllerRootView());
                    controller.onViewAttachedToWindow(mDataList.get(viewHolder.getLayoutPosition()), viewHolder.getLayoutPosition(), TopPageUtil.getPageStatus(mOwner));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        if (viewHolder instanceof TemplateViewHolder) {
            TemplateController controller = ((TemplateViewHolder) viewHolder).templateController;
            if (controller != null) {
                try {
                    // The entry is removed using the current adapter position and the controller
                    // id, the same kinds of keys written on attach.
                    int position = viewHolder.getAdapterPosition();
                    //把非visible的PlayController从缓存里移除
                    mVisibleController.remove(position);
                    mControllerRootView.remove(controller.getControllerId());
                    controller.onViewDetachedFromWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Recycling only forwards to the controller; the visible maps were already updated on
        // detach.
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof TemplateViewHolder) {
            TemplateController controller = ((TemplateViewHolder) viewHolder).templateController;

            if (controller != null) {
                try {
                    controller.onViewRecycled();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Forwards to each currently visible controller; controllers scrolled off screen are not
     * notified.
     */
    public void onPause() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        //暂停可见的Controller,业务层处理暂停时使用 onPause
        for (int i = 0; i < mVisibleController.size(); i++) {
            TemplateController controller = mVisibleController.get(mVisibleController.keyAt(i));
            if (controller != null) {
                controller.onPause();
            }
        }
    }

    public void onStop() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        //停止可见的Controller,业务层处理停止时使用 onStop
        for (int i = 0; i < mVisibleController.size(); i++) {
            TemplateController controller = mVisibleController.get(mVisibleController.keyAt(i));
            if (controller != null) {
                controller.onStop();
            }
        }
    }

    /**
     * Resumes nothing unless the host activity is in the RESUMED state when the RecyclerView
     * context is an AppCompatActivity; any other context counts as resumed. Among visible
     * controllers only those whose isSupportAutoPlay returns true get onResume.
     */
    public void onResume() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }

        boolean isResumed = true;
        if (mRecyclerView.getContext() instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) this.mRecyclerView.getContext();
            isResumed = appCompatActivity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
        }

        if (!isResumed) {
            return;
        }
        //恢复支持自动播放的可见Controller
        for (int i = 0; i < mVisibleController.size(); i++) {
            TemplateController controller = mVisibleController.get(mVisibleController.keyAt(i));
            if (controller.isSupportAutoPlay()) {
                controller.onResume();
            }
        }
    }

    /**
     * Unlike onResume, restarts every visible controller without checking activity state or
     * autoplay support.
     */
    public void onStart() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        //恢复可见的Controller,业务层处理恢复时使用 onStart
        for (int i = 0; i < mVisibleController.size(); i++) {
            TemplateController controller = mVisibleController.get(mVisibleController.keyAt(i));
            if (controller != null) {
                controller.onStart();
            }
        }
    }


    /**
     * Subclass hook tried before the registry; returning a controller here takes the place of the
     * registered factory for that template id.
     */
    protected TemplateController customCreateController(ViewGroup parent, int templateId) {
        return null;
    }

    /**
     * Only visible controllers are told to destroy; controllers held by detached or recycled
     * holders receive no call here.
     */
    public void onDestory() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        // 页面退出时，通知可见的Controller销毁
        for (int i = 0; i < mVisibleController.size(); i++) {
            TemplateController controller = mVisibleController.get(mVisibleController.keyAt(i));
            if (controller != null) {
                controller.onDestory();
            }
        }
    }

    /**
     * Holds one controller for its whole life; the controller inflates itemView in the
     * constructor, so the same instance serves every rebinding of a recycled holder.
     */
    private static class TemplateViewHolder extends RecyclerView.ViewHolder {
        private TemplateController templateController;

        public TemplateViewHolder(ViewGroup parent, TemplateController controller) {
            super(controller.onCreateView(parent.getContext(), parent));
            this.templateController = controller;
        }

        /**
         * Only the entity and position reach the controller; exceptions thrown while binding are
         * printed and swallowed.
         */
        public void onBindData(TemplateEntity templateEntity, int position, boolean lastItemInGroup, int lastTemplateId) {
            if (templateController != null) {
                try {
                    templateController.onBindData(itemView, templateEntity, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
