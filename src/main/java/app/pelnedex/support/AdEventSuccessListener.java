package app.pelnedex.support;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import app.request.IntKeyedRequest;
import volley.JsonRequests;

// Success callback for ad event upload, posting an event with code 2
public class AdEventSuccessListener implements JsonRequests.JsonResponseListener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {
        // Code 2 marks a completed upload; the error listener posts 3.
        EventBus.getDefault().post(new IntKeyedRequest(2));
    }
}
