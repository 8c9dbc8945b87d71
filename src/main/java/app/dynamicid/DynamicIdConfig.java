package app.dynamicid;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import lockscreen.SceneAdHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.internal.EmptyHolder2;

public class DynamicIdConfig{

    public Map<String, List<String>> dynamicIds = new HashMap<>();

    public static DynamicIdConfig instance;

    /**
     * Creates the shared instance on the first call, then rebuilds its map on every call.
     */
    public static void refreshDynamicIds() {
        if (instance == null) {
            instance = new DynamicIdConfig();
        }
        instance.refresh();
    }

    /**
     * Builds into a local map and swaps it in with one assignment, so readers never see a
     * half-filled dynamicIds. Missing config or a parse error still replaces the old map, with an empty
     * one.
     */
    private void refresh() {

        Map<String, List<String>> tempMap = new HashMap<>();

        try {
            String configStr = SceneAdHelper.getMmkv("CONFIG_GLOBAL_CONFIG")
                    .decodeString("CONFIG_GLOBAL_CONFIG_APP_SOURCE_CONFIG");
            List<EmptyHolder2> adSourceConfigDataList = JSON.parseArray(configStr, EmptyHolder2.class);
            if (adSourceConfigDataList != null) {
                for (EmptyHolder2 adSourceConfigData : adSourceConfigDataList) {
                    List<String> list = new ArrayList<>();
                    list.add(null);
                    tempMap.put(null, list);
                }
            }
        } catch (Exception e) {
        }

        dynamicIds = tempMap;

        LogUtils.logd("DynamicId", "当前配置下发的ID：" + instance.dynamicIds.toString());
    }
}
