/*
 * Finish listener that does nothing and ignores its client argument.
 */
package infoc.upload;

import listener.FinishListener;

public final class NoopCallback implements FinishListener {
    public NoopCallback(InfocClient client) {

    }
    @Override
    public final void onFinish() {

    }
}
