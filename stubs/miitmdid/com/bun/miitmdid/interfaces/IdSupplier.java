// Stand-in for the MIIT MDID SDK's IdSupplier: the device's anonymous ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
