/*
 * Wraps a RewardInfoLoadCallback so it can be passed where an AdActionHandler.AdActionListener is
 * expected.
 */
package ad.internal;

public class ForwardingListener implements AdActionHandler.AdActionListener {

    public final RewardInfoLoadCallback listener;

    public ForwardingListener(RewardInfoLoadCallback listener) {
        this.listener = listener;
    }
}
