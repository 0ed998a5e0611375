package com.garrora.user.fusion.config;

/**
 * Look of the identity switch: the corner badge drawn on the avatar for a parent and for a
 * student. A zero id keeps the SDK's default icon.
 */
public class TalIdentityChangeConfig {
    private final int parentIdentityIconId;
    private final int studentIdentityIconId;

    private TalIdentityChangeConfig(Builder builder) {
        this.parentIdentityIconId = builder.parentIdentityIconId;
        this.studentIdentityIconId = builder.studentIdentityIconId;
    }

    public int getParentIdentityIconId() {
        return parentIdentityIconId;
    }

    public int getStudentIdentityIconId() {
        return studentIdentityIconId;
    }

    public static class Builder {
        private int parentIdentityIconId;
        private int studentIdentityIconId;

        public Builder parentIdentityIconId(int iconId) {
            this.parentIdentityIconId = iconId;
            return this;
        }

        public Builder studentIdentityIconId(int iconId) {
            this.studentIdentityIconId = iconId;
            return this;
        }

        public TalIdentityChangeConfig build() {
            return new TalIdentityChangeConfig(this);
        }
    }
}
