package util;

import com.cm.base.infoc.policy.NetworkPolicy;

/** Case numbers of a switch over NetworkPolicy: 1 Wi-Fi only, 2 any network. */
public final class InfocSwitchMaps {
    public static final int[] $SwitchMap$com$cm$base$infoc$policy$NetworkPolicy = {1, 2};
}
