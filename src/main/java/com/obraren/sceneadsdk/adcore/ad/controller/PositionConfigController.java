/*
 * Fetches the rule configuration for an ad position from the server and delivers it to an
 * IPositionConfigListener through one shared instance. requestConfig posts the position id and the
 * operation count as JSON, and hands this controller and both ids to the response and error
 * listeners. handlePositionConfig checks a parsed PositionConfigBean, copies its bean-level fields
 * into every item of both config lists through applyPositionInfo, and then reports success or
 * failure.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import net.lorralin.ApiRequest;

import ad.internal.OperationCounter;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.pelnedex.support.CommerceAdpService;
import app.pelnedex.support.PositionConfigErrorListener;
import app.pelnedex.support.PositionConfigResponseListener;

public class PositionConfigController {

    public Context appContext;
    public CommerceAdpService requestHelper;

    public static volatile PositionConfigController instance;

    public PositionConfigController(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold the caller's
        // context.
        appContext = context.getApplicationContext();
        requestHelper = new CommerceAdpService(appContext);
    }

    public static PositionConfigController getInstance(Context context) {
        // Double-checked locking. The volatile field lets other threads see the finished instance
        // without taking the lock, and only the first caller's context is ever used.
        if (instance == null) {
            synchronized (PositionConfigController.class) {
                if (instance == null) {
                    instance = new PositionConfigController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 请求服务端广告位规则
     */
    public void requestConfig(String productId, String adPositionId, IPositionConfigListener positionConfigListener) {
        CommerceAdpService service = requestHelper;
        PositionConfigResponseListener responseListener = new PositionConfigResponseListener(this, productId, adPositionId, positionConfigListener);
        // The error listener takes adPositionId before productId, the reverse of the order used by
        // the response listener.
        PositionConfigErrorListener errorListener = new PositionConfigErrorListener(this, adPositionId, productId, positionConfigListener);
        String newUrl = service.getNewUrl("/api/ad/config/ruleList");
        try {
            JSONObject params = new JSONObject();
            params.put("position", adPositionId);
            OperationCounter counter = OperationCounter.OperationCounterHolder.INSTANCE;
            LogUtils.logd("xmscenesdk_USER_LOG", "获取启动次数：" + counter.operationCount);
            // Sends the current value of the shared OperationCounter.
            params.put("operationCount", counter.operationCount.get());
            ApiRequest.Builder builder = service.requestBuilder();
            builder.url = newUrl;
            builder.json = params;
            builder.success = responseListener;
            builder.fail = errorListener;
            builder.method = Request.Method.POST;
            // Uses a 30000 ms first timeout and up to 3 retries. With multiplier 1.0, Volley
            // doubles the timeout on each retry (30 s, 60 s, 120 s, 240 s).
            builder.retryPolicy = new DefaultRetryPolicy(30000, 3, 1.0F);
            builder.build().request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分发配置
     */
    public final void handlePositionConfig(String productId, String adPositionId, IPositionConfigListener positionConfigListener, PositionConfigBean positionConfigBean) {
        // A null bean, and an empty bean with no strategy id, both report code -1 through
        // onGetConfigFail.
        if (positionConfigBean == null) {
            positionConfigListener.onGetConfigFail(-1, "没有广告规则配置");
            return;
        }
        if (positionConfigBean.isEmpty()) {
            // An empty bean that still carries a strategy id counts as a success and is passed on
            // as it is, without the backfill below.
            if (!TextUtils.isEmpty(positionConfigBean.getStgId())) {
                positionConfigListener.onGetConfigSuccess(positionConfigBean);
            } else {
                positionConfigListener.onGetConfigFail(-1, "没有广告规则配置");
            }
            return;
        }
        //给所有配置回填productId、positionId、moduleId、moduleName、adPositionType
        applyPositionInfo(productId, adPositionId, positionConfigBean, positionConfigBean.getAdConfig());
        applyPositionInfo(productId, adPositionId, positionConfigBean, positionConfigBean.getBidConfigs());
        //回调成功
        positionConfigListener.onGetConfigSuccess(positionConfigBean);
    }

    /**
     * Overwrites the identity fields of every item with the bean-level values, so items from both
     * lists share one strategy, crowd and module. A null list is skipped, and an empty list
     * changes nothing.
     */
    public final void applyPositionInfo(String productId, String adPositionId, PositionConfigBean positionConfigBean, ArrayList<PositionConfigBean.PositionConfigItem> configs) {
        if (configs == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : configs) {
            item.setAdProductID(productId);
            item.setAdPositionID(adPositionId);
            item.setStgId(positionConfigBean.getStgId());
            item.setCrowdId(positionConfigBean.getCrowdId());
            item.setModuleId(positionConfigBean.getModuleId());
            item.setModuleName(positionConfigBean.getModuleName());
            item.setAdPositionType(positionConfigBean.getAdPositionType());
            item.setVAdPosId(positionConfigBean.getVAdPosId());
            item.setCpAdPosId(positionConfigBean.getCpAdPosId());
            item.setAdPosName(positionConfigBean.getAdPosName());
        }
    }
}
