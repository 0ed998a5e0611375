package com.renvatec.sdk.bookreader.component

import com.renvatec.sdk.bookreader.data.ComponentType
import com.renvatec.sdk.bookreader.widget.ComponentContainer

/**
 * A component hosted by a ComponentContainer at an index; onBackPressed returns true only when the
 * component consumed the back press.
 */
interface IComponent {

    /**
     * 控件类型
     */

    val componentType: ComponentType

    /**
     * 关联到容器
     * @param controller 容器
     * @param index 索引
     */
    fun attachToController(controller:ComponentContainer, index:Int)

    /**
     * 主动删除本身
     */
    fun removeSelf()

    /**
     * 初始化数据
     */
    fun  initData()

    /**
     * 初始化 View
     */
    fun initView()

    /**
     * 显示组件
     */
    fun show()

    /**
     * 隐藏组件
     */
    fun hide()

    /**
     * 释放数据
     */
    fun release()

    /**
     * 是否显示
     */
    fun isShown(): Boolean

    //拦截返回事件，如果使用当前组件处理返回，返回true
    fun onBackPressed():Boolean

}
