package com.evrirex.parentsmeeting.modules.creative.newdiscover.binding.command;

/**
 * 绑定命令：控件事件（如 spinner 选中）发生时由 binding adapter 执行，参数为事件携带的值
 */
public interface CtBindingCommand<T> {

    void execute(T parameter);
}
