package com.evrirex.parentsmeeting.modules.contentcenter.home;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter side of the home fragment contract. addTemp810 reads and writes only the JSON objects
 * passed to it.
 */
public class HomePresenter implements HomeFragmentContact.Presenter {

    /**
     * Builds the hard-coded 810 template section, appends it to the section list
     * and stores that list under "sectionList".
     */
    private void addTemp810(JSONObject jsonObject, JSONArray jsonArray) {
        // Both arguments must be non-null. A null jsonArray or jsonObject throws
        // NullPointerException at the last two steps, and this catch does not handle it, so it
        // reaches the caller. Only JSONException is caught. It is printed and the method returns
        // normally, so the caller cannot tell from the return whether the section was added.
        try {
            // Every literal below is parsed before anything is written to the caller's objects. A
            // parse failure in any item or in the header therefore leaves jsonArray and jsonObject
            // exactly as they were passed in.
            JSONObject temp810 = new JSONObject();
            // templateId is stored as a JSON integer. Every id inside the item literals, such as
            // adslot_id or item_id, is a JSON string. A reader that checks types with instanceof
            // gets Integer here and String there.
            temp810.put("templateId", 810);
            JSONArray itemList = new JSONArray();
            JSONObject item1 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗1\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            // Same text as item1 except that the title ends in 2 instead of 1. clickId, showId,
            // traceId, item_id, addid and the other tracking fields are identical in all four
            // items. An edit to one copy changes only that item, not the other three.
            JSONObject item2 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗2\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            // Third copy of the same item, differing only in the trailing 3 of the title. It is
            // parsed independently, so a syntax error here also drops the whole section.
            JSONObject item3 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗3\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            // Fourth copy, differing only in the trailing 4 of the title. After this line all four
            // item objects exist, and the header is the only parse still to come.
            JSONObject item4 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗4\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            // Insertion order fixes the array indices: item1 at index 0 through item4 at index 3.
            // That matches the digit at the end of each title. Reordering these calls changes
            // which title sits at which index.
            itemList.put(item1);
            itemList.put(item2);
            itemList.put(item3);
            itemList.put(item4);
            // itemList is attached before it could be inspected elsewhere, and temp810 is still
            // local, so nothing outside this method sees the section until it is appended below.
            temp810.put("itemList", itemList);
            // The header is parsed inline as the last literal. A failure here happens after
            // itemList is filled and attached to temp810, but still before the caller's objects
            // are touched, so the half-built temp810 is simply discarded. moreArrow uses the same
            // image address as pic_link in each item, and jumpUrl repeats the items' jumpUrl with
            // the same escaping.
            temp810.put("headerMsg", new JSONObject("{\n" +
                    "                        \"title\": \"热门视频\",\n" +
                    "                        \"moreArrow\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                        \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"\n" +
                    "                    }"));
            // This appends to the end of the list. Sections already in jsonArray stay ahead of the
            // new one. Calling the method twice on the same array adds a second section with
            // templateId 810 rather than replacing the first. With an empty array, the 810 section
            // becomes the only entry, at index 0.
            jsonArray.put(temp810);
            // This replaces whatever was stored under "sectionList". If jsonObject already held a
            // different array there, that array is no longer reachable through jsonObject. The
            // jsonArray passed in has already received the new section at this point, whichever
            // array was in jsonObject before.
            jsonObject.put("sectionList", jsonArray);
        } catch (JSONException e) {
            // The failure goes only to the stack trace output and is not rethrown. Given the order
            // above, a JSONException raised by any of the parses leaves the caller's objects
            // unchanged, and the method returns as if nothing had been attempted.
            e.printStackTrace();
        }
    }
}
