/*
 * Runs the WeChat binding flow through the ad SDK and syncs it with the game and the app server.
 * bindWX asks the SDK for login authorization and handles the result through
 * ThreadUtils2.postMain. It reports OnWxBindSucess or OnWxBindFail to the game. On success it
 * either posts a bind request or, when HttpPostUtil.isDebugApp is true, calls checkUser instead.
 * checkUser asks the server which accounts share the openid; when there are several, it passes the
 * token of the one recorded with this device's Android ID to selectUser, which posts the switch
 * and only logs the reply.
 */
package com.melterel.tiledbombx.mgr;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.melterel.tiledbombx.MainActivity;
import com.melterel.tiledbombx.MainApplication;
import com.melterel.tiledbombx.consts.GlobalConsts;
import com.melterel.tiledbombx.utils.DeviceUtils;
import com.melterel.tiledbombx.utils.HttpPostUtil;
import com.melterel.tiledbombx.utils.IRequestCallback;
import com.melterel.tiledbombx.utils.NetDataUtil2;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import task.thread.ThreadUtils2;

public class WXManager {
    private static String TAG = WXManager.class.getSimpleName();
    public static void bindWX(final MainActivity activity){
        SceneAdSdk.callWxLoginAuthorization(activity, new IWxCallback() {

            @Override
            public void onWxLoginAuthorizeResult(final WxLoginResult result) {
                ThreadUtils2.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if(result.isSuccess()){

                            WxLoginResult.UserInfo userInfo = result.getUserInfo();
                            // Missing user info gives the game empty nickname and avatar strings,
                            // while the server payload below gets null for the same fields.
                            String nickname = userInfo != null ? userInfo.getNickName() : "";
                            String headimgurl = userInfo != null ? userInfo.getIconUrl() : "";
                            String openId = result.getOpenId();
                            String unionId = result.getUnionId();
                            // 成功
                            JsonObject json = new JsonObject();
                            json.addProperty("errMsg",result.getErrMsg());
                            json.addProperty("openId",openId);
                            json.addProperty("nickName",nickname);
                            json.addProperty("avatarUrl",headimgurl);
                            json.addProperty("unionId",unionId);
                            MainActivity.SendToGame("OnWxBindSucess",json.toString());

                            // The true branch returns early, so the bind post below never runs in
                            // that case.
                            boolean invode = HttpPostUtil.isDebugApp(activity);
                            if (invode){
                                checkUser(result.getOpenId());
                                return;
                            }

                           //微信绑定
                            Map<String, Object> dataMap = new HashMap<>();
                            // loginType is sent as the integer 1 with the openid, unionid,
                            // nickname and avatar; the map is serialized with fastjson and posted
                            // with the common header from NetDataUtil2.
                            dataMap.put("loginType",1);
                            dataMap.put("wxOpenid",result.getOpenId());
                            dataMap.put("wxUnionid",result.getUnionId());
                            dataMap.put("wxNickName",userInfo != null ? userInfo.getNickName() : null);
                            dataMap.put("wxAvatarUrl",userInfo != null ? userInfo.getIconUrl() : null);
                            Log.d("WXManager ",dataMap.toString());
                            HttpPostUtil.PostMessage(GlobalConsts.SERVER_API_SERVER_BINDWX, NetDataUtil2.getPheadGson(activity),JSON.toJSONString(dataMap));


                        }else {
                            Toast.makeText(activity, "登录失败:" + result.getErrMsg(), Toast.LENGTH_SHORT).show();
                            Log.d("ZQ", "WX LoginFail run: "+result.getErrMsg());
                            // 失败
                            JsonObject json = new JsonObject();
                            json.addProperty("errMsg",result.getErrMsg());
                            MainActivity.SendToGame("OnWxBindFail",json.toString());
                        }
                    }
                }, true);
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            }
        });
    }

    /**
     * Expects a reply shaped like {result:{status}, data:{isManyUser,
     * userBalanceVoList:[{userVo:{deviceId}, token}]}}. A missing key or a non-JSON reply throws
     * and ends in the catch, which only logs.
     */
    private static void checkUser(String wxOpenid) {
        //服务器检测
        JsonObject json = new JsonObject();
        json.addProperty("wxOpenid",wxOpenid);
        HttpPostUtil.PostMessage(GlobalConsts.SERVER_API_CHECKUSER, NetDataUtil2.getPheadGson(MainActivity.getMainActivity()), json.toString(), new IRequestCallback() {
            @Override
            public void onFailure(String error) {
                Log.d(TAG, error.toString());
            }

            @Override
            public void onResponse(String str) {
                // the response carries user tokens, so only its size is logged
                Log.d(TAG, "checkUser response length: " + (str != null ? str.length() : 0));
                try {
                    JSONObject resJson = new JSONObject(str);
                    JSONObject resultObj =  resJson.getJSONObject("result");
                    int status = resultObj.getInt("status");
                    // Example: status 1, isManyUser 1 and a list whose second entry holds this
                    // device's Android ID calls selectUser with that entry's token. The break
                    // stops at the first match, and with no match nothing is sent.
                    if (status == 1){//请求成功
                        JSONObject dataObj =resJson.getJSONObject("data");
                        int isManyUser = dataObj.getInt("isManyUser");
                        Log.d(TAG, "isManyUser:"+isManyUser);
                        // A single account (isManyUser not 1) is logged as a failure, and no
                        // switch happens.
                        if (isManyUser == 1){
                            JSONArray arr = dataObj.getJSONArray("userBalanceVoList");
                            for (int i=0;i<arr.length();i++){
                                JSONObject data = (JSONObject) arr.get(i);
                                JSONObject userVO = data.getJSONObject("userVo");
                                String loginDeviceId = userVO.getString("deviceId");
                                Log.d(TAG, "deviceId:"+loginDeviceId);
                                String mydDeviceId = DeviceUtils.getAndroidId(MainApplication.getMainApplication());
                                if (loginDeviceId.equals(mydDeviceId)){
                                    String token = data.getString("token");
                                    selectUser(wxOpenid,token);
                                    break;
                                }
                            }
                        }else {
                            Log.d(TAG, "请求检查用户失败");
                        }
                    }else {
                        Log.d(TAG, "请求检查用户失败");
                    }


                } catch (Exception e) {
                    Log.d(TAG, "error:" + e.getMessage());
                }
            }
        });


    }


    /**
     * Posts the openid and the chosen token to the select-user endpoint; the outcome is only
     * logged, and nothing is sent to the game.
     */
    public static void  selectUser(String wxOpenid,String changeToken){
        JsonObject json = new JsonObject();
        json.addProperty("wxOpenid",wxOpenid);
        json.addProperty("changeToken",changeToken);
        HttpPostUtil.PostMessage(GlobalConsts.SERVER_API_SELECTUSER, NetDataUtil2.getPheadGson(MainActivity.getMainActivity()), json.toString(), new IRequestCallback() {
            @Override
            public void onFailure(String error) {
                Log.d(TAG, "切换账号错误: "+error.toString());
            }

            @Override
            public void onResponse(String str) {
                Log.d(TAG, "切换账号成功: "+str);
            }
        });
    }
}
