package com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules (plugins) switched on for a live class: the room loads the business of each.
 */
public class LiveModuleConfigInfo {
    public List<LivePlugin> plugins = new ArrayList<>();
}
