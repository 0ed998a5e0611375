package com.evrirex.lib.framework.entity;

/**
 * EventBus 事件基类
 */
public class BaseEvent {
}
