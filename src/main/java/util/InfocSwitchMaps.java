package util;

import com.cm.base.infoc.policy.NetworkPolicy;

/** Case numbers of a switch over NetworkPolicy: 1 Wi-Fi only, 2 any network. */
public final class InfocSwitchMaps {
    public static final int[] NETWORK_POLICY_CASES = {1, 2};
}
