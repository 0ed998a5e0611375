/*
 * Receives the position and the OpFunctionEntity of a tapped pop-up menu entry.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;

/**
 * @Description:Pop菜单条目点击监听
 */
public interface PopMenuItemListener {

    void onItemClick(int position, OpFunctionEntity opFunctionEntity);

}
