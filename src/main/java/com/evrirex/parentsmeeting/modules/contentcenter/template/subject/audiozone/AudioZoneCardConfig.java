/*
 * Shared keys for stored flags, the item width in dp used to work out scroll distances, and a
 * scroll position.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

public class AudioZoneCardConfig {
	public static String CONTENT_CENTER_AUDIO_CARD_CLICKED = "content_center_audio_card_clicked";
	public static String CONTENT_CENTER_WIDGET_TIP = "content_center_widget_tip";
	public static int ITEM_WIDTH = 88;
	public static int SCROLL_POSITION = 500;
}
