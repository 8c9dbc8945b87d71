// Stand-in for MSA (com.bun.miitmdid) IIdentifierListener: the OAID result callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
