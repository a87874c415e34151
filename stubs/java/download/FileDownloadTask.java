package download;

import java.io.File;

import purchase.FileCallback;

/**
 * Stand-in for the Facebook SDK's file download task (not served). The SDK's servers are not
 * reached, so nothing is downloaded and the callback is not called.
 */
public class FileDownloadTask {
    public final String url;
    public final File file;
    public final FileCallback callback;

    public FileDownloadTask(String url, File file, FileCallback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void execute() {}
}
