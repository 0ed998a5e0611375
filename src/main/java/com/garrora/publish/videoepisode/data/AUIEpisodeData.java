package com.garrora.publish.videoepisode.data;

import com.garrora.publish.videoepisode.bean.VideoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * An episode set: its title and the videos in play order.
 */
public class AUIEpisodeData implements Serializable {

    public String title;

    public List<VideoInfo> list;
}
