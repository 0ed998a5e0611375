/*
 * A screen with no layout that routes an English-book launch and then finishes itself. onCreate
 * passes the intent extras to intercept, which picks a path on the "isFromStudy" flag. The study
 * path logs an analytics event and asks the server for book status with course, plan, student and
 * book ids. On success it posts a debug log, finishes, and opens EnglishBookListDetailActivity.
 * The other path opens BookListActivity directly. Both paths refresh EnglishBookDao first and go
 * on only when the permission checks for codes 205 and 202 both pass; otherwise this code does not
 * finish the activity.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EnglishbookGateActivity extends Activity {

    /**
     * Wrapper cached on the first getResources call in which the platform resources are not
     * already a ReplaceResources; later calls reuse the same instance.
     */
    private ReplaceResources xesResources;

    @Override
    public Resources getResources() {
        // If the base already hands back a ReplaceResources it is returned as is, so resources are
        // never wrapped twice.
        Resources resources = super.getResources();
        if (resources instanceof ReplaceResources) {
            return resources;
        } else {
            if (xesResources == null) {
                xesResources = new ReplaceResources(resources);
            }
            return xesResources;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the base context's resources are replaced
        // before any string lookup such as the analytics label in formStudy2Englishbook.
        super.attachBaseContext(newBase);
        ResourcesHelper.replaceContextRes(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // intercept reads this bundle directly, so a launch without extras gets an empty bundle.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        intercept(this, bundle);
    }

    private void fromFind2Englishbook(Activity mContext) {
        EnglishBookDao dao = EnglishBookDao.getInstance();
        dao.updateEnglishDao();
        boolean permission =
                XesPermission.checkPermission(mContext, new int[]{205});
        boolean isstart = XesPermission.checkPermission(mContext, new int[]{202});
        // Only when both permission checks pass does the gate finish itself and launch the list,
        // so it is not left on the back stack.
        if (permission && isstart) {
            mContext.finish();
            BookListActivity.startActivity(mContext);
        }
    }

    private void formStudy2Englishbook(final Activity mContext, Bundle bundle) {
        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                mContext.getResources().getString(R.string.englishbook_1103029));
        final String planId = bundle.getString("chapterId");
        final String bookId = bundle.getString("bookId");
        final String courseId = bundle.getString("courseId");
        final String stuCourseId = bundle.getString("stuCourseId");

        // Each missing extra becomes "" so the request map and the detail launch never carry null;
        // for example, a launch without "bookId" sends bookId "".
        final String finalCourseId = courseId == null ? "" : bundle.getString(
                "courseId");
        final String finalPlanId = planId == null ? "" : bundle.getString("chapterId");
        final String finalBookId =
                bookId == null ? "" : bundle.getString("bookId");
        final String finalStuCourseId =
                stuCourseId == null ? "" : bundle.getString("stuCourseId");
        EnglishBookDao dao = EnglishBookDao.getInstance();
        dao.updateEnglishDao();
        boolean permission =
                XesPermission.checkPermission(mContext, new int[]{205});
        boolean isstart = XesPermission.checkPermission(mContext, new int[]{202});

        if (permission && isstart) {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", finalCourseId);
            params.put("planId", finalPlanId);
            // The student id comes from the logged-in user, not from the extras.
            params.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            params.put("bookId", finalBookId);
            DataLoadEntity loadEntity = new DataLoadEntity(mContext).
                    setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
            // The same loadEntity starts the loading event here and is handed to HttpCallBack,
            // which ties the loading state to this request.
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.beginLoading
                    ()));
            EnglishBookApiAlls.getInstance(mContext)
                    .getBookStatus(params, true, new HttpCallBack(loadEntity) {
                        @Override
                        public void onPmSuccess(ResponseEntity obj) throws Exception {
                            JSONObject jsonObject = new JSONObject(obj.getJsonObject()
                                    .toString());
                            // A stat of 1 means the book has a test; any other number gives
                            // hasTest false.
                            int state = (int) jsonObject.opt("stat");
                            boolean hasTest = (state == 1);
                            // The log and finish run before the detail launch, and only on a
                            // success callback; an error response opens nothing.
                            postRouterLog(mContext, params, hasTest);
                            mContext.finish();
                            EnglishBookListDetailActivity.startActivity(mContext,
                                    finalCourseId, finalPlanId, finalBookId,
                                    finalStuCourseId);
                        }
                    });
        }
    }

    /**
     * Every request param is turned into a string with String.valueOf, then hasTest is added. The
     * DAO is searched by bookId: when a row exists, its JSON form and isAtResultPage are logged,
     * and otherwise isDbExist is "false". For example, bookId "b2" with stat 1 and no local row
     * logs hasTest "true" and isDbExist "false".
     */
    private static void postRouterLog(Context context, Map<String, Object> params, boolean hasTest) {
        Map<String, String> logParams = new HashMap<>();
        for (String key : params.keySet()) {
            logParams.put(key, String.valueOf(params.get(key)));
        }
        logParams.put("hasTest", String.valueOf(hasTest));
        String bookId = logParams.get("bookId");
        EnglishBookListEntity entity = EnglishBookDao.getInstance().findEnglishBook(bookId);
        if (entity == null) {
            logParams.put("isDbExist", "false");
        } else {
            logParams.put("isDbExist", "true");
            String bookInfo = JSON.toJSONString(entity);
            logParams.put("bookInfo", bookInfo);
            logParams.put("isAtResult", String.valueOf(entity.isAtResultPage));
        }
        UmsAgentManager.umsAgentDebug(context, "post_book_status", logParams);
    }

    public void intercept(Activity srcActivity, Bundle bundle) {
        // The flag defaults to false, so a launch without it takes the list path.
        if (bundle.getBoolean("isFromStudy", false)) {
            formStudy2Englishbook(srcActivity, bundle);
        } else {
            fromFind2Englishbook(srcActivity);
        }
    }
}
