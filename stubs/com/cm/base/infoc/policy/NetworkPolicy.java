// Stand-in for com.cm.base.infoc.policy.NetworkPolicy (cmcm kinfoc SDK, not served): when batch data may be sent.
package com.cm.base.infoc.policy;

public enum NetworkPolicy {
    WIFI_ONLY, ALL
}
