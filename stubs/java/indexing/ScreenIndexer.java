package indexing;

import java.util.Timer;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the codeless view indexer; its requests go nowhere, the last digest is kept. */
public class ScreenIndexer {
    public static final String TAG = "ScreenIndexer";
    public Timer timer;
    public String previousDigest;

    public void sendRequest(IndexRequestBuilder request, String digest) {
        previousDigest = digest;
    }
}
