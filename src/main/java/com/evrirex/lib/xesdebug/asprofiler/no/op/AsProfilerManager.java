/*
 * Holds a process-wide profiler manager whose collaborators are found through ServiceLoader when
 * the class loads. The static block builds the singleton. RegisterUser, RegisterNet and every
 * CommonRegister provider are loaded only if an IAsProfilerConfig provider exists, and the
 * CommonRegister providers are keyed by name. Later calls such as init, addAsProfilerCell and the
 * config methods act only on what that discovery installed. The is-methods read "1" flags from
 * named registers.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public class AsProfilerManager implements IAsProfilerConfig {
    public static final String SS = "100000";
    private static final String TAG = "AsProfilerManager";
    private Context context;
    private static AsProfilerManager sAsProfilerManager;

    static {
        // Any failure during discovery is logged here, including next() throwing
        // NoSuchElementException when no RegisterUser or RegisterNet provider exists, and fields
        // not yet assigned stay null.
        try {
            IAsProfilerConfig iAsProfilerConfig;
            AsProfilerManager manager = AsProfilerManager.getInstance();
            ServiceLoader<IAsProfilerConfig> loaderConfig = ServiceLoader.load(IAsProfilerConfig.class);
            // The first config provider found is used; without one, no other provider type is
            // loaded.
            if (loaderConfig.iterator().hasNext()) {
                iAsProfilerConfig = loaderConfig.iterator().next();
                manager.setAsProfilerConfig(iAsProfilerConfig);
                ServiceLoader<RegisterUser> registerUsers = ServiceLoader.load(RegisterUser.class);
                RegisterUser registerUser = registerUsers.iterator().next();
                manager.setRegisterUser(registerUser);
                ServiceLoader<RegisterNet> registerNets = ServiceLoader.load(RegisterNet.class);
                RegisterNet registerNet = registerNets.iterator().next();
                manager.setRegisterNet(registerNet);
                ServiceLoader<CommonRegister> commonRegisters = ServiceLoader.load(CommonRegister.class);
                Iterator<CommonRegister> iterator = commonRegisters.iterator();
                // Registers are stored by name, so a later provider with the same name replaces an
                // earlier one.
                while (iterator.hasNext()) {
                    CommonRegister cR = iterator.next();
                    manager.putCommonRegister(cR);
                }
                Log.d(TAG, "IAsProfilerConfig");
            } else {
                Log.d(TAG, "IAsProfilerConfig.else");
            }
        } catch (Exception e) {
            Log.e(TAG, "IAsProfilerConfig", e);
        }
    }

    private List<AbsAsProfilerCell> customAsProfilerCell;
    private IAsProfilerConfig asProfilerConfig;
    private RegisterUser registerUser;

    private Map<String, CommonRegister> commonRegisterMap = new HashMap<>();
    private RegisterNet registerNet;

    public void putCommonRegister(CommonRegister commonRegister) {
        if (commonRegister == null) return;
        // A register without a name could never be looked up, so it is dropped.
        if (TextUtils.isEmpty(commonRegister.getRegisterName())) return;
        if (commonRegisterMap == null) commonRegisterMap = new HashMap<>();
        commonRegisterMap.put(commonRegister.getRegisterName(), commonRegister);
    }

    public CommonRegister getCommonRegister(String key) {
        if (commonRegisterMap != null) {
            return commonRegisterMap.get(key);
        }
        return null;
    }

    /**
     * Lazy creation under the class lock; the static block calls this first, so the instance
     * exists once the class is loaded.
     */
    public static synchronized AsProfilerManager getInstance() {
        if (sAsProfilerManager == null) {
            sAsProfilerManager = new AsProfilerManager();
        }
        return sAsProfilerManager;
    }

    @Override
    public void init(Context context) {
        // Without a discovered config this does nothing and the context stays unset.
        if (asProfilerConfig != null) {
            asProfilerConfig.init(context);
            this.context = context;
        }
    }

    public void addAsProfilerCell(AbsAsProfilerCell absAsProfilerCell) {
        // Cells are kept only when a config exists, and the list stays null until the first one is
        // added, so getCustomAsProfilerCell can return null.
        if (asProfilerConfig != null) {
            if (customAsProfilerCell == null) customAsProfilerCell = new ArrayList<>();
            customAsProfilerCell.add(absAsProfilerCell);
        }
    }

    public List<AbsAsProfilerCell> getCustomAsProfilerCell() {
        return customAsProfilerCell;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    private void setAsProfilerConfig(IAsProfilerConfig asProfilerConfig) {
        this.asProfilerConfig = asProfilerConfig;
    }

    private void setRegisterUser(RegisterUser registerUser) {
        this.registerUser = registerUser;
    }

    public RegisterUser getRegisterUser() {
        return registerUser;
    }

    public RegisterNet getRegisterNet() {
        return registerNet;
    }

    public void setRegisterNet(RegisterNet registerNet) {
        this.registerNet = registerNet;
    }

    public void configUser(RegisterUser registerUser) {
        if (this.registerUser != null) {
            // Copies into the discovered instance through set instead of replacing it; ignored if
            // none was discovered.
            this.registerUser.set(registerUser);
        }
    }

    public void configCommonRegister(CommonRegister commonRegister) {
        // Only a register already stored under the same name is updated; unknown names are
        // ignored.
        CommonRegister commonRegisterOld = getCommonRegister(commonRegister.getRegisterName());
        if (commonRegisterOld != null) {
            commonRegisterOld.set(commonRegister);
        }
    }

    public void configNet(RegisterNet registerNet) {
        if (this.registerNet != null) {
            this.registerNet.set(registerNet);
        }
    }

    public boolean isDebugLogin() {
        // True only when the EnvDev register exists and its data is exactly "1"; the next two
        // methods apply the same test to their keys.
        boolean ret = commonRegisterMap != null &&
                commonRegisterMap.get(RegisterKeys.KEY_ENV_DEV) != null &&
                "1".equals(commonRegisterMap.get(RegisterKeys.KEY_ENV_DEV).getData());
        Log.d(TAG, "isDebugLogin: " + ret);
        return ret;
    }

    public boolean isStudyCenterConfigEnable() {
        return commonRegisterMap != null &&
                commonRegisterMap.get(RegisterKeys.KEY_STUDY_CENTER_ENABLE) != null &&
                "1".equals(commonRegisterMap.get(RegisterKeys.KEY_STUDY_CENTER_ENABLE).getData());
    }

    public boolean isStudyCenterNew() {
        return commonRegisterMap != null &&
                commonRegisterMap.get(RegisterKeys.KEY_STUDY_CENTER_CONFIG) != null &&
                "1".equals(commonRegisterMap.get(RegisterKeys.KEY_STUDY_CENTER_CONFIG).getData());
    }
}
