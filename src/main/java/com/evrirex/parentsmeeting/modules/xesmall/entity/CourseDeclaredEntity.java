/*
 * Presents the service name and message from CourseServiceEntity under the names getName and
 * getDescription.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

public class CourseDeclaredEntity extends CourseServiceEntity {
    public CourseDeclaredEntity(String serviceName, String serviceMessage) {
        super(serviceName, serviceMessage);
    }

    public String getName() {
        return getServiceName();
    }

    public String getDescription() {
        return getServiceMessage();
    }
}
