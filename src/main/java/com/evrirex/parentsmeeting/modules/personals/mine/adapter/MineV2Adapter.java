/*
 * Lays out the "mine" page as a vertical list of modules, where each entry's templateId is both
 * its view type and the key for choosing its holder. setMineV2Entity loads the modules and the
 * membership info. The membership is also passed to the asset module when its holder is created
 * and on every bind. Exposure is reported once per templateId while it stays on screen: attaching
 * records the id in buryMap and reports it the first time, and detaching removes the id so the
 * next attach reports again. clearBuryMap resets this state for all modules.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.MineShowBuryTask;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.AbsMineViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.AssetViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.InviteNewVIewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineAdvertViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineEmptyViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineFunctionViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineOperationViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineRemainViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineServiceItem;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MemberShipEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2Entity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.listener.OnUpdateMineListener;

import java.util.List;

/**
 * 我的模块列表的adapter，按templateId区分各模块
 */
public class MineV2Adapter extends RecyclerView.Adapter<AbsMineViewHolder<MineV2ItemEntity>> {
    private final FragmentActivity fragmentActivity;
    private final LayoutInflater mInflater;
    /**
     * Template id 0 is also what getItemViewType returns for a null list or a null entry. Such
     * rows get the zero-height holder and are never reported.
     */
    private final int defaultTemplateId = 0;

    private List<MineV2ItemEntity> mineV2ItemEntities;
    private MemberShipEntity memberShip;
    private OnUpdateMineListener onUpdateMineListener;
    /**
     * Maps each templateId that has been reported and is still attached to itself, so a value of 0
     * means not reported. A single entry is shared by all rows with the same templateId.
     */
    private SparseIntArray buryMap = new SparseIntArray();
    /**
     * Filled with position to templateId pairs each time getItemViewType runs.
     */
    private final SparseIntArray itemTypeArray = new SparseIntArray();

    public MineV2Adapter(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        this.mInflater = LayoutInflater.from(fragmentActivity);
    }
    /**
     * A null entity or an empty content list is ignored, so the previous modules and membership
     * stay on screen.
     */
    public void setMineV2Entity(MineV2Entity mineV2Entity) {
        if (mineV2Entity == null) {
            return;
        }
        List<MineV2ItemEntity> content = mineV2Entity.getContent();
        if (content == null || content.isEmpty()) {
            return;
        }
        // Membership is stored before the refresh, so the binds that follow already see it.
        this.memberShip = mineV2Entity.getMemberShip();
        this.mineV2ItemEntities = content;
        notifyDataSetChanged();
    }

    public void setOnUpdateMineListener(OnUpdateMineListener onUpdateMineListener) {
        this.onUpdateMineListener = onUpdateMineListener;
    }

    @NonNull
    @Override
    public AbsMineViewHolder<MineV2ItemEntity> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsMineViewHolder<MineV2ItemEntity> viewHolder;
        // Any templateId not listed here, including 0, gets the zero-height placeholder.
        switch (viewType) {
            case 111:
                viewHolder = new MineFunctionViewHolder(mInflater.inflate(R.layout.mine_holder_function, parent, false), fragmentActivity);
                break;
            case 112:
                viewHolder = new MineRemainViewHolder(mInflater.inflate(R.layout.mine_holder_remain, parent, false), fragmentActivity);
                break;
            case 103:
                viewHolder = new MineOperationViewHolder(mInflater.inflate(R.layout.mine_item_old_new_operation_view, parent, false), fragmentActivity);
                break;
            case 113:
                //邀新
                if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                    viewHolder = new InviteNewVIewHolder(mInflater.inflate(R.layout.mine_item_invite_new_pad, parent, false), fragmentActivity);
                } else {
                    viewHolder = new InviteNewVIewHolder(mInflater.inflate(R.layout.mine_item_invite_new, parent, false), fragmentActivity);
                }
                break;
            case 110:
                viewHolder = new AssetViewHolder(mInflater.inflate(R.layout.mine_item_asset, parent, false), fragmentActivity);
                // Membership is set at creation and set again on each bind, so a recycled asset
                // holder picks up the latest value.
                if (memberShip != null) {
                    ((AssetViewHolder) viewHolder).setIsMember(memberShip.getIsMember());
                }
                break;
            case 106:
                viewHolder = new MineAdvertViewHolder(mInflater.inflate(R.layout.mine_item_advert_view, parent, false), fragmentActivity);
                break;
            case 108:
                viewHolder = new MineServiceItem(mInflater.inflate(R.layout.mine_item_service_view, parent, false), fragmentActivity);
                break;
            default:
                viewHolder = getDefaultHolder();
        }
        return viewHolder;
    }

    private AbsMineViewHolder<MineV2ItemEntity> getDefaultHolder() {
        View view = new View(fragmentActivity);
        // Uses MATCH_PARENT width and zero height, so the row takes a position in the list without
        // showing anything.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, 0));
        view.setBackgroundColor(ContextCompat.getColor(fragmentActivity, R.color.transparent));

        return new MineEmptyViewHolder<>(view, fragmentActivity);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsMineViewHolder<MineV2ItemEntity> holder, int position) {
        //会员类型只有资产模块用到，故这里只刷新资产模块即可
        if (memberShip != null && holder instanceof AssetViewHolder) {
            ((AssetViewHolder) holder).setIsMember(memberShip.getIsMember());
        }
        // The holder was chosen from this same entity's templateId in getItemViewType, so the
        // holder class matches the data it receives.
        holder.onBindData(position, mineV2ItemEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return mineV2ItemEntities == null ? 0 : mineV2ItemEntities.size();
    }

    @Override
    public int getItemViewType(int position) {

        // 根据 mineV2ItemEntities 或 position 返回对应的视图类型常量
        if (mineV2ItemEntities == null) {
            return 0;
        }
        // Example: an entry with templateId 112 returns 112, and onCreateViewHolder turns that
        // into a MineRemainViewHolder.
        MineV2ItemEntity itemEntity = mineV2ItemEntities.get(position);
        if (itemEntity == null) {
            return 0;
        }
        itemTypeArray.put(position, itemEntity.getTemplateId());
        return itemEntity.getTemplateId();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AbsMineViewHolder<MineV2ItemEntity> holder) {
        super.onViewAttachedToWindow(holder);
        // getTemplateId returns 0 for a position that is out of range, such as RecyclerView's -1,
        // so those views are skipped.
        int templateId = getTemplateId(holder.getLayoutPosition());
        if (templateId == defaultTemplateId) {
            return;
        }
        // Example: the first attach of module 110 reports it and stores 110→110. Another attach of
        // 110 before any detach is not reported. After a detach removes 110, the next attach
        // reports it again.
        if (buryMap.get(templateId, 0) == 0) {
            itemBuryShow(templateId);
        }
        buryMap.put(templateId, templateId);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AbsMineViewHolder<MineV2ItemEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        // An out-of-range position gives 0 here, and deleting key 0 has no effect because key 0 is
        // never stored.
        int templateId = getTemplateId(holder.getLayoutPosition());

        //view离开屏幕或被回收时，清除曝光记录
        buryMap.delete(templateId);
    }

    private int getTemplateId(int layoutPosition) {
        // Positions outside 0 to getItemCount()-1 fall back to the default id; while no list is
        // set the count is 0, so every position falls back.
        if (layoutPosition < 0 || layoutPosition >= getItemCount()) {
            return defaultTemplateId;
        }
        MineV2ItemEntity itemEntity = mineV2ItemEntities.get(layoutPosition);
        if (itemEntity == null) {
            return defaultTemplateId;
        }
        return itemEntity.getTemplateId();
    }

    /***
     * 模块曝光
     * @param templateId
     */
    public void itemBuryShow(int templateId) {
        XesLog.d("MineItem", "Mine Item Show templateId = " + templateId);
        if (mineV2ItemEntities == null || mineV2ItemEntities.isEmpty()) {
            return;
        }

        MineV2ItemEntity itemEntity = null;
        // The first non-null entry whose templateId matches is the one reported, even if a later
        // entry with that id was the one that attached.
        for (MineV2ItemEntity itemEntity1 : mineV2ItemEntities) {
            if (itemEntity1 != null && itemEntity1.getTemplateId() == templateId) {
                itemEntity = itemEntity1;
                break;
            }
        }
        if (itemEntity == null) {
            return;
        }
        MineShowBuryTask.mineShowBury(itemEntity);
    }

    /**
     * Afterwards the next attach of each module reports its exposure again. The null check
     * recreates the map if it was ever dropped.
     */
    public void clearBuryMap() {
        if (buryMap == null) {
            buryMap = new SparseIntArray();
        }
        buryMap.clear();
    }

}
