package app.identity;

/** The requester's callback: told the error code when no OAID comes (unsupported or timed out). */
public interface OaidCallback extends OaidRequester.Callback2 {
    void onError(int code);
}
