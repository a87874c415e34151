package ml;

import java.util.HashMap;
import java.util.Map;

import app.util.Tensor;

/**
 * Stand-in for the Facebook SDK's on-device ML model (not served): it holds the weights it is
 * built from; keyMapping renames stored weight names to the model's own names.
 */
public class Model {
    public static Map<String, String> keyMapping = new HashMap<>();

    public final Map<String, Tensor> weights;

    public Model(Map<String, Tensor> weights) {
        this.weights = weights;
    }
}
