package com.garrora.evrirex.hybrid.api.log.statistics;

/**
 * Statistics of one package download.
 */
public class TalStaticsZipDownloadData {
    public String chp_app_id;
    public String chp_resource_zip;
    public long chp_zip_time_ms;
    public String chp_status;
    public String chp_error_msg;
    public String chp_version;
}
