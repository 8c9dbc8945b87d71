package app.log.session;

import android.os.Bundle;

import java.util.UUID;

/** The running session: its id, and the play time not yet sent. */
public class SessionState {
    public String sessionId;
    public long lastTime;

    public void start(long now) {
        sessionId = UUID.randomUUID().toString();
        lastTime = now;
    }

    /** Params of a play_session event: the play time since the last one, at most cap ms; null without a session. */
    public Bundle buildBundle(long now, long cap) {
        if (sessionId == null) return null;
        Bundle b = new Bundle();
        b.putString("session_id", sessionId);
        b.putLong("duration", Math.min(now - lastTime, cap));
        lastTime = now;
        return b;
    }
}
