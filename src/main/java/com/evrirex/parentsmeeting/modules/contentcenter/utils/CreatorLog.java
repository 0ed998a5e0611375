/*
 * Turns creator-profile, like and share interactions into tracking calls: each static method
 * resolves an event key from a string resource and forwards its arguments to XrsBury or BuryUtil.
 * Most methods pass values by position, so the order handed to clickBury or showBury is the only
 * thing that tells the receiver which value is which. A few instead build a map of named String
 * values and use the 4id variants. Keys are resolved through FollowLog's application-context
 * lookup, so none of these methods needs an Activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.common.util.BuryUtil;

import java.util.HashMap;
import java.util.Map;

public class CreatorLog {


    /**
     * Unlike the other two-argument click methods, this one appends a fixed literal "8" after the
     * account id, so the receiver gets three positional values instead of two.
     */
    public static void click_04_09_001(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_001), profile_entrance, tal_account_id, "8");
    }

    public static void click_04_09_002(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_002), profile_entrance, tal_account_id);
    }

    public static void click_04_09_019(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_019), profile_entrance, tal_account_id);
    }

    public static void click_04_09_020(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_020), profile_entrance, tal_account_id);
    }

    /**
     * Takes three values in the order entrance, course, account; show_04_09_003 below forwards the
     * same kinds of values in the same order for its exposure key.
     */
    public static void click_04_09_003(String profile_entrance, String course_id, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_003), profile_entrance, course_id, tal_account_id);
    }

    public static void click_04_09_010(String profile_entrance, String course_id, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_010), profile_entrance, course_id, tal_account_id);
    }

    public static void click_04_09_011(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_011), profile_entrance, tal_account_id);
    }

    public static void click_04_09_012(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_012), profile_entrance, tal_account_id);
    }

    public static void click_04_09_013(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_013), profile_entrance, tal_account_id);
    }

    public static void click_04_09_014(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_014), profile_entrance, tal_account_id);
    }

    public static void click_04_09_015(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_015), profile_entrance, tal_account_id);
    }

    /**
     * Builds named parameters rather than positional ones: the entrance value is stored under the
     * key "profile_source", and duration is turned into text by concatenation, so 1500 becomes
     * "1500". Entry order in the HashMap does not matter because every value carries its own key.
     */
    public static void click_04_09_021(String profile_entrance, String tal_account_id, long duration) {
        Map<String, String> map = new HashMap<>();
        map.put("tal_account_id", tal_account_id);//发布者id
        map.put("profile_source", profile_entrance);//来源
        map.put("duration", duration + "");//停留时长
        XrsBury.clickBury4id(getString(R.string.click_04_09_021), map);
    }

    /**
     * Same map shape as click_04_09_021, minus the duration entry.
     */
    public static void click_04_09_022(String profile_entrance, String tal_account_id) {
        Map<String, String> map = new HashMap<>();
        map.put("tal_account_id", tal_account_id);//发布者id
        map.put("profile_source", profile_entrance);//来源

        XrsBury.clickBury4id(getString(R.string.click_04_09_022), map);

    }

    public static void click_04_09_016(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_016), profile_entrance, tal_account_id);
    }

    /**
     * Positional order here is item, type, creator, entrance, question flag; show_04_09_004 takes
     * the same kinds of values in a different order, so callers cannot reuse one argument list for
     * both.
     */
    public static void click_04_09_004(String item_id,
                                       String con_type,
                                       String creator_id,
                                       String profile_entrance,
                                       String has_question) {
        XrsBury.clickBury(getString(R.string.click_04_09_004), item_id, con_type, creator_id, profile_entrance, has_question);
    }

    public static void click_04_09_005(String profile_entrance, String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_005), profile_entrance, tal_account_id);
    }

    /**
     * Single-value events: only the account id, or for click_04_09_007 only the share channel id,
     * is forwarded with the key.
     */
    public static void click_04_09_006(String tal_account_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_006), tal_account_id);
    }

    public static void click_04_09_007(String share_channel_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_007), share_channel_id);
    }

    public static void click_04_09_009(String creatorId, String pic_share_channel) {
        XrsBury.clickBury(getString(R.string.click_04_09_009), creatorId, pic_share_channel);
    }

    /**
     * Exposure counterpart of click_04_09_009, sending only the creator id through showBury
     * without the share channel.
     */
    public static void show_04_09_009(String creatorId) {
        XrsBury.showBury(getString(R.string.show_04_09_009), creatorId);
    }

    //作品点赞
    public static void click_04_11_001(String item_id, String con_type, String creator_id) {
        XrsBury.clickBury(getString(R.string.click_04_11_001), item_id, con_type, creator_id);
    }

    //取消作品点赞
    public static void click_04_11_002(String item_id, String con_type, String creator_id) {
        XrsBury.clickBury(getString(R.string.click_04_11_002), item_id, con_type, creator_id);
    }

    public static void click_04_09_008(String creator_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_008), creator_id);
    }

    public static void click_04_09_023(String profile_source, String tal_account_id, String meme_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_023), profile_source, tal_account_id, meme_id);
    }

    public static void click_04_09_024(String profile_source, String tal_account_id, String meme_id) {
        XrsBury.clickBury(getString(R.string.click_04_09_024), profile_source, tal_account_id, meme_id);
    }

    /**
     * Adds the current user's student id and user type next to the creator id, both read from
     * UserBll at the moment of the call; the user type goes through String.valueOf so the map
     * stays String to String.
     */
    public static void click_12_06_001(String tal_account_id) {
        Map<String, String> map = new HashMap<>();
        map.put("creator_id", tal_account_id);//创作者ID
        map.put("user_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());//用户ID
        map.put("user_type", String.valueOf(UserBll.getInstance().getMyUserInfoEntity().getUserType()));//角色
        XrsBury.clickBury4id(getString(R.string.click_12_06_001), map);
    }


    /**
     * Passes the resource id itself, not the resolved text, to BuryUtil. The start and end methods
     * share the pv_04_09 key and the same argument order, so callers should pass the same values
     * to both.
     */
    public static void pv_04_09_start(String profile_entrance, String tal_account_id, String isfollow) {
        BuryUtil.pageStartBury(R.string.pv_04_09, profile_entrance, tal_account_id, isfollow);
    }

    public static void pv_04_09_end(String profile_entrance, String tal_account_id, String isfollow) {
        BuryUtil.pageEndBury(R.string.pv_04_09, profile_entrance, tal_account_id, isfollow);
    }

    /**
     * Reports only a page end, through XrsBury directly and with no matching start method;
     * pv_04_11 and pv_04_12 below follow the same pattern with their own keys.
     */
    @Deprecated
    public static void pv_04_10(String profile_entrance, String tal_account_id, String isfollow) {
        XrsBury.pageEndBury(getString(R.string.pv_04_10), profile_entrance, tal_account_id, isfollow);
    }

    @Deprecated
    public static void pv_04_11(String profile_entrance, String tal_account_id, String isfollow) {
        XrsBury.pageEndBury(getString(R.string.pv_04_11), profile_entrance, tal_account_id, isfollow);
    }

    @Deprecated
    public static void pv_04_12(String profile_entrance, String tal_account_id, String isfollow) {
        XrsBury.pageEndBury(getString(R.string.pv_04_12), profile_entrance, tal_account_id, isfollow);
    }

    public static void show_04_09_003(String profile_entrance, String course_id, String tal_account_id) {
        XrsBury.showBury(getString(R.string.show_04_09_003), profile_entrance, course_id, tal_account_id);
    }

    public static void show_04_09_017(String profile_entrance, String tal_account_id) {
        XrsBury.showBury(getString(R.string.show_04_09_017), profile_entrance, tal_account_id);
    }

    public static void show_04_09_013(String profile_entrance, String tal_account_id) {
        XrsBury.showBury(getString(R.string.show_04_09_013), profile_entrance, tal_account_id);
    }

    public static void show_04_09_020(String profile_entrance, String tal_account_id) {
        XrsBury.showBury(getString(R.string.show_04_09_020), profile_entrance, tal_account_id);
    }

    public static void show_04_09_010(String profile_entrance, String course_id, String tal_account_id) {
        XrsBury.showBury(getString(R.string.show_04_09_010), profile_entrance, course_id, tal_account_id);
    }

    /**
     * Order is entrance, item, account, question flag, type, which differs from the order in
     * click_04_09_004.
     */
    public static void show_04_09_004(String profile_entrance,
                                      String item_id,
                                      String tal_account_id,
                                      String has_question,
                                      String con_type) {
        XrsBury.showBury(getString(R.string.show_04_09_004), profile_entrance, item_id, tal_account_id, has_question, con_type);
    }

    public static void show_04_09_023(String profile_source, String tal_account_id, String meme_id) {
        XrsBury.showBury(getString(R.string.show_04_09_023), profile_source, tal_account_id, meme_id);
    }

    /**
     * Exposure twin of click_12_06_001 with the same three map entries, sent through showBury4id
     * instead.
     */
    public static void show_12_06_001(String tal_account_id) {
        Map<String, String> map = new HashMap<>();
        map.put("creator_id", tal_account_id);//创作者ID-作品所属作者
        map.put("user_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());//用户ID
        map.put("user_type", String.valueOf(UserBll.getInstance().getMyUserInfoEntity().getUserType()));//角色
        XrsBury.showBury4id(getString(R.string.show_12_06_001), map);
    }


    /**
     * Delegates to FollowLog so both classes resolve their keys from the same application context.
     */
    public static String getString(int id) {
        return FollowLog.getString(id);
    }
}
