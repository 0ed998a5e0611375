package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.content.Context;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.business.TaskCenterBll;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.SearchHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean.BannerDataResponse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the home fragment. It builds its own HTTP and task helpers from the context, and
 * it reports feed results to the view through per-request callbacks rather than through iView.
 */
public class HomePresenter implements HomeFragmentContact.Presenter {

    private Context mContext = null;
    private final CompositeDisposable compositeDisposable;
    private final SearchHttpManager searchHttpManager;
    final HomeHttpManager homeHttpManager;
    private final TaskCenterBll taskCenterBll;
    private HomeFragmentContact.View iView;
    private String saleImgUrl;
    /**
     * Copy-on-write lets readers iterate while the list is being changed. The capacity of 30 only
     * sizes the temporary ArrayList, so this list starts empty.
     */
    private final List<TemplateEntity> mTemplateData = new CopyOnWriteArrayList<>(new ArrayList<>(30));
    private String mMainPageUrl = null;
    private String userType = "";
    /**
     * Set when a feed request starts. Every callback path clears it in a finally block, so it
     * stays true until one of the three callbacks has run.
     */
    private volatile boolean isRequestingHomeFeed = false;
    private volatile boolean isRequestingHomeFeedBySilent = false;

    public HomePresenter(Context context, HomeFragmentContact.View iView) {
        this.mContext = context;
        this.compositeDisposable = new CompositeDisposable();
        this.searchHttpManager = new SearchHttpManager(context);
        this.homeHttpManager = new HomeHttpManager(context);
        this.taskCenterBll = new TaskCenterBll(context);
        this.iView = iView;

    }



    /**
     * Loads one page of the home feed. Page 1 also asks for quick links and, on success, for the
     * second-floor ad data. Other pages send the section string exactly as written below.
     */
    public void requestData(final int nextPage, final int pageSize, final String userLearnStage, final String provinceCode, final ICallBack iCallBack, final SecondFloorDataCallBack iSecondFloorDataCallBack) {
            isRequestingHomeFeed = true;
        String quickLinkAndFeedList = "feedLisnt";
        if (nextPage == 1) {
            quickLinkAndFeedList = "quickLink,feedList";
        }
            // Refreshed on every call and kept in the field, so the field holds the user type of
            // the latest request.
            userType = getHomeUserType();
        System.out.println("oneaddtwo requestData " + userType);
            homeHttpManager.getHomeList(mMainPageUrl, nextPage, userLearnStage, quickLinkAndFeedList, provinceCode, userType, "1", new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    try {
                        // A null response counts as a load failure. The finally block still clears
                        // the in-flight flag.
                        if (responseEntity == null) {
                            if (iCallBack != null) {
                                iCallBack.onLoadFail();
                            }
                            return;
                        }
                        // This static flag is set for any non-null response, before the sections
                        // are checked.
                        HomeFragment.homeNoVolume = true;
                        JSONObject resJson = (JSONObject) responseEntity.getJsonObject();
                        System.out.println("Silent: requestHomeFeed onSuccess");

                        JSONArray sectionList = resJson.optJSONArray("sectionList");
                        // A missing or empty sectionList is reported as a success with an empty
                        // list, no further pages and an empty hint. On this branch and the one
                        // below, iCallBack is called without a null check, so a response requires
                        // a non-null callback.
                        if (sectionList != null && sectionList.length() > 0) {
                            if (resJson.optBoolean("showTip")) {
                                iCallBack.onClickTips();
                            }
                            if (resJson.optBoolean("geryMode")) {
                                iCallBack.onColorMode();
                            }
                            // Read before parsing and passed on to the ad request, so the second
                            // floor gets this page's text.
                            String point = resJson.optString("pointText");
                            /**
                             * 解析数据
                             */
                            parseDataByAsync(resJson, nextPage, iCallBack);

                            handleCutMsg(resJson);
                            handleRelationshipChanged(resJson);

                            // The second-floor data is only requested for the first page, and only
                            // when a callback for it was given.
                            if (nextPage == 1) {
                                if (iSecondFloorDataCallBack != null) {
                                    requestAdData(iSecondFloorDataCallBack, point);
                                }
                            }
                        } else {
                            iCallBack.onLoadSuccess(new ArrayList<>(), false, "");
                        }

                    } finally {
                        // Runs even if parsing or a callback throws. The exception still leaves
                        // onPmSuccess, which is declared to throw.
                        isRequestingHomeFeed = false;
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    // The base handler runs before the caller hears of the failure.
                    super.onPmFailure(error, msg);
                    try {
                        if (iCallBack != null) {
                            iCallBack.onLoadFail();
                        }
                    } finally {
                        isRequestingHomeFeed = false;
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    try {
                        if (iCallBack != null) {
                            iCallBack.onLoadFail();
                        }
                    } finally {
                        isRequestingHomeFeed = false;
                    }
                }
            });

    }


    /**
     * Result callbacks for one feed request. A request ends in either a load failure or a load
     * success.
     */
    public interface ICallBack {
        void onLoadFail();

        void onClickTips();

        void onColorMode();

        void onDataRendered();

        /**
         * 加载成功
         */
        void onLoadSuccess(List list, boolean canLoadMore, String toastHint);

        void setLoadingTest(String test);
    }

    /**
     * Receives the ad data loaded after the first feed page, together with the two text values
     * passed to it.
     */
    public interface SecondFloorDataCallBack {

        void onLoadSecondFloorSuccess(BannerDataResponse res,String text,String inviteTest);

        void onLoadSecondFloorFail();
    }

    /**
     * Appends the fixed templates 805 through 813, in this order, to newJsonArray. Each of them
     * writes that array back as the response's sectionList, so the final list holds whatever
     * newJsonArray already had plus these sections.
     */
    private void addTestData(JSONObject resJson, JSONArray newJsonArray) {
        /**新人福利 */
        addTemp805(resJson, newJsonArray);
        addTemp806(resJson, newJsonArray);
        addTemp807(resJson, newJsonArray);
        addTemp808(resJson, newJsonArray);
        addTemp809(resJson, newJsonArray);
        addTemp810(resJson, newJsonArray);
        addTemp811(resJson, newJsonArray);
        addTemp812(resJson, newJsonArray);
        addTemp813(resJson, newJsonArray);

    }



    /**
     * 新人福利
     */
    private void addTemp805(JSONObject resJson, JSONArray newJsonArray) {
        // Builds one section with templateId 805 and four items that differ only in their title.
        // The section is appended to newJsonArray, and that array then replaces sectionList in
        // resJson.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("templateId", 805);
            JSONArray itemList = new JSONArray();
            // The literal has to be valid JSON. If parsing fails, the exception is caught below
            // before anything is appended, so resJson stays unchanged.
            JSONObject stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第1个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第2个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第3个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第4个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            // The items are attached only after all four have parsed.
            jsonObject.put("itemList", itemList);
            newJsonArray.put(jsonObject);
            // This replaces any sectionList already in resJson, so earlier sections are kept only
            // if they are already in newJsonArray.
            resJson.put("sectionList", newJsonArray);

        } catch (JSONException e) {
            // JSON errors are printed and swallowed, so the caller cannot tell whether the section
            // was added.
            e.printStackTrace();
        }
    }

}
