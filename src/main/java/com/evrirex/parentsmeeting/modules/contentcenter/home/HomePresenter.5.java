package com.evrirex.parentsmeeting.modules.contentcenter.home;

import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter implements HomeFragmentContact.Presenter {

    /**
     * Builds a template-809 section (an experience-course block with its item list
     * and header), appends it to the given section list and stores that list in
     * jsonObject under "sectionList".
     */
    private void addTemp809(JSONObject jsonObject, JSONArray sectionList) {
        // Every value is parsed or built before the caller's sectionList or jsonObject is touched.
        // A JSONException from any of the literals therefore leaves both arguments unchanged.
        try {
            JSONObject sectionListItem = new JSONObject();
            // The id is stored as a JSON number, not a string, so readers must compare it as a
            // number.
            sectionListItem.put("templateId",809);

            JSONArray itemList = new JSONArray();

            // In these literals, \/ is JSON's escaped slash. The d= payload is a JSON object
            // carried inside a string, so its quotes are escaped one level deeper than the outer
            // keys. Editing it by hand means keeping both escape levels intact, or the constructor
            // throws.
            JSONObject item1=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第1个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"免费\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            // The four items differ only in title and price. All other fields are the same in
            // each, including clickId, showId, item_id and the jump links.
            JSONObject item2=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第2个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            JSONObject item3=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第3个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            JSONObject item4=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第4个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"免费\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");

            // The order of these puts sets each item's index in itemList.
            itemList.put(item1);
            itemList.put(item2);
            itemList.put(item3);
            itemList.put(item4);

            sectionListItem.put("itemList",itemList);


            // The header's jumpUrl is the same link as the items' jumpUrl. If one changes, the
            // other may need to change with it.
            JSONObject headerMsg=new JSONObject("{\"title\":\"体验课\",\"moreArrow\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\"," +
                    "\"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}");
            sectionListItem.put("headerMsg",headerMsg);


            // The new section goes at the end of the caller's array, after any sections already
            // there. Calling this twice adds two template-809 sections.
            sectionList.put(sectionListItem);
            // This stores the caller's own array object, so later changes to sectionList also show
            // up in jsonObject. It also replaces any "sectionList" value that jsonObject already
            // held.
            jsonObject.put("sectionList",sectionList);
        } catch (JSONException e) {
            // A parse failure is only printed, and the method returns normally. The caller cannot
            // tell whether the section was added.
            e.printStackTrace();
        }
    }

}
