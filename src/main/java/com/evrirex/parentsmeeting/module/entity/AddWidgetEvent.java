package com.evrirex.parentsmeeting.module.entity;

/**
 * Event asking the home page to pin its desktop widget.
 */
public class AddWidgetEvent {
}
