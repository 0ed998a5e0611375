/*
 * Registers the current user with QZPhotoService and opens its activity. registe() builds the
 * service config from the debug flag, device id and student id, then registers with the app key
 * and secret. It installs two listeners: one asks the app's permission helper for the permissions
 * the service requests, and one turns service actions and page shows into analytics events and a
 * growth-system completion. startModule() calls registe() every time before starting the activity,
 * so the listeners and user id are refreshed on each launch. isReigste records that a registration
 * has run.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.xiaosoutiques;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.garrora.photo.QZConfigOptions;
import com.garrora.photo.QZDataCollectionListener;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.logic.net.ResultHandler;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.GrowthSystemBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaoSouTi {

    /**
     * The key and secret are both chosen from AppConfig.DEBUG when the class loads, matching the
     * environment set in registe().
     */
    public static final String APP_SECRET = AppConfig.DEBUG ? "DEBUG_APP_SECRET_PLACEHOLDER" : "RELEASE_APP_SECRET_PLACEHOLDER";
    public static final String APP_KEY = AppConfig.DEBUG ? "DEBUG_APP_KEY_PLACEHOLDER" : "RELEASE_APP_KEY_PLACEHOLDER";

    private static String oldUid;
    private static GrowthSystemBll growthSystemBll;

    /**
     * The field is volatile, so a value written on one thread is seen by others. registe() sets it
     * only after both listeners are installed.
     */
    private volatile static boolean isReigste = false;

    public static boolean isIsReigste() {
        return isReigste;
    }

    public static void setIsReigste(boolean statue) {
        isReigste = statue;
    }

    public static void registe(Context c) {
        // The application context is used for the service and captured by both listeners, so
        // neither listener holds an activity.
        Context context = c.getApplicationContext();
        String uid = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        QZConfigOptions configOptions = new QZConfigOptions();
        configOptions
                .setmEnableOnlineResources(true)
                .setQZEnvironment(AppConfig.DEBUG ? QZConfigOptions.QZEnvironment.DEBUG
                        : QZConfigOptions.QZEnvironment.RELEASE)
                .setQZTheme(QZConfigOptions.QZTheme.BLUE)
                .setDeviceId(AppBll.getInstance().getAppInfoEntity().getAppUUID())
                .setUserId(uid)
                .setmInvokeLog(true);
        QZPhotoService.getInstance().register(context, APP_KEY, APP_SECRET, configOptions);
        // This assignment replaces any listener left from an earlier registration.
        QZPhotoService.getInstance().listner = new QZPhotoServiceListenerWrapper(context);
        QZPhotoService.getInstance().dataCollectionListener = new QZDataCollectionListener() {
            @Override
            public void onTick(QZModule module, QZAction action, QZActionType actionType) {
                // Actions are matched by three separate chains, for the main, capture and result
                // pages. Main take-photo is counted only for CLICK; the other actions are counted
                // for any action type.
                if (QZAction.MAIN_TAKE_PHOTO == action) {
                    if (QZActionType.CLICK == actionType) {
                        XrsBury.clickBury(context.getString(R.string.click_08_13_001));
                    }

                } else if (QZAction.MAIN_HISTORY == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_13_002));
                }
                if (QZAction.CAPTURE_TAKE_PHOTO == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_15_001));
                } else if (QZAction.CAPTURE_GALLERY == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_15_002));
                } else if (QZAction.CAPTURE_COMPLETE == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_15_003));
                } else if (QZAction.CAPTURE_CLOSE == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_15_004));
                }
                if (QZAction.RESULT_TAKE_PHOTO_AGAIN == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_16_001));
                } else if (QZAction.RESULT_ANSWER_CORRECT == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_16_002));
                } else if (QZAction.RESULT_ANSWER_UNCORRECT == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_16_003));
                } else if (QZAction.RESULT_CLOSE == action) {
                    XrsBury.clickBury(context.getString(R.string.click_08_16_004));
                }
            }

            @Override
            public void onPageShow(QZModule module) {
                Map<String, Object> pageEndParams = new HashMap<>();
                pageEndParams.put("grade_id", XesBusinessUtils.getSelectGradleId());
                // Sends a page-end event tagged with the module name, carrying the selected grade
                // id. For example, RESULT gives QZModuleRESULTActivity.
                XrsBury.pvEndByTag("QZModule" + module.name() + "Activity", pageEndParams);
                if (module == QZModule.RESULT) {
                    // Created lazily once and kept in a static field, so later result pages and
                    // later registrations reuse the first instance and its context.
                    if (null == growthSystemBll) {
                        growthSystemBll = new GrowthSystemBll(context);
                    }
                    growthSystemBll.complete("7");
                }
            }
        };
        isReigste = true;
        oldUid = uid;
    }

    /**
     * Registers on every call, not only the first, then lets the service open its activity from
     * the caller's context.
     */
    public static void startModule(Context context) {
        registe(context.getApplicationContext());
        QZPhotoService.getInstance().startQZActivity(context);
    }

    /**
     * Passes the service's permission requests to XesPermission, mapping each Android permission
     * name to the integer code that helper takes.
     */
    public static class QZPhotoServiceListenerWrapper implements QZPhotoService.QZPhotoServiceListener {

        /**
         * The reference is weak so the listener held through QZPhotoService.getInstance() does not
         * keep the context alive. If the reference has been cleared, the code falls back to the
         * requesting activity.
         */
        private WeakReference<Context> contextRef;

        public QZPhotoServiceListenerWrapper(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void requestPermission(AppCompatActivity context, String[] permissions, final ResultHandler handler) {
            List<String> permissionsList = new ArrayList<>();
            // Has the same length and order as permissions. A name not in the chain below keeps
            // the int default 0 in its slot.
            int[] openPermission = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                if (android.Manifest.permission.CAMERA.equals(permissions[i])) {
                    openPermission[i] = 201;
                } else if (android.Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    openPermission[i] = 203;
                } else if (android.Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    openPermission[i] = 202;
                } else if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    openPermission[i] = 205;
                } else if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                    openPermission[i] = 204;
                }
            }

            Context realContext = contextRef.get();
            if (realContext == null) {
                realContext = context;
            }

            // All callback methods are empty, so the result comes only from the value
            // checkPermission returns.
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onDeny(String permission, int position) {

                }

                @Override
                public void onGuarantee(String permission, int position) {
                }
            };
            boolean isCheckPermission = XesPermission.checkPermission(realContext, permissionCallback, openPermission);
            // handler is told of success only when checkPermission returns true; otherwise it is
            // not called.
            if (isCheckPermission) {
                handler.onSuccess("success");
            }
        }
    }
}
