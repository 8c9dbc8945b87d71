package ad.internal;

public class PresenterCallbackImpl implements PresenterCallback {

    public final PresenterOptions options;

    public PresenterCallbackImpl(PresenterOptions options) {
        this.options = options;
    }
}
