/*
 * Lists image strings in a RecyclerView through one item provider, PreviewImageItem. The
 * submitted, hasAudio and statusName flags are handed to that provider when it is registered. For
 * that reason, each constructor assigns the fields before finishInitialize, which registers the
 * provider. statusName stays null unless the three-flag constructor is used.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.PreviewImageItem;

import java.util.List;

/**
 * 预览图片适配器
 */

public class PreviewImageAdapter extends MultipleItemRvAdapter<String, BaseViewHolder> {
    /**
     * 是否提交
     */
    boolean submitted = false;
    boolean hasAudio = false;
    String statusName;

    public PreviewImageAdapter(List<String> data) {
        super(data);
        // Called last, after any field assignments, so the provider is built with the final flag
        // values.
        finishInitialize();
    }

    public PreviewImageAdapter(List<String> data, boolean submitted, boolean hasAudio) {
        super(data);
        this.submitted = submitted;
        this.hasAudio = hasAudio;
        finishInitialize();
    }

    public PreviewImageAdapter(List<String> data, boolean submitted, boolean hasAudio, String statusName) {
        super(data);
        this.submitted = submitted;
        this.hasAudio = hasAudio;
        this.statusName = statusName;
        finishInitialize();
    }

    /**
     * 注册item实体（预览图片实体）
     */
    @Override
    public void registerItemProvider() {
        // The provider takes the flag values at this moment. Changing the fields later does not
        // reach it.
        mProviderDelegate.registerProvider(new PreviewImageItem(submitted, hasAudio, statusName));
    }

    @Override
    protected int getViewType(String s) {
        // Every item has view type 0, which keeps all rows on the single registered provider.
        return 0;
    }

}
