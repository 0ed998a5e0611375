/*
 * Builds analytics event parameters for home page cards, title bars and quick navigation entries,
 * and sends them through XrsBury or BuryUtil. Most methods merge the beans' parameter maps in a
 * fixed order, so later maps override earlier keys. pushClick and pushShow then send one event per
 * comma-separated id, all with the same map. The grade and province ids are static state shared by
 * several events, so their setters must run before those events fire.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.RankItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.TitleContainMoreEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation.QuickNavigationEntity;
import com.evrirex.common.util.BuryUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * @deprecated 已废弃
 */
@Deprecated
public class HomeListBuryHelper {
    private static final String TAG = "HomeListBuryHelper";
    /**
     * Separator between the several event ids that one id string may hold, such as "a,b".
     */
    public static final String SPLIT_STR = ",";
    /**
     * Set through setHomeProvinceId and read by the 08_09, 08_42 and 08_08_001 events; it stays
     * null until it is set.
     */
    private static String homeProvinceId;
    private static String homeGradeId;

    public static void setHomeGradeId(String homeGradeId) {
        HomeListBuryHelper.homeGradeId = homeGradeId;
    }

    public static void setHomeProvinceId(String homeProvinceId) {
        HomeListBuryHelper.homeProvinceId = homeProvinceId;
    }

    public static void clickCardGroup(TitleContainMoreEntity itemList) {
        // No event is sent when the public parameter map is absent or empty. When it is sent, the
        // map must hold a "link" string, which is URL-encoded with the platform default charset.
        if (itemList.getPublicParameter() != null && !itemList.getPublicParameter().isEmpty()) {
            Map publicParameter = itemList.getPublicParameter();
            BuryUtil.click(R.string.click_08_08_003, itemList.getModuleId(),
                    URLEncoder.encode((String) publicParameter.get("link")),
                    publicParameter.get("priority"),
                    publicParameter.get("module_type"),
                    publicParameter.get("page"));
        }
    }

    public static void clickCard(NormalItemList itemList) {
        // Merge order is the title's public parameters, then the item's public parameters, then
        // its click parameters. If the title has "page" as "home" and the item has "page" as
        // "card", the event carries "card".
        Map<String, String> map = new HashMap<>();
        if (itemList.getTitleEntity() != null && itemList.getTitleEntity().getPublicParameter() != null) {
            map.putAll(itemList.getTitleEntity().getPublicParameter());
        }
        if (itemList.getPublicParameter() != null) {
            map.putAll(itemList.getPublicParameter());
        }

        if (itemList.getClickParameter() != null) {
            map.putAll(itemList.getClickParameter());
        }
        pushClick(itemList.getClickId(), map);
    }

    /**
     * 一级页面卡片点击
     * 包含 titleEntity，NormalItemList
     * @param clickID
     * @param itemLists
     */
    public static void clickCard(String clickID, BuryParameterBean... itemLists) {
        // Beans merge in argument order, public before click parameters, and null beans are
        // skipped. With no beans at all, the ids are still sent, with an empty map.
        Map<String, String> map = new HashMap<>();
        for (BuryParameterBean itemList : itemLists) {
            if (itemList != null) {
                if (itemList.getPublicParameter() != null) {
                    map.putAll(itemList.getPublicParameter());
                }
                if (itemList.getClickParameter() != null) {
                    map.putAll(itemList.getClickParameter());
                }
            }
        }
        pushClick(clickID, map);
    }

    public static void showCard(NormalItemList itemList) {
        // Uses the item's own show ids. The other overload accepts any id string for the same
        // merged map.
        showCard(itemList.getShowId(), itemList);
    }

    public static void showCard(String id, NormalItemList itemList) {
        Map<String, String> map = new HashMap<>();
        if (itemList.getTitleEntity() != null && itemList.getTitleEntity().getPublicParameter() != null) {
            map.putAll(itemList.getTitleEntity().getPublicParameter());
        }
        if (itemList.getPublicParameter() != null) {
            map.putAll(itemList.getPublicParameter());
        }

        if (itemList.getShowParameter() != null) {
            map.putAll(itemList.getShowParameter());
        }
        pushShow(id, map);
    }

    public static void showCard(RankItemList itemList) {
        // The raw-typed map allows the Integer value for "p_v". It is put after all the merges, so
        // it overrides any "p_v" that comes from the parameters.
        Map map = new HashMap<>();
        if (itemList.getTitleEntity() != null && itemList.getTitleEntity().getPublicParameter() != null) {
            map.putAll(itemList.getTitleEntity().getPublicParameter());
        }
        if (itemList.getPublicParameter() != null) {
            map.putAll(itemList.getPublicParameter());
        }

        if (itemList.getShowParameter() != null) {
            map.putAll(itemList.getShowParameter());
        }
        map.put("p_v", 3);
        pushShow(itemList.getShowId(), map);
    }

    public static void showCard(String showID, BuryParameterBean... itemLists) {
        // The same merge as the varargs clickCard, except that show parameters take the place of
        // click parameters.
        Map<String, String> map = new HashMap<>();
        for (BuryParameterBean itemList : itemLists) {
            if (itemList != null) {
                if (itemList.getPublicParameter() != null) {
                    map.putAll(itemList.getPublicParameter());
                }
                if (itemList.getShowParameter() != null) {
                    map.putAll(itemList.getShowParameter());
                }

            }
        }
        pushShow(showID, map);
    }

    /**
     * 点击Module_id（点击后tab）
     * @param position
     * @param listBean
     */
    public static void click0809001(int position, QuickNavigationEntity.ItemListBean listBean) {
        // The position is sent 1-based, so the first entry, at position 0, is reported as 1. The
        // user's grade name comes from the signed-in user info.
        BuryUtil.click(R.string.click_08_09_001,
                position + 1,
                listBean.getItemMsg().getId(),
                listBean.getItemMsg().getTitle().getText(),
                UserBll.getInstance().getMyUserInfoEntity().getGradeName(),
                homeGradeId, homeProvinceId,
                listBean.getLinkOrderIdX(),
                listBean.getLinkOrderIdY());
    }

    public static void click0842001(int position, QuickNavigationEntity.ItemListBean listBean) {
        // The position argument is not part of this event's values.
        BuryUtil.click(R.string.click_08_42_001, homeProvinceId, UserBll.getInstance().getMyUserInfoEntity().getGradeName(), homeGradeId,
                listBean.getItemMsg().getTitle().getText(), listBean.getItemMsg().getId());
    }

    public static void show0809001(int position, QuickNavigationEntity.ItemListBean listBean) {
        // Same values as click0809001, followed by the app version code as a string.
        BuryUtil.show(R.string.show_08_09_001,
                position + 1,
                listBean.getItemMsg().getId(),
                listBean.getItemMsg().getTitle().getText(),
                UserBll.getInstance().getMyUserInfoEntity().getGradeName(),
                homeGradeId, homeProvinceId,
                listBean.getLinkOrderIdX(),
                listBean.getLinkOrderIdY(),
                AppUtils.getAppVersionCode(ContextManager.getContext()) + "");

    }

    /**
     * 首页
     * 功能区点击曝光
     */
    public static void showHomeQuick(QuickNavigationEntity.ItemListBean listBean) {
        // An empty show id skips the event and logs an error instead.
        if (TextUtils.isEmpty(listBean.getShowId())) {
            XesLog.e("首页球区ID为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (listBean != null && listBean.getPublicParameter() != null) {
            map.putAll(listBean.getPublicParameter());
        }
        pushShow(listBean.getShowId(), map);
    }

    public static void clickHomeQuick(QuickNavigationEntity.ItemListBean listBean) {
        // An empty click id skips the event and logs an error instead.
        if (TextUtils.isEmpty(listBean.getClickId())) {
            XesLog.e("首页球区ID为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (listBean != null && listBean.getPublicParameter() != null) {
            map.putAll(listBean.getPublicParameter());
        }
        pushClick(listBean.getClickId(), map);
    }

    /**
     * 首页卡片点击 (08_08_001): the card's click ids with its public and click parameters, plus
     * the card type (1 whole row, 3 half row), the side it sits on ("all", "left" or "right"),
     * the content id, the jump address and the image.
     */
    public static void click0808001(int cardType, String location, BuryParameterBean bean, String itemId, String jumpUrl, String image) {
        // The click parameters are added last, so they override every key set by card0808001Map.
        Map<String, String> map = card0808001Map(cardType, location, bean, itemId, jumpUrl, image);
        if (bean.getClickParameter() != null) {
            map.putAll(bean.getClickParameter());
        }
        pushClick(bean.getClickId(), map);
    }

    /**
     * 首页卡片曝光 (08_08_001): the same values as click0808001, sent with the show ids.
     */
    public static void show0808001(int cardType, String location, BuryParameterBean bean, String itemId, String jumpUrl, String image) {
        // The show parameters are added last, so they override every key set by card0808001Map.
        Map<String, String> map = card0808001Map(cardType, location, bean, itemId, jumpUrl, image);
        if (bean.getShowParameter() != null) {
            map.putAll(bean.getShowParameter());
        }
        pushShow(bean.getShowId(), map);
    }

    /**
     * The live cards' form: the card's position in the list instead of content id, jump address
     * and image.
     */
    public static void click0808001(int cardType, int position, String location, BuryParameterBean bean) {
        // The position is put before the click parameters are merged, so a "position" key among
        // them wins.
        Map<String, String> map = card0808001Map(cardType, location, bean, null, null, null);
        map.put("position", String.valueOf(position));
        if (bean.getClickParameter() != null) {
            map.putAll(bean.getClickParameter());
        }
        pushClick(bean.getClickId(), map);
    }

    public static void show0808001(int cardType, int position, String location, BuryParameterBean bean) {
        // The position is put before the show parameters are merged, so a "position" key among
        // them wins.
        Map<String, String> map = card0808001Map(cardType, location, bean, null, null, null);
        map.put("position", String.valueOf(position));
        if (bean.getShowParameter() != null) {
            map.putAll(bean.getShowParameter());
        }
        pushShow(bean.getShowId(), map);
    }

    /**
     * 首页标题栏点击 (08_08_002): the title bar's click ids with its public and click parameters.
     */
    public static void click0808002(TitleContainMoreEntity entity) {
        // The entity is passed as the only bean to the varargs clickCard, so only its own public
        // and click parameters are sent.
        clickCard(entity.getClickId(), entity);
    }

    /**
     * The entity is passed as the only bean to the varargs showCard, merging its public and show
     * parameters.
     */
    public static void show0808002(TitleContainMoreEntity entity) {
        showCard(entity.getShowId(), entity);
    }

    /**
     * Public parameters go in first, so the fixed keys below replace any of the same name. For
     * example, cardType 3 with location "left" gives card_type "3" and location "left". A null id,
     * URL or image leaves out its key.
     */
    private static Map<String, String> card0808001Map(int cardType, String location, BuryParameterBean bean, String itemId, String jumpUrl, String image) {
        Map<String, String> map = new HashMap<>();
        if (bean.getPublicParameter() != null) {
            map.putAll(bean.getPublicParameter());
        }
        map.put("card_type", String.valueOf(cardType));
        map.put("location", location);
        if (itemId != null) {
            map.put("item_id", itemId);
        }
        if (jumpUrl != null) {
            map.put("jump_url", jumpUrl);
        }
        if (image != null) {
            map.put("image", image);
        }
        // These are the static values as they stand now, and they are null if their setters have
        // not run.
        map.put("grade_id", homeGradeId);
        map.put("province_id", homeProvinceId);
        return map;
    }

    /**
     * Ids are split on commas and are not trimmed. For "a,,b", the empty middle id is skipped, so
     * two events are sent with the same map.
     */
    private static void pushClick(String clickIds, Map<String, String> map) {
        if (!TextUtils.isEmpty(clickIds)) {
            for (String id : clickIds.split(SPLIT_STR)
            ) {
                if (!TextUtils.isEmpty(id)) {
                    XrsBury.clickBury4id(id, map);
                }
            }
        }
    }

    /**
     * Works like pushClick, but sends show events.
     */
    private static void pushShow(String showIds, Map<String, String> map) {
        if (!TextUtils.isEmpty(showIds)) {
            String[] ids = showIds.split(SPLIT_STR);
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    XrsBury.showBury4id(id, map);
                }
            }
        }
    }
}
