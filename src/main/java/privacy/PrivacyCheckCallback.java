package privacy;

/** Answer of PrivacyController.check: true when the controller keeps the request until activation answers. */
public interface PrivacyCheckCallback {
    void onResult(boolean handled);
}
