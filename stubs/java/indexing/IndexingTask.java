package indexing;

import java.util.TimerTask;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the timed job that reads the screen's view tree for codeless event setup. */
public class IndexingTask extends TimerTask {
    @Override
    public void run() {}
}
