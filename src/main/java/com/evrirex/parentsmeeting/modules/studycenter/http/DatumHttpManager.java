/*
 * Builds the requests behind the course material screens. These are paged material lists in an old
 * and a new format, update info and material lists that switch endpoint on type, and a click
 * report. Each method fills a new HttpRequestParams and passes it with a StudyCenterConfig URL to
 * the inherited sendPost; no state is kept between calls. For the two type-aware methods, type 3
 * selects the science endpoints plus the current user's student id, and any other type selects the
 * liberal-arts endpoints.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;

/**
 * @ClassName DatumHttpManager
 */

public class DatumHttpManager extends BaseHttpBusiness {

    public DatumHttpManager(Context context) {
        super(context);
    }

    /**
     * 老数据结构的资料列表接口
     *
     * @param courseId
     * @param stuCouId
     * @param fid
     * @param perpage
     * @param curpage
     * @param username
     * @param requestCallBack
     */
    public void getDatumList(String courseId, String stuCouId, String fid, String perpage, String curpage, String username, HttpCallBack requestCallBack) {
        // Paging values are strings passed through as pageSize and page. The folder id is added
        // only when non-empty, so a null or "" fid leaves the folderId field out entirely.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("stuCouId", stuCouId);
        params.addBodyParam("pageSize", perpage);
        params.addBodyParam("page", curpage);
        params.addBodyParam("username", username);
        if (!TextUtils.isEmpty(fid)) {
            params.addBodyParam("folderId", fid);
        }
        sendPost(StudyCenterConfig.URL_GROUP_DATUM_LIST, params, requestCallBack);
    }

    /**
     * 新数据结构的资料列表接口
     *
     * @param rid
     * @param spaceId
     * @param fid
     * @param perpage
     * @param curpage
     * @param username
     * @param requestCallBack
     */
    public void getDatumListNew(String rid, String spaceId, String fid, String perpage, String curpage, String username, HttpCallBack requestCallBack) {
        // Takes the same kind of inputs as getDatumList, but uses the new keys rid, space_id,
        // perpage, curpage and fid, and also sends the session id.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("rid", rid);
        params.addBodyParam("space_id", spaceId);
        params.addBodyParam("perpage", perpage);
        params.addBodyParam("curpage", curpage);
        params.addBodyParam("username", username);
        if (!TextUtils.isEmpty(fid)) {
            params.addBodyParam("fid", fid);
        }
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(StudyCenterConfig.URL_NEW_GROUP_DATUM_LIST, params, requestCallBack);
    }

    /**
     * 获取资料更新，type 为 3 时走理科接口
     *
     * @param courseId
     * @param stuCouId
     * @param callBack
     */
    public void getMaterialInfo(String courseId, String stuCouId, int type, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Example: type 3 sends stuId and stuCouId to URL_SCIENCE_MATERIAL_INFO, while type 0 or 1
        // sends courseId and stuCourseId to URL_LIBARTS_MATERIAL_INFO.
        if (3 != type) {
            params.addBodyParam("courseId", courseId);
            params.addBodyParam("stuCourseId", stuCouId);
            sendPost(StudyCenterConfig.URL_LIBARTS_MATERIAL_INFO, params, callBack);
        } else {
            params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            params.addBodyParam("stuCouId", stuCouId);
            sendPost(StudyCenterConfig.URL_SCIENCE_MATERIAL_INFO, params, callBack);
        }
    }

    /**
     * 资料列表获取接口
     *
     * @param stuCouId
     * @param callBack
     */
    public void getMaterialList(String stuCouId, int type, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Same split as getMaterialInfo, but the liberal-arts branch sends only stuCourseId, and
        // the courseId argument does not exist here.
        if (type != 3) {
            params.addBodyParam("stuCourseId", stuCouId);
            sendPost(StudyCenterConfig.URL_LIBARTS_MATERIAL_LIST, params, callBack);
        } else {
            String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
            params.addBodyParam("stuId", stuId);
            params.addBodyParam("stuCouId", stuCouId);
            sendPost(StudyCenterConfig.URL_SCIENCE_MATERIAL_LIST, params, callBack);
        }
    }

    /**
     * 资料点击接口
     *
     * @param datumId
     */
    public void requestDatumClick(String datumId) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("datumId", datumId);
        // A null callback is passed, so this method gives its caller no way to observe the
        // outcome.
        sendPost(StudyCenterConfig.URL_DATUM_CLICK, params, null);
    }
}
