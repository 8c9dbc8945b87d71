package com.obraren.sceneadsdk.adcore.utils.common;

/** The group's products, by product id: a product's id is its main id plus a suffix. */
public final class ProductUtils {

    public static final String JDD_PRD_ID = "1001";
    public static final String QZX_PRD_ID = "1002";
    public static final String FINEVIDEO_PRD_ID = "1003";
    public static final String CZWY_PRD_ID = "1004";

    /** The first four digits of prdid, or null when it is shorter. */
    public static String getMainPrdid(String prdid) {
        return prdid == null || prdid.length() < 4 ? null : prdid.substring(0, 4);
    }

    /** What the products' rewards are called. */
    public static String getRewardUnit() {
        return "金币";
    }
}
