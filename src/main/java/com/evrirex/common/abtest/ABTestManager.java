/*
 * Holds one process-wide A/B test profile and answers yes/no questions about which experiments the
 * current student is in. The single instance is created lazily by getIstance. It loads an
 * ABTestEntity from the ShareDataManager cache, or else builds a default map from four groups
 * (1001–1004) to experiment flag lists. setStuId then hashes the student id into one of those
 * groups unless a group is already set. Each isTest… method looks up the current group's flag list
 * and checks for its own flag, so those queries return false until a group is assigned.
 */
package com.evrirex.common.abtest;

import com.evrirex.common.abtest.entity.ABTestEntity;
import com.evrirex.common.abtest.http.ABTestHttpManager;
import com.evrirex.common.abtest.http.ABTestHttpResponseParser;
import com.evrirex.common.abtest.utils.MurmurHash;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ABTestManager {
    private static Logger logger = LoggerFactory.getLogger(ABTestManager.class.getSimpleName());

    //课程选择AB测试
    private static final String COURSE_SELECT = "courseSelect";
    //直播课程定制选择
    private static final String LIVE_COURSE_SELECT = "liveCourseSelect";
    //课程详情 (index实验分组)
    private static final String COURSE_INDEX = "courseIndex";
    //课程详情 课程推荐ab实验分组
    private static final String COURSE_CONSULT = "courseConsult";
    //详情页不弹广告
    private static final String USER_NO_POP_ADVERT = "newUserNoPopAdvert";
    //详情页弹广告
    private static final String NEW_USER_POP_ADVERT = "newUserPopAdvert";
    //详情页关闭咨询
    private static final String CLOSE_CONSULT = "closeConsult";
    //场馆列表条幅广告
    private static final String STRIP_ADVERT = "stripAdvert";
    //播放广告实验标签分组
    private static final String VIDEO_ADVERT = "videoAdvert";
    //场馆列表弹广告
    private static final String POP_ADVERT = "popAdvert";

    /**
     * Key under which initABTestConfig looks up the cached ABTestEntity in ShareDataManager.
     */
    private static final String ABTEST_CONFIG_CACHE = "abtest_config_cache";

    /**
     * volatile so that a thread that sees a non-null reference in getIstance also sees the fully
     * constructed manager and its loaded config.
     */
    private static volatile ABTestManager instance;
    /**
     * Listeners added by regLatestABTestInfo; being an ArrayList, the same listener can be added
     * more than once, and each unreg call removes only its first occurrence.
     */
    private ArrayList<LatestABTestInfo> abTestInfos = new ArrayList<>();
    private ABTestEntity abTestEntity;
    private ABTestHttpManager abTestHttpManager;
    private ABTestHttpResponseParser abTestHttpResponseParser;

    /**
     * Config is loaded synchronously here, so the first getIstance call also pays for the cache
     * read and any default building.
     */
    private ABTestManager() {
        abTestHttpManager = new ABTestHttpManager(ContextManager.getContext());
        abTestHttpResponseParser = new ABTestHttpResponseParser();
        initABTestConfig();
    }

    public static ABTestManager getIstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each building a manager.
        if (instance == null) {
            synchronized (ABTestManager.class) {
                if (instance == null) {
                    instance = new ABTestManager();
                }
            }
        }
        return instance;
    }

    //-----------------------------------------------------------------初始化AB属性 start----------------------------------------------------------------

    /**
     * 初始化abTest配置 , 优先从缓存读取 , 读不到则使用本地配置
     */
    private void initABTestConfig() {
//        获取缓存过的数据实体
        abTestEntity = (ABTestEntity) ShareDataManager.getInstance().getCacheEntity(
                ABTestEntity.class,
                false,
                ABTEST_CONFIG_CACHE,
                ShareDataManager.SHAREDATA_NOT_CLEAR);
        //若缓存配置为null
        if (abTestEntity == null) {
//             初始化本地配置
            abTestEntity = initLocalTestConfig();
        }else{
            //不为空代表之前曾缓存过数据 即从本地获取
            abTestEntity.setType(ABTestEntity.TYPE_LOCAL);
        }
    }

    /**
     * 建立默认本地配置
     */
    private ABTestEntity initLocalTestConfig(){
        // Also assigns the field directly, so abTestEntity already points at the defaults before
        // the caller stores the return value. The type is left at the entity default TYPE_MEM,
        // while a cached entity is marked TYPE_LOCAL.
        abTestEntity = new ABTestEntity();
        // Each group gets its own list: all four carry newUserPopAdvert, and only 1004 also
        // carries closeConsult.
        List<String> abTestFlags = new ArrayList<>();
        abTestFlags.add(NEW_USER_POP_ADVERT);
        //将本实验加入到abTestEntity的map中
        abTestEntity.addTestInfo("1001",abTestFlags);

        List<String> abTestFlags1 = new ArrayList<>();
        //弹广告
        abTestFlags1.add(NEW_USER_POP_ADVERT);
        abTestEntity.addTestInfo("1002",abTestFlags1);

        List<String> abTestFlags2 = new ArrayList<>();
        //弹广告
        abTestFlags2.add(NEW_USER_POP_ADVERT);
        abTestEntity.addTestInfo("1003",abTestFlags2);

        List<String> abTestFlags3 = new ArrayList<>();
        //弹广告
        abTestFlags3.add(CLOSE_CONSULT);
        abTestFlags3.add(NEW_USER_POP_ADVERT);
        abTestEntity.addTestInfo("1004",abTestFlags3);

        // Overrides the entity's own default of 1.
        abTestEntity.setCourseSelection(0);
        return abTestEntity;
    }

    /**
     * Gives "" only when there is no entity; with an entity but no assigned group it returns null.
     */
    public String getMyGroup() {
        if (abTestEntity != null) {
            return abTestEntity.getMyTestGroup();
        }
        return "";
    }

    public void regLatestABTestInfo(LatestABTestInfo latestABTestInfo) {
        abTestInfos.add(latestABTestInfo);
    }

    public void unregLatestABTestInfo(LatestABTestInfo latestABTestInfo) {
        abTestInfos.remove(latestABTestInfo);
    }

    public void setStuId(String stuId) {
        // Empty ids are ignored. A group that is already set, whether from the cache,
        // setMyTestGroup or an earlier call, is kept, so setStuId never reassigns a student's
        // bucket.
        if (!StringUtils.isEmpty(stuId)) {
           if (!StringUtils.isEmpty(abTestEntity.getMyTestGroup())){
               return;
           }

            //如果没有缓存则进行缓存
            //按取模结果分到1001至1004组
           int mode = MurmurHash.hashAndMode(stuId, 10000).intValue();
           // The hash taken modulo 10000 is split into four ranges of 2500 values each. For
           // example, a result of 3000 falls in 2500–4999 and becomes group 1002. A result outside
           // 0–9999 matches no branch and leaves the group unset.
           if(mode>=0&&mode<=2499){
                    abTestEntity.setMyTestGroup("1001");
               }else if(mode>=2500&&mode<=4999){
                    abTestEntity.setMyTestGroup("1002");
               }else if(mode>=5000&&mode<=7499){
                    abTestEntity.setMyTestGroup("1003");
              }else if(mode>=7500&&mode<=9999){
                    abTestEntity.setMyTestGroup("1004");
              }
       }
    }

   /**
    * Unlike setStuId, this overwrites any existing group; it does nothing when there is no entity.
    */
   public void setMyTestGroup(String myTestGroup) {
        if (abTestEntity != null) {
            abTestEntity.setMyTestGroup(myTestGroup);
        }
    }

    //-----------------------------------------------------------------初始化AB属性 end------------------------------------------------------------------

    //---------------------------------------------------------------------各自的ab实验 start-------------------------------------------------------------

    /**
     * 是否为课程详情 (index实验分组)
     */

    public boolean isTestCourseIndex() {
        // Shared by every isTest… method: a missing entity, group or flag list gives false;
        // otherwise the answer is whether the group's list contains this method's flag.
        // courseIndex, newUserNoPopAdvert, stripAdvert, liveCourseSelect and videoAdvert appear in
        // no default group, so those checks are true only with a cached map that holds them.
        if (abTestEntity != null) {
            String myGroup = abTestEntity.getMyTestGroup();
            if (myGroup == null) {
                return false;
            }

            List<String> groupABTestInfo = abTestEntity.getAbTestInfoByGroup(myGroup);
            return groupABTestInfo != null && groupABTestInfo.size() > 0 && groupABTestInfo.contains(COURSE_INDEX);
        }
        return false;
    }

    /**
     * 是否为课程详情页弹广告
     */
    public boolean isTestNewUserPopAdvert() {
        // In the default map every group from 1001 to 1004 carries this flag, so the check is true
        // for any student once setStuId has bucketed them.
        if (abTestEntity != null) {
            String myGroup = abTestEntity.getMyTestGroup();
            if (myGroup == null) {
                return false;
            }
            List<String> groupABTestInfo = abTestEntity.getAbTestInfoByGroup(myGroup);
            return groupABTestInfo != null && groupABTestInfo.size() > 0 && groupABTestInfo.contains(NEW_USER_POP_ADVERT);
        }
        return false;
    }

    /**
     * 是否为课程详情页不弹广告
     */
    public boolean isTestUserPopAdvert() {
        if (abTestEntity != null) {
            String myGroup = abTestEntity.getMyTestGroup();
            if (myGroup == null) {
                return false;
            }
            List<String> groupABTestInfo = abTestEntity.getAbTestInfoByGroup(myGroup);
            return groupABTestInfo != null && groupABTestInfo.size() > 0 && groupABTestInfo.contains(USER_NO_POP_ADVERT);
        }
        return false;
    }

    /**
     * 是否为详情页关闭咨询实验分组
     */
    public boolean isTestCloseConsult() {
        // In the default map only group 1004 carries closeConsult, so only hash results 7500–9999
        // answer true.
        if (abTestEntity != null) {
            String myGroup = abTestEntity.getMyTestGroup();
            if (myGroup == null) {
                return false;
            }
            List<String> groupABTestInfo = abTestEntity.getAbTestInfoByGroup(myGroup);
            return groupABTestInfo != null && groupABTestInfo.size() > 0 && groupABTestInfo.contains(CLOSE_CONSULT);
        }
        return false;
    }

    /**
     * 是否为场馆列表条幅广告
     */
    public boolean isTestStripAdvert() {
        if (abTestEntity != null) {
            String myGroup = abTestEntity.getMyTestGroup();
            if (myGroup == null) {
                return false;
            }
            List<String> groupABTestInfo = abTestEntity.getAbTestInfoByGroup(myGroup);
            return groupABTestInfo != null && groupABTestInfo.size() > 0 && groupABTestInfo.contains(STRIP_ADVERT);
        }
        return false;
    }



    /**
     * 直播课程定制选择
     */
    public boolean isTestLiveCourseSelect() {
        if (abTestEntity != null) {
            String myGroup = abTestEntity.getMyTestGroup();
            if (myGroup == null) {
                return false;
            }
            List<String> groupABTestInfo = abTestEntity.getAbTestInfoByGroup(myGroup);
            return groupABTestInfo != null && groupABTestInfo.size() > 0 && groupABTestInfo.contains(LIVE_COURSE_SELECT);
        }
        return false;
    }


    /**
     * 是否为播放广告实验分组
     */
    public boolean isTestVideoAdvert() {
        if (abTestEntity != null) {
            String myGroup = abTestEntity.getMyTestGroup();
            if (myGroup == null) {
                return false;
            }
            List<String> groupABTestInfo = abTestEntity.getAbTestInfoByGroup(myGroup);
            return groupABTestInfo != null && groupABTestInfo.size() > 0 && groupABTestInfo.contains(VIDEO_ADVERT);
        }
        return false;
    }



    //---------------------------------------------------------------------各自的ab实验 end---------------------------------------------------------------

    public int getType() {
        // 0 means there is no entity. Otherwise the result is 1 (TYPE_LOCAL) for a config read
        // from the cache, or 3 (TYPE_MEM) for freshly built defaults, unless a later setType
        // changed it.
        return abTestEntity == null ? 0 : abTestEntity.getType();
    }


    /**
     * 是否为游客 ab实验
     */
    public boolean isTourist() {
        if (abTestEntity == null) {
            return false;
        }
        // visitorCategory defaults to 0 in the entity, so this is false unless the cached config
        // stored 1.
        int customerCategory = abTestEntity.getVisitorCategory();
        return customerCategory == 1;
    }

    /**
     * 是否新个人中心 ab实验
     */
    public boolean isShowNewStudyCenter() {
        if (abTestEntity == null) {
            return false;
        }
        // newStudyCenter defaults to 1 in the entity, so this is true unless the cached config
        // stored another value.
        int category = abTestEntity.getNewStudyCenter();
        return category == 1;
    }



    /**
     * 是否为新首页
     */
    public boolean isNewHome() {
        // A constant answer; nothing is read from the entity.
        return true;
    }

    /**
     * 是否展示Wx首页
     */
    public boolean isTestShowWxHome() {
        return false;
    }

    /**
     * 是否新选课流程
     */
    public boolean isCourseSelection() {
        // A constant true; the entity's courseSelection, which the defaults set to 0, is not
        // consulted.
        return true;

    }



}
