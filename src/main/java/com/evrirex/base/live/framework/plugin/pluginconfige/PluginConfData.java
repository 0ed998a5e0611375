package com.evrirex.base.live.framework.plugin.pluginconfige;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a plugin config json (assets live/ and playback/): which driver class to load, the
 * initmodule module it takes its properties from, the irc keys and metadata categories it
 * receives, and the levels of the views it adds.
 */
public class PluginConfData implements Serializable {

    /**
     * Class name of the driver, a BaseLivePluginDriver.
     */
    private String className;
    /**
     * Id of the initmodule module whose properties the driver gets; empty for a plugin that needs
     * none. Such a plugin loads when the enter request succeeds, the others when initmodule
     * returned their module.
     */
    private String moduleId;
    /**
     * Irc keys dispatched to this plugin.
     */
    private List<String> ircType;
    /**
     * Irc keys that are dispatched only while the plugin is active; they do not load it.
     */
    private List<String> noActiveKey;
    /**
     * Playback metadata categories dispatched to this plugin.
     */
    private List<String> metaDataKey;
    /**
     * Order among the plugins of one irc key: higher first.
     */
    private int dispatchPriority;
    /**
     * Level of each view the plugin adds, by view key.
     */
    private List<ViewLevelBean> viewLevel;

    public String getClassName() {
        return className;
    }

    public String getModuleId() {
        return moduleId;
    }

    public List<String> getIrcType() {
        return ircType;
    }

    public List<String> getNoActiveKey() {
        return noActiveKey;
    }

    public List<String> getMetaDataKey() {
        return metaDataKey;
    }

    public int getDispatchPriority() {
        return dispatchPriority;
    }

    public List<ViewLevelBean> getViewLevel() {
        return viewLevel;
    }

    /**
     * The level configured for the view key, or null when the key is not listed.
     */
    public String getViewLevel(String key) {
        if (viewLevel != null) {
            for (ViewLevelBean bean : viewLevel) {
                if (TextUtils.equals(key, bean.getKey())) {
                    return bean.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Two entries configure the same module when their module ids match; entries without a module
     * id match by class name.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PluginConfData other = (PluginConfData) obj;
        if (!TextUtils.isEmpty(moduleId) || !TextUtils.isEmpty(other.moduleId)) {
            return TextUtils.equals(moduleId, other.moduleId);
        }
        return TextUtils.equals(className, other.className);
    }

    @Override
    public int hashCode() {
        return !TextUtils.isEmpty(moduleId) ? moduleId.hashCode() : (className == null ? 0 : className.hashCode());
    }

    /**
     * A view key and its level.
     */
    public static class ViewLevelBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
