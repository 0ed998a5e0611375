package com.garrora.bixin_base_player.listplayer.inter.menu

import android.view.View
import android.view.ViewGroup

/**
 * 视图菜单接口类,这个是一个更复杂的结构，PlayerView中一个view被隐藏之后，用户点击的其它地方，在客户的代码中函数回调。
 *          如弹出一个popwindow之后，点击空白区域，可回调到客户逻辑中进行处理，选择关闭popwindow或者不做其它任何操作
 */

interface IXXJListPlayerMenuListener {
    //用户点击弹出显示菜单
    fun onShowMenu(menuView:View)
    //用户点击菜单，菜单消失
    fun onHideMenu()
    //当菜单需要加载一个视图的时候，获取当前菜单的容器，并将视图加入其中
    fun onGetShowMenuViewContainer():ViewGroup?
}
