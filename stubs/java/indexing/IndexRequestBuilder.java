package indexing;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the request that would send a view tree for indexing. */
public final class IndexRequestBuilder {
    public final String tree;
    public final String token;
    public final String appId;

    private IndexRequestBuilder(String tree, String token, String appId) {
        this.tree = tree;
        this.token = token;
        this.appId = appId;
    }

    public static IndexRequestBuilder build(String tree, String token, String appId) {
        return new IndexRequestBuilder(tree, token, appId);
    }
}
