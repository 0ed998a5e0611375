/*
 * Loads grade and province data through HomeHttpManager, turns the grade JSON into a two-level
 * tree of XesGradeEntity groups and children, and keeps the last tree in memory. getOnlineData
 * reads the title, subtitle, dialog flag and default grade, stores the raw grades array locally,
 * and hands the array to dispatchGradeList. dispatchGradeList parses it with parserGradeListNew
 * and parseGrade, replaces the cached list and calls back. getCachedGradeList re-marks the
 * selection in that cached tree for a given grade id. Province data is fetched only when no cached
 * copy exists, and is stored under the key GradeSwitchPager reads for aliases.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeGradePresenter {

    /**
     * Key under which the raw grades JSON array from the server is stored.
     */
    private static String LOCAL_BRADE_INFO = "xes_content_center_home_grade_sift_local";
    private static String defaultGradeListJson = "";

    private HomeHttpManager homeHttpManager;
    /**
     * Null until the first successful dispatchGradeList; getCachedGradeList returns null while it
     * is null or empty.
     */
    private List<XesGradeEntity> cachedXesGradeEntityList;

    //读取省列表的缓存
    ShareDataManager mShareDataManager;

    public HomeGradePresenter(Context mContext) {
        homeHttpManager = new HomeHttpManager(mContext);
        mShareDataManager = ShareDataManager.getInstance();
    }

    /**
     * 获取年级的原始数据
     *
     * @return
     */
    public Object[] getCachedGradeList(String selectedGradeId) {
        // Slot 0 holds the matching child or null, and slot 1 holds a new list whose elements are
        // the cached entities themselves.
        Object data[] = new Object[2];
        if (XesEmptyUtils.isEmpty(cachedXesGradeEntityList)) {
            return null;
        }
        XesGradeEntity selectedGradeEntity = null;
        for (XesGradeEntity gradeEntity : cachedXesGradeEntityList) {

            // Null groups and groups without children are skipped and keep whatever isSelected
            // value they had.
            if (gradeEntity == null || XesEmptyUtils.size(gradeEntity.getChildGradeList()) <= 0) {
                continue;
            }
            gradeEntity.isSelected = false;
            for (XesGradeEntity tmpGrade : gradeEntity.getChildGradeList()) {
                if (tmpGrade == null) {
                    continue;
                }
                tmpGrade.isSelected = false;
                // Every child with the given id is marked, and the last one found becomes the
                // returned selection.
                if (TextUtils.equals(tmpGrade.getGradeId(), selectedGradeId)) {
                    gradeEntity.isSelected = true;
                    tmpGrade.isSelected = true;
                    selectedGradeEntity = tmpGrade;
                }
            }
        }
        data[0] = selectedGradeEntity;
        data[1] = new ArrayList<>(cachedXesGradeEntityList);
        return data;
    }

    /**
     * 获取省列表
     * 如果本地没有,就请求线上
     */
    public void getProvinceList(AbstractBusinessDataCallBack dataCallBack)
    {
        // A network request is made only when the cache is empty. When the cache already holds
        // data, the callback is not invoked.
        String provinces = mShareDataManager.getString("province_list_key", "", 2);
        if(TextUtils.isEmpty(provinces))
        {
            getProvinceOnLine(dataCallBack);
        }
    }
    public void getProvinceOnLine(final AbstractBusinessDataCallBack dataCallBack)
    {
        homeHttpManager.getProvinceList(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();

                JSONArray array = jsonObject.optJSONArray("provinceList");
                List<ProvinceEntity> result = JsonUtil.jsonToList( array.toString(),ProvinceEntity.class);
                // An empty result is neither cached nor reported.
                if(result != null && result.size() > 0)
                {
                    // Overwrites the cached list that GradeSwitchPager.getAlias reads.
                    mShareDataManager.put("province_list_key", JsonUtil.toJson(result), 2);
                    if(dataCallBack != null)
                        dataCallBack.onDataSucess(result);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * 登录状态都同步修改
     *
     * @return
     */
    public boolean isUserLogin() {
        boolean result = AppBll.getInstance().isAlreadyLogin();
        // Logs at error level on every call.
        Loger.e("JumpActivity","=====>isUserLogin:"+result);
        return result;
    }

    /**
     * 分发年级数据
     * @param dataJson
     * @param curGradeId
     * @param title
     * @param subTitle
     * @param gradeFlag
     * @param dataCallBack
     * @param defGradeEntity
     * @return 是否真有数据
     */
    private boolean dispatchGradeList(final JSONArray dataJson,
                                      final String curGradeId,
                                      final String title,
                                      final String subTitle,
                                      final boolean gradeFlag,
                                      final AbstractBusinessDataCallBack dataCallBack,
                                      XesGradeEntity defGradeEntity)
    {
        try {
            // The parser fills tmpList. The cache gets a copy of the list, while the callback gets
            // tmpList itself; both share the same entities.
            List<XesGradeEntity> tmpList = new ArrayList<>();
            // The fallback selection uses the server's default grade id, or curGradeId when the
            // server sends no default grade.
            final XesGradeEntity curEntity = parserGradeListNew(dataJson, defGradeEntity != null ? defGradeEntity.getGradeId() : curGradeId, tmpList);
            cachedXesGradeEntityList = new ArrayList<>(tmpList);
            // True only when a callback exists and at least one group was parsed.
            if (dataCallBack != null && cachedXesGradeEntityList != null && cachedXesGradeEntityList.size() > 0) {
                dataCallBack.onDataSucess(title,subTitle, curEntity, tmpList,gradeFlag,defGradeEntity);
                return true;
            }
        } catch (Exception e) {
            // Parse failures are swallowed, and the method reports false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取年级切换的数据
     *
     * @param curGradeId
     * @param provinceId
     * @param dataCallBack
     */
    public void getOnlineData(final String curGradeId, String provinceId, final AbstractBusinessDataCallBack dataCallBack) {
        homeHttpManager.getAppHomeGrade(curGradeId, provinceId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                if (object != null) {
                    JSONArray dataJson = object.optJSONArray("grades");
                    String title = object.optString("gradeTipHome");
                    String subTitle = object.optString("gradeDesc");
                    //添加年级弹框提示开关
                    final boolean gradeFlag = object.has("gradeFlag") ? object.optBoolean("gradeFlag") : true;

                    XesGradeEntity curEntity = null;
                    if(object.has("defaultGrade"))
                    {
                        // getJSONObject throws if defaultGrade is not a JSON object, which ends
                        // onPmSuccess before anything is stored.
                        JSONObject tmpObj = object.getJSONObject("defaultGrade");
                        curEntity = new XesGradeEntity();
                        curEntity.setGradeId(tmpObj.optString("id"));
                        curEntity.setName(tmpObj.optString("name"));
                        curEntity.setSimilarId(tmpObj.optString("similarId"));
                    }

                    // The raw array is stored before parsing, so it is saved even if parsing later
                    // fails.
                    if(mShareDataManager != null && dataJson != null)
                        mShareDataManager.put(LOCAL_BRADE_INFO,dataJson.toString(), 2);

                    dispatchGradeList(dataJson,curGradeId,title,subTitle,gradeFlag,dataCallBack,curEntity);
                }
            }
        });
    }

    /**
     * 解析数据（第一遍）
     *
     * @param gradeArray
     * @return
     * @throws Exception
     */
    public XesGradeEntity parserGradeListNew(JSONArray gradeArray,final String curGradeId,  List<XesGradeEntity> xesGradeEntities) throws Exception {
        // Starts unselected. parseGrade copies a server-selected child into it; otherwise the id
        // fallback below fills it.
        XesGradeEntity curEntity = new XesGradeEntity();//自动选中的
        if (gradeArray != null && gradeArray.length() > 0) {
            for (int i = 0; i < gradeArray.length(); i++) {
                JSONObject jsonObject = gradeArray.optJSONObject(i);
                XesGradeEntity gradeEntity = new XesGradeEntity();
                gradeEntity.setGradeId(jsonObject.optString("id"));
                gradeEntity.setName(jsonObject.optString("name"));
                gradeEntity.setSimilarId(jsonObject.optString("similarId"));

                if (jsonObject.optJSONArray("children") != null) {
                    if (jsonObject.optJSONArray("children").length() > 0) {
                        // Groups with a missing or empty children array are added with no
                        // children.
                        parseGrade(jsonObject.optJSONArray("children"),gradeEntity, curEntity);
                    }
                }
                xesGradeEntities.add(gradeEntity);
            }
        }

        //只初始化默认值
        if(!curEntity.isSelected())
        {
            setGradeEntitySelected(curEntity,curGradeId,xesGradeEntities);
        }

        return curEntity;
    }

    /**
     * 解析数据（第二遍）
     *
     * @param childArray
     * @param gradeEntity
     */
    private void parseGrade(JSONArray childArray, XesGradeEntity gradeEntity,XesGradeEntity curEntity) {
        if (childArray != null && childArray.length() > 0) {
            for (int i = 0; i < childArray.length(); i++) {
                JSONObject childJsonObject = childArray.optJSONObject(i);
                XesGradeEntity childGradeEntity = new XesGradeEntity();
                childGradeEntity.setGradeId(childJsonObject.optString("id"));
                childGradeEntity.setName(childJsonObject.optString("name"));
                childGradeEntity.setSimilarId(childJsonObject.optString("similarId"));
                childGradeEntity.setSelected(childJsonObject.optBoolean("selected"));

                // If several children are marked selected, each one's group is marked and the last
                // one overwrites curEntity.
                if(childJsonObject.optBoolean("selected"))
                {
                    //如果读到选中的,就自动选中
                    gradeEntity.setSelected(true);//选中这个大的
                    curEntity.setSelected(childJsonObject.optBoolean("selected"));
                    curEntity.setGradeId(childJsonObject.optString("id"));
                    curEntity.setName(childJsonObject.optString("name"));
                    curEntity.setSimilarId(childJsonObject.optString("similarId"));
                }
                //判断不同的子年级对应的app是什么
                childGradeEntity.setShouldJump(childJsonObject.optString("shouldJump"));
                gradeEntity.getChildGradeList().add(childGradeEntity);
            }
        }
    }

    /**
     * 通过curGradeId初始化当中的选中项
     * @param curEntity 选中的项
     * @param curGradeId 年级id
     * @param xesGradeEntities 所有年级
     */
    private void setGradeEntitySelected(XesGradeEntity curEntity,String curGradeId,List<XesGradeEntity> xesGradeEntities)
    {
        // With no groups, curEntity stays empty and unselected.
        if(xesGradeEntities == null || xesGradeEntities.size() == 0)
            return;

        for(int i=0; i<xesGradeEntities.size(); i++)
        {
            XesGradeEntity tmpGradeEntity = xesGradeEntities.get(i);
            if(tmpGradeEntity == null)
                continue;
            List<XesGradeEntity> childGrade = tmpGradeEntity.getChildGradeList();
            if(childGrade != null && childGrade.size() != 0)
            {
                for(int j=0; j<childGrade.size(); j++ )
                {
                    XesGradeEntity xesEntity = childGrade.get(j);
                    if(xesEntity != null)
                    {
                        // The first match in group order wins. For example, if groups A and B both
                        // contain id "2", only A and its child are marked.
                        if(TextUtils.equals(xesEntity.getGradeId(),curGradeId))
                        {
                            tmpGradeEntity.setSelected(true);
                            xesEntity.setSelected(true);

                            // Always true here, since the flag was set on the line above.
                            curEntity.setSelected(xesEntity.isSelected());
                            curEntity.setGradeId(xesEntity.getGradeId());
                            curEntity.setName(xesEntity.getName());
                            curEntity.setSimilarId(xesEntity.getSimilarId());

                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取初始年级名称
     *
     * @param defEntity
     * @param natureGradeEntity
     * @return
     */
    public String getInitGradeName(XesGradeEntity defEntity,XesGradeEntity natureGradeEntity) {
        String result = "";
        // In the high-school app, the name comes from the logged-in user's grade, or from
        // natureGradeEntity when logged out. Otherwise it comes from defEntity.
        if(AppBaseInfo.isHighSchoolApp()){
            if (AppBll.getAppBillInstance().isAlreadyLogin()) {
                result = UserBll.getInstance().getMyUserInfoEntity().getGradeName();
            } else {
                result = natureGradeEntity.getName();
            }
        }else {
            result = defEntity.getName();
        }
        return result;
    }

    public String getHomeGradeId() {
        // A logged-in user's grade code takes precedence over the locally stored selection.
        if (AppBll.getInstance().isAlreadyLogin()) {
            return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        } else {
            return XesGradeUtils.getSelectGradeId();
        }
    }
}
