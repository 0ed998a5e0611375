/*
 * Describes one row of the cart list for display: the layout it uses, where it sits within a block
 * of rows, which divider lines to draw, whether it belongs to the expired section, and which data
 * object it shows. itemType is fixed by the constructor, while location, lines, expiry and the
 * payload can change afterwards.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.evrirex.common.base.BaseEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @ClassName: CartItemUIEntity
 * @description: cart UI 实体，包含 ITEM 位置信息以及类别信息，还可以作为UI的承载对象
 */
public class CartItemUIEntity extends BaseEntity {

    /**
     * 当前的ITEM样式
     * 首选优惠和次选优惠文案样式不同  提供两个不一样的样式
     * 子课程有最顶部、中间、最底部布局，单独的课程为单独布局
     */
    @IntDef({ITEM_TYPE_PROMOTION_1, ITEM_TYPE_PROMOTION_2
            , ITEM_TYPE_MAIN_COURSE, ITEM_TYPE_CHILD_COURSE
            , ITEM_TYPE_EXPIRE_TITLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }
    // 优惠ITEM1
    public static final int ITEM_TYPE_PROMOTION_1 = 1;
    // 优惠ITEM2
    public static final int ITEM_TYPE_PROMOTION_2 = 2;
    // 父课程
    public static final int ITEM_TYPE_MAIN_COURSE = 11;
    // 子课程
    public static final int ITEM_TYPE_CHILD_COURSE = 12;
    // 失效课程标题
    public static final int ITEM_TYPE_EXPIRE_TITLE = 13;

    /**
     * ItemType and ItemLocation use source-retained IntDef, so lint checks the allowed values only
     * at compile time; at run time any int is accepted.
     */
    @IntDef({LOCATION_TOP, LOCATION_MIDDLE, LOCATION_BOTTOM, LOCATION_SINGLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemLocation {
    }

    /**
     * Location tells a row whether it is the first, a middle or the last one in its block, or
     * stands alone; a block of three child rows would be TOP, MIDDLE and BOTTOM.
     */
    public static final int LOCATION_TOP = 1;
    public static final int LOCATION_MIDDLE = 2;
    public static final int LOCATION_BOTTOM = 3;
    public static final int LOCATION_SINGLE = 4;




    private int itemType;       // ItemType 类型
    private int itemLocation;   // ItemLocation 类型

    private boolean showDividerLine = false;    // 显示分割线  默认为 false
    private boolean showAboveLine = false;      // 显示上边的分割线  默认为 false
    private boolean showBelowLine = false;      // 显示下边的分割线  默认为 false

    // 是否是失效课程， 默认false
    private boolean isExpire;

    /**
     * Typed as Object, so a reader must check or cast it to the expected class before use.
     */
    private Object object;                      // 承载的数据，如 CartCourseEntity、CartHeapEntity


    public CartItemUIEntity(@ItemType int itemType, @ItemLocation int itemLocation, @NonNull Object object) {
        this.itemType = itemType;
        this.itemLocation = itemLocation;
        this.object = object;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemLocation() {
        return itemLocation;
    }

    public void setItemLocation(int itemLocation) {
        this.itemLocation = itemLocation;
    }

    public boolean isShowDividerLine() {
        return showDividerLine;
    }

    public void setShowDividerLine(boolean showDividerLine) {
        this.showDividerLine = showDividerLine;
    }

    public boolean isShowAboveLine() {
        return showAboveLine;
    }

    public void setShowAboveLine(boolean showAboveLine) {
        this.showAboveLine = showAboveLine;
    }

    public boolean isShowBelowLine() {
        return showBelowLine;
    }

    public void setShowBelowLine(boolean showBelowLine) {
        this.showBelowLine = showBelowLine;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
