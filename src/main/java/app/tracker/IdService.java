/*
 * Binder interface skeleton in which Stub is an abstract local Binder and its nested Proxy wraps a
 * remote IBinder, returning it from asBinder without adding any transaction methods.
 */
package app.tracker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract interface IdService
  extends IInterface
{
  public static abstract class Stub
    extends Binder
    implements IdService
  {
    public static final int code = 0;
    
    public static class Proxy
      implements IdService
    {
      public IBinder remote;
      
      public Proxy(IBinder paramIBinder)
      {
        remote = paramIBinder;
      }
      
      @Override
      public IBinder asBinder()
      {
        return remote;
      }
    }
  }
}
