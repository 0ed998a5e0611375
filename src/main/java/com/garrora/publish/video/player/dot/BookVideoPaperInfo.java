/*
 * Empty serializable type that serves as the paper details of BookVideoInteractPaperCfgBean.
 */
package com.garrora.publish.video.player.dot;

import java.io.Serializable;

public class BookVideoPaperInfo implements Serializable {}
