package ml;

/**
 * Stand-in for the Facebook SDK's on-device model task description (its ModelManager task
 * handler), which is not served: the fields the bundled model-rule loader reads.
 */
public class ModelSpec {
    public String name;
    public int version;
    public String ruleUrl;

    public ModelSpec(String name, int version, String ruleUrl) {
        this.name = name;
        this.version = version;
        this.ruleUrl = ruleUrl;
    }
}
