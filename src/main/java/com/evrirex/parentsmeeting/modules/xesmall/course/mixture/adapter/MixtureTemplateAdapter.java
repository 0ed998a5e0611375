/*
 * Shows a detail page as a RecyclerView. Each row is a TemplateEntity rendered by a
 * MixtureTemplateController, which is chosen by the row's template id; that id is also used as the
 * view type. A controller is created once per view holder, bound with the row's data, and tracked
 * while its view is attached to the window. The host forwards its own onStart, onResume, onPause,
 * onStop and onDestory calls to the tracked controllers. The adapter must observe a lifecycle,
 * because the ON_CREATE event stores the owner that is later passed to new controllers.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.TopPageUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情adapter,根据模板id,动态创建不同的view
 */
public class MixtureTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleEventObserver {

    /**
     * Rows in display order. setNewData replaces them, and both addData methods append to them.
     */
    protected List<TemplateEntity> mDataList = new ArrayList<>();
    protected MixtureDetailMallEntity mMixtureDetailMallEntity;
    protected Fragment mFragment;
    protected RecyclerView mRecyclerView;
    //当前已经显示的控制器
    public SparseArray<MixtureTemplateController> mVisibleController = new SparseArray<MixtureTemplateController>();
    //当前已经显示的controller root view
    public SparseArray<View> mControllerRootView = new SparseArray<View>();

    /**
     * Set only on ON_CREATE. It is null for controllers created before that event, or when the
     * adapter is not registered as an observer.
     */
    private LifecycleOwner mOwner = null;

    public MixtureTemplateAdapter(MixtureDetailMallEntity courseDetailMallEntity, Fragment fragment) {
        this.mMixtureDetailMallEntity = courseDetailMallEntity;
        this.mFragment = fragment;
    }


    /**
     * Tries customCreateController first, then the registry. If neither gives a controller, the
     * row gets a blank TextView holder, which onBindViewHolder skips.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //通过模板id 创建模板 controller,实现可定制
        int templateId = getTemplateIdByType(viewType);
        MixtureTemplateController templateController = customCreateController(parent, templateId);
        if (null == templateController) {
            templateController = MixtureTemplate.createController(templateId, parent.getContext(), mOwner, mFragment, mMixtureDetailMallEntity);
        }

        if (templateController != null) {
            return new TemplateViewHolder(parent, templateController);
        } else {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

    }

    /**
     * Returning null falls back to the factory registered for the template id.
     */
    protected MixtureTemplateController customCreateController(ViewGroup parent, int templateId) {
        return null;
    }

    /**
     * 由 viewType 得到模板id，子类可改写
     */
    protected int getTemplateIdByType(int viewType) {
        return viewType;
    }

    /**
     * Template ids above zero become the view type, so rows with the same id share recycled
     * holders. Any other row falls back to the default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        TemplateEntity templateEntity = mDataList.get(position);
        if (templateEntity != null && templateEntity.getTemplateId() > 0) {
            return templateEntity.getTemplateId();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateEntity templateEntity = mDataList.get(position);
        if (holder instanceof MixtureTemplateAdapter.TemplateViewHolder) {
            boolean isGroupLastItem = false;
            //判断是否是分类中的最后一个条目
            if (null != mDataList && (mDataList.size() == position + 1 || templateEntity.getTemplateId() != mDataList.get(position + 1).getTemplateId())) {
                isGroupLastItem = true;
            }
            //上一个条目的模板id
            int lastTemplateId = -1;
            // The first row gets -1 as its previous template id.
            if (null != mDataList && mDataList.size() > 1 && position > 0) {
                lastTemplateId = mDataList.get(position - 1).getTemplateId();
            }

            ((TemplateViewHolder) holder).onBindData(templateEntity, position, isGroupLastItem, lastTemplateId);

        }
    }

    @Override
    public int getItemCount() {
        return XesEmptyUtils.size(mDataList);
    }

    /**
     * Notifies a full refresh even when the given list is null.
     */
    public void addData(List<TemplateEntity> dataList) {
        if (null != dataList) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null entity adds nothing, but the current last position is still notified.
     */
    public void addData(TemplateEntity data) {
        if (null != data) {
            mDataList.add(data);
        }
        notifyItemChanged(mDataList.size() - 1);
    }

    public void setNewData(List<TemplateEntity> dataList) {
        mDataList.clear();
        if (null != dataList) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Only ON_CREATE is handled; other events leave the stored owner unchanged.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                mOwner = source;
                break;
            default:
                break;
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

    /**
     * Records the controller under its adapter position and its root view under its controller id,
     * then tells the controller that it is visible. Exceptions are printed, so one failing
     * controller does not break scrolling.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof MixtureTemplateAdapter.TemplateViewHolder) {
            MixtureTemplateController templateController = ((TemplateViewHolder) holder).templateController;
            if (templateController != null) {
                try {
                    int pos = holder.getAdapterPosition();
                    mVisibleController.put(pos, templateController);
                    // Controllers that return the same id share one slot, so the root view
                    // attached last replaces the earlier one.
                    mControllerRootView.put(templateController.getControllerId(), templateController.getControllerRootView());
                    int layoutPosition = holder.getLayoutPosition();
                    templateController.onViewAttachedToWindow(mDataList.get(layoutPosition), holder.getLayoutPosition(), TopPageUtil.getPageStatus(mOwner));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes the two entries added on attach, using the same keys, then notifies the controller.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof MixtureTemplateAdapter.TemplateViewHolder) {
            MixtureTemplateController templateController = ((TemplateViewHolder) holder).templateController;
            if (templateController != null) {
                try {
                    int pos = holder.getAdapterPosition();
                    mVisibleController.remove(pos);
                    mControllerRootView.remove(templateController.getControllerId());
                    templateController.onViewDetachedFromWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MixtureTemplateAdapter.TemplateViewHolder) {
            MixtureTemplateController templateController = ((TemplateViewHolder) holder).templateController;
            if (templateController != null) {
                try {
                    templateController.onViewRecycled();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Forwards the call to each tracked controller and returns at once when none is tracked.
     * onStop, onStart and onDestory follow the same pattern.
     */
    public void onPause() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        for (int i = 0; i < mVisibleController.size(); i++) {
            MixtureTemplateController templateController = mVisibleController.get(mVisibleController.keyAt(i));
            if (templateController != null) {
                templateController.onPause();
            }
        }
    }

    public void onStop() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        for (int i = 0; i < mVisibleController.size(); i++) {
            MixtureTemplateController templateController = mVisibleController.get(mVisibleController.keyAt(i));
            if (templateController != null) {
                templateController.onStop();
            }
        }
    }

    /**
     * Forwards the call only when the RecyclerView's context is not an AppCompatActivity or that
     * activity's lifecycle is RESUMED, and only to controllers whose isSupportAutoPlay returns
     * true. mRecyclerView is read whenever a controller is tracked, so the adapter must still be
     * attached at that point.
     */
    public void onResume() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        boolean isActivityResume = true;
        if (mRecyclerView.getContext() instanceof AppCompatActivity) {
            isActivityResume = ((AppCompatActivity) mRecyclerView.getContext()).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
        }
        if (isActivityResume) {
            for (int i = 0; i < mVisibleController.size(); i++) {
                MixtureTemplateController templateController = mVisibleController.get(mVisibleController.keyAt(i));
                if (!templateController.isSupportAutoPlay()) {
                    continue;
                }
                templateController.onResume();
            }
        }
    }

    public void onStart() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        for (int i = 0; i < mVisibleController.size(); i++) {
            MixtureTemplateController templateController = mVisibleController.get(mVisibleController.keyAt(i));
            if (templateController != null) {
                templateController.onStart();
            }
        }
    }

    public void onDestory() {
        if (mVisibleController == null || mVisibleController.size() == 0) {
            return;
        }
        for (int i = 0; i < mVisibleController.size(); i++) {
            MixtureTemplateController templateController = mVisibleController.get(mVisibleController.keyAt(i));
            if (templateController != null) {
                templateController.onDestory();
            }
        }
    }

    /**
     * Gets its item view from the controller's onCreateView, so each controller belongs to exactly
     * one holder for the holder's whole life.
     */
    private static class TemplateViewHolder extends RecyclerView.ViewHolder {

        private MixtureTemplateController templateController;

        public TemplateViewHolder(@NonNull ViewGroup parent, MixtureTemplateController controller) {
            super(controller.onCreateView(parent.getContext(), parent));
            this.templateController = controller;
        }

        /**
         * Errors from the controller's binding are caught and printed, and the row keeps whatever
         * it showed before.
         */
        public void onBindData(TemplateEntity data, int position, boolean isGroupLastItem, int lastTemplateId) {
            if (null != templateController) {
                try {
                    templateController.onBindData(itemView, data, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
