package com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.entity;

//防沉迷事件
public class ParentalSupervisionEvent {
}
