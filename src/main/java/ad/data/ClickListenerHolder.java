/*
 * Wraps one ad click listener in an immutable holder so it can be stored as a single value.
 */
package ad.data;

public final class ClickListenerHolder {
    public final HdAdView.ClickListener listener;

    public ClickListenerHolder(HdAdView.ClickListener clickListener) {
        this.listener = clickListener;
    }
}
