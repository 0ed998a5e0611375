package com.evrirex.lib.xesdebug.asprofiler.no.op;

/**
 * 按名字注册到调试面板的开关或动作；data 为面板上设置的值（如 "1" 表示打开）
 */
public abstract class CommonRegister {
    protected String data;

    public abstract void call(String data);

    public abstract String getRegisterName();

    public String getData() {
        return data;
    }

    /**
     * 用宿主配置的同名注册项更新本项：取它的值
     */
    public void set(CommonRegister other) {
        if (other != null) {
            this.data = other.data;
        }
    }
}
