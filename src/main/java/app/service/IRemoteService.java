package app.service;

import android.os.IInterface;

/**
 * An IInterface that can connect and can register another IInterface.
 */
public interface IRemoteService extends IInterface {

    void connect()  ;
    void register(IInterface service);
}
