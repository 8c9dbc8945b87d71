/*
 * Holds TimeConfig, a fastjson-mapped pair of integers read from the JSON keys expireTime and
 * overTime.
 */
package ad.internal;

import com.alibaba.fastjson.annotation.JSONField;

public class AdConfigHolder2 {

    public static class TimeConfig {
        @JSONField(name = "expireTime")
        public int expireTime;

        @JSONField(name = "overTime")
        public int overTime;
    }

}
