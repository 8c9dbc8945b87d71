/*
 * OAID source built on an identifier library. A static block decodes a Base64 system property
 * name, and a lazy checker reports support only when that property equals "1". The constructor
 * initializes JLibrary if it has no context yet and preloads the OAID; getOaid then delegates to
 * the identifier object and returns null if that object was never created.
 */
package app.tracker;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Base64;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.dr.VivoIdentifier;

public final class VivoOaidSource
  implements OaidSource
{
  public static final String supportedProp;
  public static final Lazy<Boolean> supportedChecker;
  public VivoIdentifier vivoIdentifier;
  
  static
  {
    String localObject = "";
    try
    {
      // Flag 2 is Base64.NO_WRAP; if decoding fails, supportedProp keeps its initial value.
      localObject = new String(Base64.decode("cGVyc2lzdC5zeXMuaWRlbnRpZmllcmlkLnN1cHBvcnRlZA==".getBytes("UTF-8"), 2));
    }
    catch (Exception localException) {}
    supportedProp = localObject;
    supportedChecker = new Lazy()
    {
      @Override
      public Boolean create(Object... paramAnonymousVarArgs)
      {
        String str = VivoOaidSource.supportedProp;
        String value = "0";
        try
        {
          // Any failure while reading the property leaves "0", so the source reports itself as
          // unsupported.
          value = SystemProperties.get(str, "0");
        }
        catch (Throwable localThrowable) {}
        return Boolean.valueOf("1".equals(value));
      }
    };
  }
  
  public VivoOaidSource(Context paramContext)
  {
    try
    {
      Object localObject = JLibrary.context;
      if (localObject == null) {
        JLibrary.InitEntry(paramContext);
      }
    }
    catch (Throwable localThrowable1) {}
    try
    {
      this.vivoIdentifier = new VivoIdentifier();
      this.vivoIdentifier.preloadOaid(paramContext);
    }
    catch (Throwable localThrowable2)
    {
      // If the VivoIdentifier constructor throws, the field stays null; if only preloadOaid
      // throws, the field stays set.
      Log.d("OaidVivo", Log.getStackTraceString(localThrowable2), null);
    }
  }
  
  @Override
  public boolean isSupported(Context paramContext)
  {
    // The context argument is not used; support depends only on the property check.
    return supportedChecker.get().booleanValue();
  }
  
  @Override
  public OaidSource.Result getOaid(Context paramContext)
  {
    if (vivoIdentifier == null) {
      return null;
    }
    return vivoIdentifier.getOaid(paramContext);
  }
}
