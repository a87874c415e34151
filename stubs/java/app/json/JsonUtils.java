package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: a view's position and size as JSON {x, y, width, height}. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject createViewJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
