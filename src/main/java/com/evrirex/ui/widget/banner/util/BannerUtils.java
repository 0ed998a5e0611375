package com.evrirex.ui.widget.banner.util;

/**
 * 轮播位置换算
 */
public class BannerUtils {

    /**
     * 无限轮播时适配器首尾各多一页：第 0 页是最后一条数据，第 realCount+1 页是第一条数据
     *
     * @param isIncrease 是否无限轮播
     * @param position   ViewPager2 的页码
     * @param realCount  真实数据条数
     * @return 真实数据位置
     */
    public static int getRealPosition(boolean isIncrease, int position, int realCount) {
        if (!isIncrease || realCount <= 0) {
            return position;
        }
        if (position == 0) {
            return realCount - 1;
        } else if (position == realCount + 1) {
            return 0;
        }
        return position - 1;
    }
}
