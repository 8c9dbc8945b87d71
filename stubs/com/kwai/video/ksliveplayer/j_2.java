// Stand-in for the Kwai live player's parameters (obfuscated j): a = live stream id, d = render info.
package com.kwai.video.ksliveplayer;

import org.json.JSONObject;

public class j_2 {
    public String a;
    public JSONObject d;
}
