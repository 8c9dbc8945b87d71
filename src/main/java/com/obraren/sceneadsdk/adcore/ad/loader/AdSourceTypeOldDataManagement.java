/*
 * Translates the integer ad-type codes kept in older stored data into AdSourceType values, using a
 * separate code table per ad source. A static initializer fills one outer map from source-type
 * string to an inner map from code to AdSourceType. findAdSourceTypeByAdSource reads the loader's
 * source type and ad type and resolves them through the two maps. Any lookup that finds no source,
 * no table or no code falls back to AdSourceType.OTHER, so callers never get null. The same code
 * means different types in different tables, so the source key must be chosen before the code is
 * read.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import ad.sources.EmptyAdSource;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告来源映射旧数据中的广告类型
 */
public class AdSourceTypeOldDataManagement {
    /**
     * 总表
     */
    public static final Map<String, Map<Integer, AdSourceType>> adTypeMapBySource = new HashMap<>();

    static {
        //第一种
        Map<Integer, AdSourceType> adTypeMapTypeFirst = new HashMap<>();
        adTypeMapBySource.put("",adTypeMapTypeFirst);
        // Several codes in one table can share a type: here 3, 5 and 7 all resolve to FEED, while
        // 9 and 11 both resolve to INTERACTION.
        adTypeMapTypeFirst.put(3, AdSourceType.FEED);
        adTypeMapTypeFirst.put(5, AdSourceType.FEED);
        adTypeMapTypeFirst.put(6, AdSourceType.REWARD_VIDEO);
        adTypeMapTypeFirst.put(7, AdSourceType.FEED);
        adTypeMapTypeFirst.put(8, AdSourceType.SPLASH);
        adTypeMapTypeFirst.put(9, AdSourceType.INTERACTION);
        adTypeMapTypeFirst.put(10, AdSourceType.BANNER);
        adTypeMapTypeFirst.put(11, AdSourceType.INTERACTION);
        adTypeMapTypeFirst.put(12, AdSourceType.FULL_VIDEO);
        //第二种
        Map<Integer, AdSourceType> adTypeMapTypeSecond = new HashMap<>();
        adTypeMapBySource.put("",adTypeMapTypeSecond);
        adTypeMapTypeSecond.put(1, AdSourceType.INTERACTION);
        adTypeMapTypeSecond.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMapTypeSecond.put(4, AdSourceType.FEED);
        adTypeMapTypeSecond.put(5, AdSourceType.FULL_VIDEO);
        adTypeMapTypeSecond.put(6, AdSourceType.INTERACTION);
        adTypeMapTypeSecond.put(7, AdSourceType.SPLASH);
        adTypeMapTypeSecond.put(8, AdSourceType.FEED);
        adTypeMapTypeSecond.put(12, AdSourceType.INTERACTION);
        adTypeMapTypeSecond.put(15, AdSourceType.INTERACTION);
        adTypeMapTypeSecond.put(16, AdSourceType.FEED);
        adTypeMapTypeSecond.put(17, AdSourceType.FEED);
        adTypeMapTypeSecond.put(20, AdSourceType.BANNER);
        adTypeMapTypeSecond.put(21, AdSourceType.BANNER);
        adTypeMapTypeSecond.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> adTypeMapTypeThird = new HashMap<>();
        // Each inner map is registered before it is filled; this works because the outer map holds
        // a reference to the same HashMap object, so entries added afterwards are visible through
        // it.
        adTypeMapBySource.put("baidu", adTypeMapTypeThird);
        // Code 1 has no entry in this table, so get returns null and findAdSourceTypeByAdSource
        // returns OTHER for it.
        adTypeMapTypeThird.put(2,AdSourceType.SPLASH);
        adTypeMapTypeThird.put(3,AdSourceType.FEED);
        adTypeMapTypeThird.put(9,AdSourceType.FEED);
        adTypeMapTypeThird.put(4,AdSourceType.FEED);
        adTypeMapTypeThird.put(5,AdSourceType.FEED);
        adTypeMapTypeThird.put(6,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeThird.put(7,AdSourceType.BANNER);
        adTypeMapTypeThird.put(8,AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adTypeMapTypeFourth = new HashMap<>();
        // Worked example: with this table, ad type 5 gives FULL_VIDEO, while the same code 5 in
        // the baidu table above gives FEED.
        adTypeMapBySource.put("mobvista", adTypeMapTypeFourth);
        adTypeMapTypeFourth.put(1,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeFourth.put(2,AdSourceType.FEED);
        adTypeMapTypeFourth.put(3,AdSourceType.INTERACTION);
        adTypeMapTypeFourth.put(4,AdSourceType.BANNER);
        adTypeMapTypeFourth.put(5,AdSourceType.FULL_VIDEO);
        adTypeMapTypeFourth.put(6,AdSourceType.SPLASH);
        adTypeMapTypeFourth.put(7,AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adTypeMapTypeFifth = new HashMap<>();
        // A single-entry table: any code other than 1 for this source resolves to OTHER.
        adTypeMapBySource.put("HuDong", adTypeMapTypeFifth);
        adTypeMapTypeFifth.put(1,AdSourceType.FEED);

        Map<Integer, AdSourceType> adTypeMapTypeSixth = new HashMap<>();
        // Only code 1 is known here, mapping to INTERACTION; every other code resolves to OTHER.
        adTypeMapBySource.put("tuia2", adTypeMapTypeSixth);
        adTypeMapTypeSixth.put(1,AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adTypeMapTypeSeventh = new HashMap<>();
        adTypeMapBySource.put("", adTypeMapTypeSeventh);
        adTypeMapTypeSeventh.put(1,AdSourceType.BANNER);
        adTypeMapTypeSeventh.put(2,AdSourceType.FEED);

        Map<Integer, AdSourceType> adTypeMapTypeEighth = new HashMap<>();
        adTypeMapBySource.put("Jinlin", adTypeMapTypeEighth);
        adTypeMapTypeEighth.put(1,AdSourceType.REWARD_VIDEO);
        // Mapping a code explicitly to OTHER gives the same result as leaving it out, since the
        // fallback also yields OTHER.
        adTypeMapTypeEighth.put(2,AdSourceType.OTHER);
        adTypeMapTypeEighth.put(3,AdSourceType.FEED);

        Map<Integer, AdSourceType> adTypeMapTypeNineth = new HashMap<>();
        adTypeMapBySource.put("", adTypeMapTypeNineth);
        adTypeMapTypeNineth.put(1,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeNineth.put(2,AdSourceType.OTHER);
        adTypeMapTypeNineth.put(3,AdSourceType.FEED);
        adTypeMapTypeNineth.put(4,AdSourceType.INTERACTION);
        adTypeMapTypeNineth.put(5,AdSourceType.OTHER);
        adTypeMapTypeNineth.put(6,AdSourceType.REWARD_VIDEO);

        Map<Integer, AdSourceType> adTypeMapTypeTenth = new HashMap<>();
        adTypeMapBySource.put("commonad", adTypeMapTypeTenth);
        adTypeMapTypeTenth.put(1,AdSourceType.FEED);
        adTypeMapTypeTenth.put(2,AdSourceType.INTERACTION);
        adTypeMapTypeTenth.put(3,AdSourceType.FEED);
        adTypeMapTypeTenth.put(4,AdSourceType.SPLASH);
        adTypeMapTypeTenth.put(5,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeTenth.put(6,AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> adTypeMapTypeEleventh = new HashMap<>();
        // Codes 1 and 4 both give REWARD_VIDEO here; the put for 7 comes before 6, which does not
        // matter because HashMap lookups ignore insertion order.
        adTypeMapBySource.put("HongYi", adTypeMapTypeEleventh);
        adTypeMapTypeEleventh.put(1,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeEleventh.put(2,AdSourceType.FEED);
        adTypeMapTypeEleventh.put(3,AdSourceType.INTERACTION);
        adTypeMapTypeEleventh.put(4,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeEleventh.put(5,AdSourceType.FEED);
        adTypeMapTypeEleventh.put(7,AdSourceType.BANNER);
        adTypeMapTypeEleventh.put(6,AdSourceType.SPLASH);

        Map<Integer, AdSourceType> adTypeMapTypeTwelfth = new HashMap<>();
        adTypeMapBySource.put("", adTypeMapTypeTwelfth);
        adTypeMapTypeTwelfth.put(1,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeTwelfth.put(2,AdSourceType.FULL_VIDEO);
        adTypeMapTypeTwelfth.put(3,AdSourceType.FEED);
        adTypeMapTypeTwelfth.put(4,AdSourceType.FEED);
        adTypeMapTypeTwelfth.put(5,AdSourceType.FEED);
        adTypeMapTypeTwelfth.put(6,AdSourceType.OTHER);
        adTypeMapTypeTwelfth.put(7,AdSourceType.SPLASH);

        Map<Integer, AdSourceType> adTypeMapTypeThirteenth = new HashMap<>();
        adTypeMapBySource.put("Vloveplay", adTypeMapTypeThirteenth);
        adTypeMapTypeThirteenth.put(1,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeThirteenth.put(2,AdSourceType.INTERACTION);
        adTypeMapTypeThirteenth.put(3,AdSourceType.FEED);
        adTypeMapTypeThirteenth.put(4,AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adTypeMapTypeFourteenth = new HashMap<>();
        adTypeMapBySource.put("", adTypeMapTypeFourteenth);
        adTypeMapTypeFourteenth.put(1,AdSourceType.BANNER);
        adTypeMapTypeFourteenth.put(2,AdSourceType.SPLASH);
        adTypeMapTypeFourteenth.put(3,AdSourceType.INTERACTION);
        adTypeMapTypeFourteenth.put(4,AdSourceType.FEED);
        adTypeMapTypeFourteenth.put(5,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeFourteenth.put(6,AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> adTypeMapTypeFifteenth = new HashMap<>();
        adTypeMapBySource.put("OneWay", adTypeMapTypeFifteenth);
        adTypeMapTypeFifteenth.put(1,AdSourceType.SPLASH);
        adTypeMapTypeFifteenth.put(2,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeFifteenth.put(3,AdSourceType.INTERACTION);
        adTypeMapTypeFifteenth.put(4,AdSourceType.INTERACTION);
        adTypeMapTypeFifteenth.put(5,AdSourceType.INTERACTION);
        adTypeMapTypeFifteenth.put(6,AdSourceType.FEED);

        Map<Integer, AdSourceType> adTypeMapTypeSixteenth = new HashMap<>();
        adTypeMapBySource.put("Sigmob", adTypeMapTypeSixteenth);
        adTypeMapTypeSixteenth.put(1,AdSourceType.SPLASH);
        adTypeMapTypeSixteenth.put(2,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeSixteenth.put(3,AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> adTypeMapTypeSeventeenth = new HashMap<>();
        adTypeMapBySource.put("", adTypeMapTypeSeventeenth);
        adTypeMapTypeSeventeenth.put(1,AdSourceType.FEED);
        adTypeMapTypeSeventeenth.put(2,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeSeventeenth.put(3,AdSourceType.INTERACTION);
        adTypeMapTypeSeventeenth.put(4,AdSourceType.SPLASH);

        Map<Integer, AdSourceType> adTypeMapTypeEighteenth = new HashMap<>();
        adTypeMapBySource.put("AdTalk", adTypeMapTypeEighteenth);
        adTypeMapTypeEighteenth.put(1,AdSourceType.REWARD_VIDEO);

        Map<Integer, AdSourceType> adTypeMapTypeNineteenth = new HashMap<>();
        adTypeMapBySource.put("", adTypeMapTypeNineteenth);
        adTypeMapTypeNineteenth.put(1,AdSourceType.SPLASH);

        Map<Integer, AdSourceType> adTypeMapTypeTwentieth = new HashMap<>();
        adTypeMapBySource.put("CSJMediation", adTypeMapTypeTwentieth);
        adTypeMapTypeTwentieth.put(1,AdSourceType.SPLASH);
        adTypeMapTypeTwentieth.put(2,AdSourceType.REWARD_VIDEO);
        adTypeMapTypeTwentieth.put(3,AdSourceType.FULL_VIDEO);
        adTypeMapTypeTwentieth.put(4,AdSourceType.INTERACTION);
        adTypeMapTypeTwentieth.put(5,AdSourceType.BANNER);
        adTypeMapTypeTwentieth.put(6,AdSourceType.FEED);
        adTypeMapTypeTwentieth.put(7,AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adTypeMapTypeTwentyFirst = new HashMap<>();
        // An empty table: the outer lookup finds it and returns non-null, but every inner lookup
        // returns null, so the method falls back to OTHER.
        adTypeMapBySource.put("EMPTY", adTypeMapTypeTwentyFirst);

    }

    /**
     * Resolves the loader's ad type through the table chosen by its source's type string,
     * returning OTHER whenever any step finds nothing. Example: a source whose getSourceType() is
     * "Sigmob" with ad type 2 gives REWARD_VIDEO, while ad type 4 gives OTHER because that table
     * only holds codes 1 to 3. adLoader itself must be non-null, since getSource is called on it
     * without a check.
     */
    public static AdSourceType findAdSourceTypeByAdSource(AdLoader adLoader) {

        AdSource source = adLoader.getSource();

        AdSourceType adSourceType = null;
        // A missing source or an EmptyAdSource skips the lookup entirely, leaving adSourceType
        // null so it becomes OTHER below.
        if(source != null && !(source instanceof EmptyAdSource)) {
            // An unknown source type string returns null here; HashMap also accepts a null key, so
            // a null source type likewise just yields null.
            Map<Integer, AdSourceType> adTypeMap = adTypeMapBySource.get(adLoader.getSource().getSourceType());
            if(adTypeMap != null) {
                // The code is looked up only in the chosen source's table, so the same number can
                // resolve to different types for different sources.
                adSourceType = adTypeMap.get(adLoader.getAdType());
            }
        }

        // Single fallback point: every path that found no type ends here, which is why the method
        // never returns null.
        if((adSourceType == null)) {
            adSourceType = AdSourceType.OTHER;
        }

        return adSourceType;
    }
}
