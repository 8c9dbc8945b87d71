// Stand-in for MSA (com.bun.miitmdid) IdSupplier: the ids a supported device gives.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
