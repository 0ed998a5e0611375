package com.evrirex.parentsmeeting.modules.contentcenter.home;

import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter side of HomeFragmentContact. The shown method builds section data in
 * memory from string literals, so it needs no network or I/O and produces the same content on
 * every call.
 */
public class HomePresenter implements HomeFragmentContact.Presenter {

    /**
     * Builds a fixed template-808 section holding a header and four sample items,
     * appends it to the given section list and stores that list under "sectionList".
     */
    private void addTemp808(JSONObject jsonObject, JSONArray jsonArray) {

        // Every step that can fail on malformed JSON comes before the two writes at the end, so a
        // parse error leaves both arguments untouched. The catch covers only JSONException. A null
        // jsonArray or jsonObject throws NullPointerException out of this method, and a null
        // jsonObject does so after the section has already been appended to jsonArray.
        try {
            // A new object is created on each call, so repeated calls append separate, unshared
            // sections; calling twice adds two template-808 sections.
            JSONObject tempData = new JSONObject();
            // Stored as an int, not a string. Most values inside the items, such as "price" and
            // "item_id", are quoted strings.
            tempData.put("templateId",
                    808);
            // Items keep their insertion order, first to fourth.
            JSONArray itemList = new JSONArray();
            // Each literal is parsed by new JSONObject(String), which throws JSONException on
            // malformed text, so an edit that breaks the quoting drops the whole section. Escaping
            // goes through two layers: the Java source \\/ becomes JSON \/, which parses to /, and
            // \\\" becomes \" in the JSON and a plain quote in the value. So jumpUrl ends up
            // holding d={"p":{"url":"https%3A..."}}, with the inner URL still percent-encoded.
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第1个\",\n" +
                    "        \"videoUrl\":\"https:\\/\\/media.course-site.example\\/slides\\/10391\\/slide_test\\/84fedb4c9f2f49e186bd9a302eeff481.mp4\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            // Same as the first item except for the title and an empty videoUrl. The tracking ids,
            // "public" fields and jump targets are copied verbatim, so all four items report the
            // same clickId, showId, item_id and traceId.
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第2个\",\n" +
                    "        \"videoUrl\":\"\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            // Matches the first item except for the title, including the same non-empty videoUrl.
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第3个\",\n" +
                    "        \"videoUrl\":\"https:\\/\\/media.course-site.example\\/slides\\/10391\\/slide_test\\/84fedb4c9f2f49e186bd9a302eeff481.mp4\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            // Matches the second item except for the title, again with an empty videoUrl.
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第4个\",\n" +
                    "        \"videoUrl\":\"\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            // Added only after all four items are in place, so a parse failure in any item leaves
            // tempData without an itemList.
            tempData.put("itemList",
                    itemList);
            // The header uses the same jumpUrl as the items, and its moreArrow points to the same
            // image as each item's pic_link. Parsing here can still throw, which is why the header
            // is built before the section is appended.
            tempData.put("headerMsg",
                    new JSONObject("{\n" +
                            "    \"title\":\"系统提升课\",\n" +
                            "    \"moreArrow\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                            "    \"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"\n" +
                            "}"));
            // Appends at the end of the caller's list, so the template-808 section always follows
            // any sections already present.
            jsonArray.put(tempData);
            // Replaces any existing "sectionList" value with this array. If the array is already
            // the one stored under that key, the effect is unchanged content plus the new section;
            // if it is a different array, the old list is no longer reachable from jsonObject.
            jsonObject.put("sectionList",
                    jsonArray);
        } catch (JSONException e) {
            // The error is only printed. The caller gets no signal and finds its arguments
            // unchanged.
            e.printStackTrace();
        }
    }
}
