/*
 * Routes a request into the English picture-book module. dispatch reads either a JSON string under
 * extrakey_jsonparam or plain bundle extras, then picks the study path or the find path. The study
 * path opens the book list detail for a course, chapter and book; the find path opens the book
 * list at a start position. Both paths first refresh the book database through EnglishBookDao and
 * then pass a permission check. If that check fails they show a toast and stop, and the permission
 * callback re-runs the same path once access is granted.
 */
package com.evrirex.parentsmeeting.modules.englishbook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishBookListDetailActivity;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EnglishbookInterceptor extends AbsDispatcher {

    /**
     * Find path with start position 0.
     */
    private void fromFind2Englishbook(final Activity mContext) {
        fromFind2Englishbook(mContext, 0);
    }

    private void fromFind2Englishbook(final Activity mContext, final int startPosition) {
        /******更新书库列表信息*******/
        EnglishBookDao.getInstance().updateEnglishDao();

        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                // Re-entering the method after the grant repeats the database refresh and the
                // permission check before opening the list.
                fromFind2Englishbook(mContext, startPosition);
            }

            @Override
            public void onFinish() {

            }
        };
        if (!XesPermission.checkPermission(ContextManager.getContext(), permissionCallback, 205)) {
            XesToastUtils.showToast("请检查存储权限");
            return;
        }
        // startPosition comes from pictureBookType in the JSON path, or is 0 otherwise.
        BookListActivity.startActivity(mContext, startPosition);
    }

    private void deleteDownloadResource() {
        // Removes the directory at the old book path, together with its contents, when it exists.
        File imgfile = XesFileUtils.createOrExistsSDCardDirForFile(EnglishBookConfig.ENGLISHBOOK_DIR_OLD);
        if (imgfile.exists()) {
            XesFileUtils.deleteDir(imgfile);
        }
    }

    private void formStudy2Englishbook(final Activity mContext, final Bundle bundle) {
        // The analytics event is reported on every call, including the re-entry from onGuarantee.
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.englishbook_1103029));

        // Missing keys become empty strings, so the detail activity never receives null ids from
        // this method.
        String courseId = (bundle.getString("courseId") == null ? "" : bundle.getString("courseId"));
        String chapterId = (bundle.getString("chapterId") == null ? "" : bundle.getString("chapterId"));
        String bookId = (bundle.getString("bookId") == null ? "" : bundle.getString("bookId"));
        String stuCourseId = (bundle.getString("stuCourseId") == null ? "" : bundle.getString("stuCourseId"));
        /**********更新书库列表信息*********/
        EnglishBookDao.getInstance().updateEnglishDao();

        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                formStudy2Englishbook(mContext, bundle);
            }

            @Override
            public void onFinish() {
            }
        };
        if (!XesPermission.checkPermission(ContextManager.getContext(), permissionCallback, 205)) {
            XesToastUtils.showToast("请检查存储权限");
            return;
        }

        /**********直接启动绘本列表*********/
        Map<String, Object> extras = new HashMap<>();
        extras.put("courseId", courseId);
        extras.put("planId", chapterId);
        extras.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        extras.put("bookId", bookId);
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        // A loading event carrying the started DataLoadEntity is posted on the default EventBus
        // before the detail activity is launched.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        EnglishBookListDetailActivity.startActivity(mContext, courseId, chapterId, bookId, stuCourseId);
    }

    private static void postRouterLog(Context context, Map<String, Object> extras, boolean hasTest) {
        Map<String, String> map = new HashMap<>();
        // Every extra is stringified with String.valueOf, so a null value becomes "null" and a
        // numeric bookId of 12 becomes "12" before the database lookup.
        for (String s : extras.keySet()) {
            map.put(s, String.valueOf(extras.get(s)));
        }
        map.put("hasTest", String.valueOf(hasTest));
        String bookId = map.get("bookId");
        EnglishBookListEntity book = EnglishBookDao.getInstance().findEnglishBook(bookId);
        // isDbExist records whether the book is in the local database; only a found book adds its
        // fastjson serialization and its isAtResultPage flag.
        if (book == null) {
            map.put("isDbExist", "false");
        } else {
            map.put("isDbExist", "true");
            String entity = JSON.toJSONString(book);
            map.put("bookInfo", entity);
            map.put("isAtResult", String.valueOf(book.isAtResultPage));
        }
        UmsAgentManager.umsAgentDebug(context, "post_book_status", map);
    }

    @Override
    public void dispatch(final Activity srcActivity, final Bundle bundle, final int requestCode) {
        // Without a bundle there is nothing to route, so the call is ignored.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonParam = bundle.getString("extrakey_jsonparam");
            // A key that is present but holds an empty or null value is treated as bad data.
            if (TextUtils.isEmpty(jsonParam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonParam);
                String stuCouId = jsonObject.optString("stuCouId");
                String courseId = jsonObject.optString("courseId");
                jsonObject.optString("planId");
                jsonObject.optString("planName");
                String originPlanId = jsonObject.optString("originPlanId");
                jsonObject.optInt("status");
                String mid = jsonObject.optString("mid");
                // Missing fields fall back to 0 for pictureBookType and true for isFromStudy, so
                // JSON without isFromStudy takes the study path.
                int pictureBookType = jsonObject.optInt("pictureBookType", 0);
                boolean fromStudy = jsonObject.optBoolean("isFromStudy", true);

                // Renames the JSON fields to the keys formStudy2Englishbook reads: originPlanId
                // becomes chapterId, mid becomes bookId and stuCouId becomes stuCourseId.
                // optString yields an empty string for absent fields.
                Bundle formStudy = new Bundle();
                formStudy.putString("courseId", courseId);
                formStudy.putString("chapterId", originPlanId);
                formStudy.putString("bookId", mid);
                formStudy.putString("stuCourseId", stuCouId);
                if (fromStudy) {
                    formStudy2Englishbook(srcActivity, formStudy);
                } else {
                    fromFind2Englishbook(srcActivity, pictureBookType);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("数据异常");
            }

        } else if (bundle.getBoolean("isFromStudy", false)) {
            formStudy2Englishbook(srcActivity, bundle);
        } else {
            fromFind2Englishbook(srcActivity);
        }
    }
}
