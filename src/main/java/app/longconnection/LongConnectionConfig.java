package app.longconnection;

import android.content.Context;

import app.connection.RoundsConnection;

/**
 * What a long connection sends when it enters a room, and the servers it may go round.
 */
public class LongConnectionConfig {
  public Context context;
  public String liveStreamId, appId, clientVersion, clientBuild, platform = "ANDROID_PHONE", locale, sdkVersion, productName, serviceName, bizId;
  public int bizType;
  private final RoundsConnection.Rounds rounds = new RoundsConnection.Rounds();

  public RoundsConnection.Rounds getRoundsConfig() {
    return rounds;
  }
}
