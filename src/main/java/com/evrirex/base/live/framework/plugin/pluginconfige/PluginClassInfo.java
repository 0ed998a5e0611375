/*
 * Value object pairing a class name with a dispatch priority, compared on both fields so it can be
 * matched in lists and hashed collections.
 */
package com.evrirex.base.live.framework.plugin.pluginconfige;

import android.text.TextUtils;

import java.util.Objects;

public class PluginClassInfo {
    private String className;
    private int dispatchPriority;

    public PluginClassInfo(String className, int dispatchPriority){
        this.className = className;
        this.dispatchPriority = dispatchPriority;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getDispatchPriority() {
        return dispatchPriority;
    }

    public void setDispatchPriority(int dispatchPriority) {
        this.dispatchPriority = dispatchPriority;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PluginClassInfo info = (PluginClassInfo)obj;
        // TextUtils.equals treats two null names as equal, so two nameless entries with the same
        // priority match.
        if(TextUtils.equals(info.getClassName(),this.getClassName()) && info.dispatchPriority == this.dispatchPriority){
            return true;
        }
        return  false;
    }

    @Override
    public int hashCode() {
        // Hashes the concatenated string, so ("Foo", 3) hashes "Foo3" and equal objects build the
        // same string; changing either field through a setter changes the hash.
        return Objects.hash(className + dispatchPriority);
    }
}
