/*
 * Reads settings from a JSON module config string: count-based rules under "continueRule" with an
 * icon base URL, two icon heights, a support flag and an interrupt config. Each public method
 * parses the string afresh, so the methods share no state and need no call order. The three rule
 * getters go through getCorrectRule, which maps a count onto the parsed rule list and decides
 * whether that rule's title should show. The label, downloaded-file and icon-name getters then
 * read fields of the resolved rule.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.text.TextUtils;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.correct.CorrectConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorrectUtils {

    /**
     * Builds one CorrectConfig per entry of the "continueRule" array, which is stored as a JSON
     * string inside the config. A null input, unparsable JSON, or a missing or empty
     * "continueRule" (optString gives "" and new JSONArray("") throws) yields an empty list. Each
     * entry that is built starts with show set to true.
     */
    private static List<CorrectConfig> parserCorrectConfig(String mInitModuleJsonStr) {
        List<CorrectConfig> configs = new ArrayList<>();
        if (mInitModuleJsonStr != null) {
            try {
                JSONObject json = new JSONObject(mInitModuleJsonStr);
                String continueIconBaseUrl = json.optString("continueIconBaseUrl");
                String continueRule = json.optString("continueRule");
                JSONArray jsonArray = new JSONArray(continueRule);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CorrectConfig config = new CorrectConfig();
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    config.setCount(jsonObject.optInt("count"));
                    config.setIconName(jsonObject.optString("icon"));
                    // The icon URL is the base string plus the icon name with no separator added,
                    // e.g. base "cdn/icons/" and icon "fire.png" give "cdn/icons/fire.png".
                    config.setIconUrl(continueIconBaseUrl + jsonObject.optString("icon"));
                    config.setTitle(jsonObject.optString("title"));
                    config.setMd5(jsonObject.optString("md5"));
                    config.setShow(true);
                    configs.add(config);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return configs;
    }

    public static List<CorrectConfig> getCorrectConfigs(String mInitModuleJsonStr) {
        return parserCorrectConfig(mInitModuleJsonStr);
    }

    /**
     * Resolves a count to a rule, treating the first and last parsed entries as the lowest and
     * highest counts. With counts [3, 5, 10]: 2 gives null, 10 or 12 give the 10 rule shown, 5
     * gives the 5 rule shown, and 7 gives the 5 rule with show false. An empty list gives null.
     * The list is parsed fresh on each call, so setShow(false) changes no other caller's copy.
     */
    private static CorrectConfig getCorrectRule( String mInitModuleJsonStr,int count) {
        List<CorrectConfig> rightConfigs = new ArrayList<>();
        rightConfigs = parserCorrectConfig(mInitModuleJsonStr);
        if (rightConfigs.size() > 0 && count < rightConfigs.get(0).getCount()) {
            return null;
        }
        if (rightConfigs.size() > 0 && count >= rightConfigs.get(rightConfigs.size() - 1).getCount()) {
            return rightConfigs.get(rightConfigs.size() - 1);
        }
        for (CorrectConfig rightConfig : rightConfigs) {
            if (count == rightConfig.getCount()) {
                return rightConfig;
            }
        }
        // The count lies strictly between two neighbours, so the lower rule is returned but
        // flagged not to show its title.
        for (int i = 0; i < rightConfigs.size() - 1; i++) {
            if (count > rightConfigs.get(i).getCount() && count < rightConfigs.get(i + 1).getCount()) {
                CorrectConfig config = rightConfigs.get(i);
                config.setShow(false);
                return config;
            }
        }
        return null;
    }

    /**
     * A title is returned only for a rule marked shown, so counts between two rule counts give an
     * empty string.
     */
    public static String getRightLabelMsg(String mInitModuleJsonStr,int count) {
        CorrectConfig config = getCorrectRule(mInitModuleJsonStr,count);
        if (config != null && config.isShow() && config.getTitle() != null) {
            return config.getTitle();
        } else {
            return "";
        }
    }

    /**
     * Returns the local path of the rule's downloaded file, keyed by its md5, or an empty string
     * when no rule applies or the file doesn't exist yet. Unlike the title, this ignores the show
     * flag, so an in-between count still gets the lower rule's file.
     */
    public static String getPsRightLabel(String mInitModuleJsonStr,int count) {
        CorrectConfig config = getCorrectRule(mInitModuleJsonStr,count);
        if (config != null) {
            File file = new File(DownloadFiler.getCorrectDownloaded(config.getMd5()));
            if (!file.exists()) {
                return "";
            } else {
                return DownloadFiler.getCorrectDownloaded(config.getMd5());
            }
        } else {
            return "";
        }
    }

    /**
     * Icon name of the resolved rule, including a lower rule picked for an in-between count; empty
     * when no rule applies.
     */
    public static String getPsRightIconName(String mInitModuleJsonStr,int count) {
        CorrectConfig config = getCorrectRule(mInitModuleJsonStr,count);
        if (config != null) {
            return config.getIconName();
        } else {
            return "";
        }
    }

    /**
     * The default of 1 covers a missing or empty "continueSupport" and any value of zero or below;
     * a positive value is returned as parsed. Unparsable JSON or a non-numeric value ends in the
     * catch and gives 0. For example, "3" gives 3, "-1" gives 1 and "x" gives 0.
     */
    public static int getContinueSupport(String mInitModuleJsonStr) {
        int result = 1;
        try {
            JSONObject json = new JSONObject(mInitModuleJsonStr);
            String continueSupport = json.optString("continueSupport");
            if (!TextUtils.isEmpty(continueSupport)) {
                int i = Integer.parseInt(continueSupport);
                if (i > 0) {
                    return Integer.parseInt(continueSupport);
                }
            }
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the "iconHeight" value when it parses to a number above zero, otherwise 18. An empty
     * input, bad JSON or a missing key also end at 18.
     */
    public static int getIconHeightInfo(String mInitModuleJsonStr) {
        String iconHeight = "18";
        if (!TextUtils.isEmpty(mInitModuleJsonStr)) {
            JSONObject json = null;
            try {
                json = new JSONObject(mInitModuleJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json != null) {
                iconHeight = json.optString("iconHeight");
            }
            int i = XesConvertUtils.tryParseInt(iconHeight, 0);
            if (i > 0) {
                return i;
            }
            return 18;
        } else {
            return 18;
        }
    }

    /**
     * Raw "interruptConf" string; a null input, bad JSON or a missing key all give an empty
     * string.
     */
    public static String getInterruptConf(String mInitModuleJsonStr) {
        if (mInitModuleJsonStr == null) {
            return "";
        }
        String interruptConf = "";
        try {
            JSONObject json = new JSONObject(mInitModuleJsonStr);
            interruptConf = json.optString("interruptConf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interruptConf;
    }

    /**
     * Like getIconHeightInfo, but it reads "rankIconHeight" and falls back to 20. It has no
     * empty-string check, so an empty or malformed input reaches the JSON parse, is caught there
     * and falls back to 20.
     */
    public static int getRankIconHeightInfo(String mInitModuleJsonStr) {
        String iconHeight = null;
        JSONObject json = null;
        try {
            json = new JSONObject(mInitModuleJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            iconHeight = json.optString("rankIconHeight");
        }
        int i = XesConvertUtils.tryParseInt(iconHeight, 0);
        if (i > 0) {
            return i;
        }
        return 20;
    }

    private void addLog(String msg) {
    }

}
