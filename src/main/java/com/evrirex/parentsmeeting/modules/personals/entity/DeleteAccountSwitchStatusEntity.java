package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;

/**
 * 注销帐号开关：switchStatus 为 "1" 时走新注销流程
 */
public class DeleteAccountSwitchStatusEntity implements Serializable {

    private String switchStatus;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }
}
