package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;

/**
 * @Description:Pop菜单点击后交给页面处理的回调
 */
public interface PopMenuListener {

    void onMenuClick(int position, OpFunctionEntity opFunctionEntity);
}
