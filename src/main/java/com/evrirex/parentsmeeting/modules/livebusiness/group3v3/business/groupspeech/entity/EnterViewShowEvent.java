package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity;

/**
 * EventBus event posted when a 3v3 tile is tapped: the pagers hide their interaction entry view.
 */
public class EnterViewShowEvent {
}
