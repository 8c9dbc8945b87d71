// Stand-in for com.kuaishou.livestream.message.nano.LiveFansGroupMessages (Kuaishou live SDK's generated nano messages): the one message the feed socket registers.
package com.kuaishou.livestream.message.nano;

public final class LiveFansGroupMessages {
    /** Type 595. */
    public static final class SCLiveFansGroupStatusChanged extends LiveStreamMessages.Empty {}
}
