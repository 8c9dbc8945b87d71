package app.pelnedex.support;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import app.request.IntKeyedRequest;
import volley.JsonRequests;

// Error callback for ad event upload, posting an event with code 3
public class AdEventErrorListener implements JsonRequests.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // Code 3 marks a failed upload; the success listener posts 2.
        EventBus.getDefault().post(new IntKeyedRequest(3));
    }
}
