package com.garrora.evrirex.hybrid.api.log.statistics;

/**
 * Statistics of one page load: time, whether the html and how many resources came from the
 * offline packages.
 */
public class TalStatisticsWebPageLoadData {
    public String chp_is_ready;
    public String chp_is_open;
    public long chp_time_ms;
    public boolean chp_hit_html;
    public String chp_hit_count;
    public String chp_total_count;
    public String chp_resource_url;
    public String chp_resource_urlpath;
}
