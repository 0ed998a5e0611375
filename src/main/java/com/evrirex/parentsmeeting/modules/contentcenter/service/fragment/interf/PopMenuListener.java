package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf;

import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.OpFunctionEntity;

/**
 * Told which entry of the PopupMenu was picked.
 */
public interface PopMenuListener {
    void onMenuClick(int position, OpFunctionEntity opFunctionEntity);
}
