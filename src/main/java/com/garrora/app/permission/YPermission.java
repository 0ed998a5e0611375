/*
 * Runs a permission request for a FragmentActivity as one Observable that, on failure too, ends
 * with a single PermissionResult: code 0 when every permission is granted, 1 otherwise. request
 * wraps getPermission, which fills permissionStatusMap from current grants and stored records. It
 * stops early on full grant, a time limit or a permanent refusal; otherwise it shows an optional
 * hint dialog and asks the system through RxPermissions. Each denial stores a timestamp per
 * permission, and permanent refusals are tracked in rationaleList. getRefusePermissionHint reads
 * the same map and flags to pick the result, so the instance's state carries across its calls.
 */
package com.garrora.app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.socks.library.KLog;
import com.garrora.common.KvUtils;
import com.garrora.tiku.dialog.QZAlertPopView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class YPermission {
    /**
     * Storage key for rationaleList, read in initPermissionStatus and written in
     * getRefusePermissionHint.
     */
    private final static String KEY_PERMISSION_REFUSE_RATIONALE = "y_permission_refuse_rationale";
    /**
     * Prefix only; getKey appends a permission name to form the key under which that permission's
     * last denial time is stored, in milliseconds.
     */
    private final static String KEY_PERMISSION_REFUSE_TIME = "y_permission_refuse_time";
    private FragmentActivity activity;
    /**
     * Status per permission name, filled by initPermissionStatus and updated with each system
     * answer; isGranted, isForeverRefuse and isRequestTimeIllegal all read it.
     */
    private Map<String, PermissionStatus> permissionStatusMap = new HashMap<>();
    /**
     * Names of permissions refused with "don't ask again", joined into one string with no
     * separator.
     */
    private String rationaleList;
    private boolean isHideHintDialog = false;
    /**
     * Set whenever recordingForeverRefuse edits rationaleList, so the list is written back only
     * after a change.
     */
    private boolean isChangeRationaleList = false;
    /**
     * Off by default; while off, isRequestTimeIllegal returns false and stored denial times never
     * block a request.
     */
    private boolean isLimitTime = false;

    public YPermission(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * 设置是否隐藏权限提示弹窗
     */
    public void setHideHintDialog(boolean isHideDialog) {
        this.isHideHintDialog = isHideDialog;
    }

    /**
     * 设置是否启用请求时间限制
     */
    public void setTimeLimit(boolean isLimitTime) {
        this.isLimitTime = isLimitTime;
    }


    /**
     * 请求权限，成功与失败都通过 onNext 返回结果
     */
    public Observable<PermissionResult> request(final String... permission) {
        // Errors from the inner chain do not reach the subscriber as errors: onError and
        // onComplete both become one PermissionResult followed by completion.
        return Observable.create(emitter -> {
            DisposableObserver o = new DisposableObserver<Object>() {
                // Items from the inner chain are ignored; only how it ends matters, because the
                // outcome is read from permissionStatusMap.
                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {
                    // The throwable is passed on, but its message is used only when no grant,
                    // time-limit or permanent-refusal result applies first.
                    if (e instanceof PermissionException) {
                        if (!RxUtils.isDisposed(emitter)) {
                            emitter.onNext(getRefusePermissionHint(e));
                            emitter.onComplete();
                        }
                    } else {
                        if (!RxUtils.isDisposed(emitter)) {
                            emitter.onNext(getRefusePermissionHint(e));
                            emitter.onComplete();
                        }
                    }
                }

                // Reached after a full grant found up front, or after the system answered every
                // permission; the result is then built with no throwable.
                @Override
                public void onComplete() {
                    if (!RxUtils.isDisposed(emitter)) {
                        emitter.onNext(getRefusePermissionHint(null));
                        emitter.onComplete();
                    }
                }
            };

            // Observable.create runs this block once per subscription, so each subscriber starts a
            // fresh check and request.
            getPermission(activity, permission).subscribe(o);
        });
    }

    /**
     * 根据权限状态生成请求结果
     */
    private PermissionResult getRefusePermissionHint(Throwable e) {
        if (isChangeRationaleList) {
            KvUtils.setStringValue(KEY_PERMISSION_REFUSE_RATIONALE, rationaleList);
        }
        PermissionResult result;
        // The order sets precedence: grant, then time limit, then permanent refusal, then the
        // throwable's message, then a generic refusal hint. Example: a permission refused for good
        // while the time limit also applies yields the time-limit hint, and no settings dialog is
        // shown.
        if (isGranted()) {
            result = new PermissionResult(0, "");
        } else if (isRequestTimeIllegal()) {
            result = new PermissionResult(1, PermissionHint.getIllegalTime(permissionStatusMap));
        } else if (isForeverRefuse()) {
            if (!isHideHintDialog) {
                // The settings dialog appears only here, when the result is built, and not at all
                // while hint dialogs are hidden.
                showForeverRefuseDialog(activity);
            }
            result = new PermissionResult(1, PermissionHint.getForeverRefuseHint(permissionStatusMap));
        } else if (e != null) {
            result = new PermissionResult(1, e.getMessage());
        } else {
            result = new PermissionResult(1, PermissionHint.getRefusePermissionHint(permissionStatusMap));
        }
        // Attaches the per-permission statuses so the caller can see which names failed.
        result.setPermissionStatusMap(permissionStatusMap);
        return result;
    }

    /**
     * 获取权限
     * 1、首先初始话权限状态
     * 2、判断权限是否被拒绝
     * 3、如果被拒绝并且不是永久拒绝弹出权限引导弹窗
     * 4、然后去弹出权限申请框
     */
    private Observable<Object> getPermission(final FragmentActivity activity, final String... permission) {
        return Observable.create(emitter -> {
            // 1、初始化权限状态，2、检查是否处于时间限制中 3、检查是否被永久拒绝
            initPermissionStatus(activity, permission);
            // Completing with no item skips both flatMaps, so neither the hint dialog nor the
            // system prompt appears.
            if (isGranted()) {
                if (!RxUtils.isDisposed(emitter)) {
                    emitter.onComplete();
                }
            } else if (isRequestTimeIllegal()) {
                if (!RxUtils.isDisposed(emitter)) {
                    // An error here ends the chain before any dialog; the result message is
                    // rebuilt later from the same map.
                    emitter.onError(new PermissionException(PermissionHint.getIllegalTime(permissionStatusMap)));
                }
            } else if (isForeverRefuse()) {
                if (!RxUtils.isDisposed(emitter)) {
                    emitter.onError(new PermissionException(PermissionHint.getForeverRefuseHint(permissionStatusMap)));
                }
            } else {
                if (!RxUtils.isDisposed(emitter)) {
                    // The single item 0 only drives the flatMaps below; its value is not used.
                    emitter.onNext(0);
                    emitter.onComplete();
                }
            }
        }).flatMap(o -> {

            if (!isHideHintDialog) {
                KLog.d("显示弹窗");
                return getShowPermissionHintDialogObservable(activity, permission);
            } else {
                // An empty item carries the chain straight on to the system request.
                return Observable.just("");
            }
        }).flatMap(o -> {
            // Checked again because the hint dialog may have been open while the activity
            // finished; the thrown exception reaches request's observer as onError.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                throw new IllegalStateException("权限获取失败");
            }
            KLog.d("请求权限");
            // requestEach emits one Permission per requested name, each carrying granted and
            // shouldShowRequestPermissionRationale.
            return new RxPermissions(activity)
                    .requestEach(permission)
                    .map(permissionResult -> {
                        if (!permissionResult.granted) {
                            // The denial time is stored in epoch milliseconds under getKey(name),
                            // for the time-limit check of later requests.
                            KvUtils.setLongValue(getKey(permissionResult.name), System.currentTimeMillis());
                        }
                        recordingForeverRefuse(permissionResult);
                        // initPermissionStatus put a status for each requested name;
                        // requireNonNull fails fast if one is absent.
                        PermissionStatus status = permissionStatusMap.get(permissionResult.name);
                        Objects.requireNonNull(status).setGrantedByResult(permissionResult.granted);
                        return permissionResult;
                    });
        });
    }

    /**
     * Keeps rationaleList in step with the latest answer. A denial whose rationale flag is false
     * adds the name once, while a grant, or a denial that still allows asking, removes it.
     * Example: with an empty list, CAMERA refused for good leaves the list holding just that name,
     * and a later grant empties it again.
     */
    private void recordingForeverRefuse(Permission permissionResult) {
        if (!permissionResult.granted) {
            if (!permissionResult.shouldShowRequestPermissionRationale) {
                // 表示处于不在提醒状态被拒绝
                if (TextUtils.isEmpty(rationaleList)) {
                    rationaleList = permissionResult.name;
                    isChangeRationaleList = true;
                } else if (!rationaleList.contains(permissionResult.name)) {
                    rationaleList += permissionResult.name;
                    isChangeRationaleList = true;
                }
            } else {
                if (!TextUtils.isEmpty(rationaleList) && rationaleList.contains(permissionResult.name)) {
                    rationaleList = rationaleList.replaceAll(permissionResult.name, "");
                    isChangeRationaleList = true;
                }
            }
        } else {
            if (!TextUtils.isEmpty(rationaleList) && rationaleList.contains(permissionResult.name)) {
                rationaleList = rationaleList.replaceAll(permissionResult.name, "");
                isChangeRationaleList = true;
            }
        }
    }

    private void showForeverRefuseDialog(FragmentActivity activity) {
        // Nothing is shown once the activity is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        QZAlertPopView.newInstance(btnIndex -> {
                    // Index 1 opens this app's details page in system settings; other indexes do
                    // nothing here.
                    if (btnIndex == 1) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setTitle(PermissionHint.getForeverRefuseHint(permissionStatusMap))
                .setBtnContent("取消", "去开启")
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Waits for the user's choice in the hint dialog. Choice 0 continues to the system request.
     * Any other choice records a denial time for each permission not yet granted and fails with
     * the refusal hint, so the system prompt never appears.
     */
    private Observable<Object> getShowPermissionHintDialogObservable(final FragmentActivity activity, final String[] permission) {
        return Observable.create(emitter1 -> {
            PermissionDialog
                    .newInstance(i -> {
                        if (i == 0) {
                            if (!RxUtils.isDisposed(emitter1)) {
                                emitter1.onNext("");
                                emitter1.onComplete();
                            }
                        } else {
                            for (String s : permission) {
                                if (!PermissionUtil.checkSelfPermission(activity, s)) {
                                    KvUtils.setLongValue(getKey(s), System.currentTimeMillis());
                                }
                            }
                            if (!RxUtils.isDisposed(emitter1)) {
                                emitter1.onError(new PermissionException(PermissionHint.getRefusePermissionHint(permissionStatusMap)));
                            }
                        }
                    }, permission)
                    .show(activity.getSupportFragmentManager());
        });
    }

    /**
     * 初始化权限状态
     */
    private void initPermissionStatus(FragmentActivity activity, String... permission) {
        // 只在遇到第一个未授权的权限时读取一次永久拒绝记录
        boolean isRationaleLoaded = false;
        // Builds a fresh status for each name, replacing any entry from an earlier call; for a
        // denied permission it also loads the last refusal time (0 when none is stored) and the
        // permanent-refusal flag.
        for (String s : permission) {
            PermissionStatus status = new PermissionStatus(s);
            boolean isGranted = PermissionUtil.checkSelfPermission(activity, s);
            status.setGranted(isGranted);
            if (!isGranted) {
                if (!isRationaleLoaded) {
                    // The empty-string default keeps contains below from failing when nothing was
                    // stored yet.
                    rationaleList = KvUtils.getStringValue(KEY_PERMISSION_REFUSE_RATIONALE, "");
                }
                status.setLastRefuseTime(KvUtils.getLongValue(getKey(s), 0L));
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after a don't-ask-again refusal, so only a name also present in rationaleList
                // counts as permanently refused.
                boolean shouldRationale = !ActivityCompat.shouldShowRequestPermissionRationale(activity, s);
                status.setForeverRefuse(shouldRationale && rationaleList.contains(s));
                isRationaleLoaded = true;
            }
            permissionStatusMap.put(s, status);
        }
    }

    private boolean isRequestTimeIllegal() {
        if (!isLimitTime) {
            return false;
        }
        // Returns true as soon as any one status reports an illegal request time.
        for (PermissionStatus status : permissionStatusMap.values()) {
            if (status.isRequestTimeIllegal()) {
                return true;
            }
        }
        return false;
    }

    private boolean isForeverRefuse() {
        for (PermissionStatus status : permissionStatusMap.values()) {
            if (status.isForeverRefuse()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every status is granted; an empty map, as after request() with no names,
     * counts as granted.
     */
    private boolean isGranted() {
        for (PermissionStatus status : permissionStatusMap.values()) {
            if (!status.isGranted()) {
                return false;
            }
        }
        return true;
    }

    private class YException extends Exception {
        public YException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Example: for android.permission.CAMERA the key is
     * y_permission_refuse_timeandroid.permission.CAMERA.
     */
    private String getKey(String key) {
        return KEY_PERMISSION_REFUSE_TIME + key;
    }
}
