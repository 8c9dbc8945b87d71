// Stand-in server routes of the account area: each device's coins, WeChat binding, logout state, and the game server's account calls.
package server;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {
    /** One account per device id (the deviceId of the request's Authorization header). */
    public static final class Account {
        public int coin;
        public String cdid;
        public String wxOpenId;
        public int binds;
        public boolean loggedOut;
        public long cancelTime;
        public String withdrawAccount;
    }

    public static final Map<String, Account> accounts = new ConcurrentHashMap<>();

    public static Account account(StandInServer.Request request) {
        String auth = request.headers.containsKey("Authorization") ? request.headers.get("Authorization").get(0) : "{}";
        String device;
        try {
            device = new JSONObject(auth).optString("deviceId");
        } catch (Exception e) {
            device = "";
        }
        return accounts.computeIfAbsent(device, d -> new Account());
    }

    static JSONObject user(Account a) throws Exception {
        return new JSONObject().put("userCoin", new JSONObject().put("coin", a.coin)).put("cdid", a.cdid);
    }

    public static void register(StandInServer server) {
        server.route("/scenead_core_service/api/userCoin", request -> user(account(request)));
        server.route("/scenead_core_service/api/userCoin/addNew", request -> {
            JSONObject body = request.json();
            Account a = account(request);
            if (!body.has("coinCount")) throw new StandInServer.Failure(-1, "coinCount missing");
            if (a.coin + body.getInt("coinCount") < 0) throw new StandInServer.Failure(-2, "not enough coins");
            a.coin += body.getInt("coinCount");
            return user(a).put("awardCoin", body.getInt("coinCount")).put("userCoinDetail", new JSONObject().put("actualCoin", body.getInt("coinCount")));
        });
        server.route("/scenead_core_service/api/userCoin/subtract", request -> {
            Account a = account(request);
            int count = request.json().getInt("coinCount");
            if (a.coin < count) throw new StandInServer.Failure(-2, "not enough coins");
            a.coin -= count;
            return user(a).put("userCoinDetail", new JSONObject().put("actualCoin", count));
        });
        server.route("/scenead_core_service/api/userCoin/generate", request -> new JSONObject().put("generateCoin", request.json().getInt("coinCount")));
        server.route("/scenead_core_service/api/userCoin/config", request -> new JSONObject().put("coinName", "coin").put("rate", 10000));
        server.route("/scenead_core_service/api/userCoin/configList", request -> new JSONObject().put("list", new org.json.JSONArray().put(new JSONObject().put("coinName", "coin"))));
        server.route("/scenead_core_service/api/withdraw/", request -> new JSONObject().put("pointsWithdrawList", new org.json.JSONArray()));
        server.route("/scenead_core_service/api/withdraw/bindAccount", request -> {
            Account a = account(request);
            a.withdrawAccount = request.json().optString("accountId");
            return new JSONObject().put("bindStatus", 1);
        });
        server.route("/scenead_core_service/api/user/updateCdid", request -> {
            account(request).cdid = request.json().optString("cdid");
            return new JSONObject();
        });
        server.route("/commerce_account_service/api/account/wxUserInfo", request -> {
            String code = request.json().optString("code");
            if (code.isEmpty()) throw new StandInServer.Failure(-1, "invalid code");
            return new JSONObject().put("openId", "openid-" + code).put("unionId", "unionid-" + code)
                    .put("userInfo", new JSONObject().put("nickName", "wx-" + code).put("iconUrl", "http://localhost/" + code + ".png"));
        });
        server.route("/commerce_account_service/api/account/bindWeixin", request -> {
            Account a = account(request);
            JSONObject body = request.json();
            a.wxOpenId = body.optString("openId");
            a.binds++;
            return new JSONObject().put("bindWeixinFlag", true).put("nickName", body.optString("nickName")).put("headImgUrl", body.optString("headImgUrl"));
        });
        server.route("/commerce_common_service/api/account/checkStatus", request -> {
            Account a = account(request);
            return new JSONObject().put("status", a.loggedOut).put("isCanCancel", a.loggedOut).put("applyCancelTime", a.cancelTime);
        });
        server.route("/commerce_common_service/api/account/restoreAccount", request -> {
            account(request).loggedOut = false;
            return new JSONObject();
        });
        // The game's own server (GlobalConsts): raw JSON, not the SDK's envelope.
        server.route("/game/user/bindWx", request -> "{\"result\":{\"status\":1}}");
        server.route("/game/user/checkUser", request -> {
            String device = request.headers.containsKey("Phead") ? new JSONObject(request.headers.get("Phead").get(0)).optString("deviceId") : "";
            return "{\"result\":{\"status\":1},\"data\":{\"isManyUser\":1,\"userBalanceVoList\":[{\"token\":\"other\",\"userVo\":{\"deviceId\":\"other-device\"}},{\"token\":\"token-" + device + "\",\"userVo\":{\"deviceId\":\"" + device + "\"}}]}}";
        });
        server.route("/game/user/selectUser", request -> "{\"result\":{\"status\":1}}");
    }
}
