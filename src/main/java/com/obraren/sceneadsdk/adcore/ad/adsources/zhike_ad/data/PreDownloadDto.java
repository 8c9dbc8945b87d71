/*
 * Turns a preload configuration into a list of download entries. parse reads each configured item
 * and skips any item with no launch or no launch parameter. For each kept item it copies the
 * package, URL, app name, sort, ad source id, type id and item id into a new instance. It returns
 * the list ordered by PreDownloadComparator, and a null config or null item list gives an empty
 * list.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

import app.predownload.PreDownloadComparator;

@Data
public class PreDownloadDto {
    public int id;
    public String mUrl;
    public String mPackageName;
    public String mAppName;
    public String resourceId;
    public int typeId;
    public int sort;

    public static List<PreDownloadDto> parse(PreloadConfig preloadConfig) {
        List<PreDownloadDto> result = new ArrayList<>();
        if (preloadConfig != null && preloadConfig.getList() != null) {
            List<PreloadConfig.PreloadItem> list = preloadConfig.getList();
            // Items missing a launch or its param are dropped without notice, so three input items
            // with one lacking a param give a two-entry result.
            for (int i = 0; i < list.size(); i++) {
                PreloadConfig.PreloadItem item = list.get(i);
                PreloadConfig.Launch launch = item.getLaunch();
                if (launch != null) {
                    PreloadConfig.LaunchParam param = launch.getParam();
                    if (param != null) {
                        PreDownloadDto dto = new PreDownloadDto();
                        dto.setMPackageName(param.getPackageName());
                        dto.setMUrl(param.getDownloadUrl());
                        dto.setMAppName(param.getAppName());
                        dto.setSort(item.getSort());
                        dto.setResourceId(item.getAdSourceId());
                        dto.setTypeId(launch.getTypeId());
                        dto.setId(item.getId());
                        result.add(dto);
                    }
                }
            }
        }
        // The sort also runs on an empty list, so parse never returns null and its result is
        // always ordered by the comparator.
        Collections.sort(result, PreDownloadComparator.INSTANCE);
        return result;
    }
}
