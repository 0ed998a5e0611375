package com.evrirex.parentsmeeting.modules.xesmall.business;

/**
 * 同步课新筛选（学期、难度、上课时间）选中回调
 */
public interface OnNewFilterSelect {

    /**
     * @param siftType 筛选类型
     * @param item     选中项；上课时间筛选时右侧的选中项放在 rightFilterItem 中
     */
    void onFilterSelect(int siftType, FilterItem item);

    /**
     * 筛选弹层关闭
     *
     * @param siftType 筛选类型
     */
    void onDismiss(int siftType);

    /**
     * 一个选中项
     */
    class FilterItem {
        /** 选中项id */
        private String id;
        /** 选中项名称 */
        private String value;
        /** 选中项位置 */
        private int pos;
        /** 筛选类型 */
        private int type;
        /** 右侧列表的选中项（上课时间） */
        private FilterItem rightFilterItem;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public FilterItem getRightFilterItem() {
            return rightFilterItem;
        }

        public void setRightFilterItem(FilterItem rightFilterItem) {
            this.rightFilterItem = rightFilterItem;
        }
    }
}
