package json;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad-measurement SDK's rectangle JSON helper (ad SDK, not served): x, y, width and height. */
public final class RectJson {
    private RectJson() {}

    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
