/*
 * Holds a list of banners, created empty so it is never null after construction.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.BannerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SdkBannerListBean implements Serializable {
    public  List<BannerBean>list = new ArrayList<>();
    /**
     * Returns a new instance holding one banner whose id, image, jump link, sort value of 1,
     * position and title are hard-coded.
     */
    public static SdkBannerListBean mock(){
        SdkBannerListBean banner = new SdkBannerListBean();
        BannerBean bannerBean = new BannerBean();
        bannerBean.setBannerId("465");
        bannerBean.setImageUrl("https://cdn.example/source/uploads/banner_sample.png");
        bannerBean.setJumpUrl("xueersi://com.tal.publish.book/10009?parameters={\\\"spu_unionid\\\":\\\"81240828184813010872294195\\\",\\\"sourceId\\\":\\\"100000108\\\"}");
        bannerBean.setSort(1);
        bannerBean.setPosition("App_HomePage_naturalBanner");
        bannerBean.setTitle("推广商品-小学语文课堂笔记");
        banner.list.add(bannerBean);
        return banner;
    }
}
