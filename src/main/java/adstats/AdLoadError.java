package adstats;

import lombok.Data;

/** An SDK error as reportSdkError sends it (sceneadsdk_error_event). */
@Data
public class AdLoadError {
    private String positionId;
    private String sourceId;
    private int errorCode;
    private String errorMsg;
}
