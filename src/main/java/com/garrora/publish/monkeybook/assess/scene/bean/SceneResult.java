/*
 * Bundles one SceneCourseResult with one ReportResult; each is null until its setter runs, and
 * each getter returns the stored object itself rather than a copy.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;

public class SceneResult implements Serializable{
    private SceneCourseResult courseResult;
    private ReportResult reportResult;

    public SceneCourseResult getCourseResult() {
        return courseResult;
    }

    public void setCourseResult(SceneCourseResult courseResult) {
        this.courseResult = courseResult;
    }

    public ReportResult getReportResult() {
        return reportResult;
    }

    public void setReportResult(ReportResult reportResult) {
        this.reportResult = reportResult;
    }
}
