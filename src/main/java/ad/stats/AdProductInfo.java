package ad.stats;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * What a caller asks an AdWorker for: the product's ad position id, with optional load params.
 */
@Data
@AllArgsConstructor
public class AdProductInfo {
    private String adProductId;
    private AdWorkerParams params;

    public AdProductInfo(String adProductId) {
        this.adProductId = adProductId;
    }
}
