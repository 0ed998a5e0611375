package com.garrora.publish.update.listener

interface UpdateOnButtonClickListener {
    /**
     * 处理 弹框的点击事件
     *
     * @param id UPDATE 按钮为主动更新，而CANCEL则为取消更新
     */
    fun onButtonClick(id: Int)

    /**
     * Ids passed to onButtonClick: UPDATE is 0, CANCEL is 1.
     */
    companion object {
        /**
         * 取消更新
         */
        const val CANCEL = 1

        /**
         * 更新
         */
        const val UPDATE = 0
    }
}
