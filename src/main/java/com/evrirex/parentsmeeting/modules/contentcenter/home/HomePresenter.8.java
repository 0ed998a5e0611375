package com.evrirex.parentsmeeting.modules.contentcenter.home;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds home-page section data as org.json objects from fixed literals; each addTemp method
 * appends one section to the caller's array.
 */
public class HomePresenter implements HomeFragmentContact.Presenter {

    /**
     * 排行榜（模板 812）
     */
    private void addTemp812(JSONObject sectionDataObj, JSONArray sectionDataList) {
        // Both arguments must be non-null. Only JSONException is caught, so a null object or array
        // throws NullPointerException out of this method.
        try {
            JSONObject temp1 = new JSONObject();
            // templateId is stored as an int (812), not a string.
            temp1.put("templateId", 812);

            JSONArray itemList = new JSONArray();

            // The literal is escaped at three levels, and an edit must keep all three. For
            // example, \\\"p\\\" in source becomes \"p\" in the JSON text, then "p" in the parsed
            // jumpUrl value. Likewise, \\/ becomes \/, then /. A broken literal throws
            // JSONException at parse time.
            JSONObject temp2 = new JSONObject("{\"itemMsg\":{\"title\":\"热搜榜\",\"list\":[{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普111\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(temp2);

            // This item has the same shape as the one above. Its clickId, showId and public block
            // are identical to it.
            JSONObject temp3 = new JSONObject("{\"itemMsg\":{\"title\":\"名师榜\",\"list\":[{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普222\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(temp3);

            // This ranking item lists four entries, while the two above list three. Nothing here
            // requires the lists to be the same length.
            JSONObject temp4 = new JSONObject("{\"itemMsg\":{\"title\":\"大师榜\",\"list\":[{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普333\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(temp4);
            // Items keep the order in which they were put: temp2, temp3, temp4.
            temp1.put("itemList", itemList);
            // If this literal fails to parse, temp1 already holds itemList but is dropped, because
            // it is only appended to sectionDataList below.
            JSONObject headerMsg = new JSONObject("{\"title\":\"排行榜\",\"titleIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}");
            temp1.put("headerMsg", headerMsg);
            // The append runs only after every literal has parsed, so a JSONException leaves
            // sectionDataList unchanged. Calling this method and addTemp813 with the same array
            // gives sections in call order. sectionList is then set to this same array reference,
            // so sections appended by later calls also appear under it.
            sectionDataList.put(temp1);

            /**
             * 然后再去builder数据列表
             */
            sectionDataObj.put("sectionList", sectionDataList);

        } catch (JSONException e) {
            // The error is only printed. The method returns normally, and the caller cannot tell
            // whether the section was added.
            e.printStackTrace();
        }
    }

    /**
     * Adds the template 813 section. It has a single item and no headerMsg, and otherwise follows
     * the same flow and null preconditions as addTemp812.
     */
    private void addTemp813(JSONObject sectionDataObj, JSONArray sectionDataList) {
        try {
            JSONObject temp1 = new JSONObject();
            temp1.put("templateId", 813);
            JSONArray itemList = new JSONArray();

            // The same three-level escaping applies as in the 812 items. jumpMsg carries both
            // jumpUrl and rawUrl.
            JSONObject temp2 = new JSONObject("{\"itemMsg\":{\"title\":\"没有找到合适的课程\",\"redTitle\":\"福利\",\"desc\":\"专业老师帮你诊断学情，定制学习计划\",\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去定制\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(temp2);

            temp1.put("itemList", itemList);
            // As in addTemp812, the section is appended only after the literal has parsed, so a
            // JSONException adds nothing.
            sectionDataList.put(temp1);

            /**
             * 然后再去builder数据列表
             */
            sectionDataObj.put("sectionList", sectionDataList);

        } catch (JSONException e) {
            // As above, the failure is only printed, and the caller sees no difference.
            e.printStackTrace();
        }
    }
}
