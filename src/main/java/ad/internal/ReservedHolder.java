package ad.internal;

/**
 * One product ad position and the SDK ad position it maps to (posList "configs", asset
 * obraren_productid_to_sceneadid).
 */
public class ReservedHolder {
    public String productId;
    public String sceneAdId;
}
