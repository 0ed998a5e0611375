package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 邀请卡片模块（MineV2ItemEntity.invite）：内含邀请数据 invite
 */
public class Invite implements Serializable {
    private InviteEntity invite;

    public InviteEntity getInvite() {
        return invite;
    }

    public void setInvite(InviteEntity invite) {
        this.invite = invite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Invite)) return false;
        Invite that = (Invite) o;
        return Objects.equals(invite, that.invite);
    }

    @Override
    public int hashCode() {
        return Objects.hash(invite);
    }
}
