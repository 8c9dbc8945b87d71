package listener;

/** Result of one upload; a failure hands back the bytes so they can be cached. */
public interface UploadCallback {
    void onSuccess();

    void onFailure(byte[] data);
}
