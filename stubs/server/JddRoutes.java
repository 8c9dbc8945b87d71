// Stand-in server route of the JDD first coins: an account's first call is awarded, later calls get nothing.
package server;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class JddRoutes {
    public static final int AWARD = 100;
    public static final Set<AccountRoutes.Account> awarded = ConcurrentHashMap.newKeySet();

    public static void register(StandInServer server) {
        server.route("/scenead_core_service/api/userCoin/jddFirstCoin", request -> {
            AccountRoutes.Account a = AccountRoutes.account(request);
            int award = awarded.add(a) ? AWARD : 0;
            a.coin += award;
            return AccountRoutes.user(a).put("awardCoin", award).put("awarDtime", System.currentTimeMillis());
        });
    }
}
