// Stand-in for com.cm.base.infoc.policy.ReportSwitch (cmcm kinfoc SDK, not served): report on, cache only, off.
package com.cm.base.infoc.policy;

public enum ReportSwitch {
    OPEN, SAVE_ONLY, CLOSED
}
