package core;

import org.json.JSONObject;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the on-device model manager; the SDK's servers are not reached, so no models are fetched. */
public final class ModelManager {
    public static final ModelManager INSTANCE = new ModelManager();

    public final JSONObject models = new JSONObject();

    public JSONObject fetchModels() {
        return null;
    }

    public void addModels(JSONObject info) {}

    public void enableFeatures() {}
}
