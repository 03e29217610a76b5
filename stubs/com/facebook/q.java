package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for a Facebook Graph request (a sign-in service, not rebuilt here): only its callback.
 */
public class q {
    public interface f {
        void onCompleted(JSONObject object, t response);
    }
}
