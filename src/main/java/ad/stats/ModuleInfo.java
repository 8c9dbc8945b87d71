package ad.stats;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Which activity entrance and activity a page of the SDK was opened from (its ad path).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ModuleInfo implements Serializable {
    private String moduleId;
    private String activityId;
}
