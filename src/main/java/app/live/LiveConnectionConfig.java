package app.live;

import app.longconnection.LongConnectionConfig;

/**
 * A live room's long-connection config: the device, account and session it connects for.
 */
public class LiveConnectionConfig extends LongConnectionConfig {
  public final Environment environment = new Environment();

  public static class Environment {
    public final Device device = new Device();
    public final Account account = new Account();
    public final Session session = new Session();
    public String channel = "";
  }

  public static class Device {
    public double latitude, longitude;
    public String networkType = "WIFI";

    public double getLatitude() {
      return latitude;
    }

    public double getLongitude() {
      return longitude;
    }

    public String getNetworkType() {
      return networkType;
    }
  }

  public static class Account {
    /** "host:port" of the live server. */
    public String serverAddress, accountId, deviceId, userId;
  }

  public static class Session {
    public String ftId;
  }
}
