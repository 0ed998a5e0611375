package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 学习服务模块（MineV2ItemEntity.service）：内含服务数据 service
 */
public class ServiceEntity implements Serializable {
    private MineServiceEntity service;

    public MineServiceEntity getService() {
        return service;
    }

    public void setService(MineServiceEntity service) {
        this.service = service;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceEntity)) return false;
        ServiceEntity that = (ServiceEntity) o;
        return Objects.equals(service, that.service);
    }

    @Override
    public int hashCode() {
        return Objects.hash(service);
    }
}
