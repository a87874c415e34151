package ml;

import java.io.File;

import com.cydetro.bookreader.App;

/**
 * Stand-in for the Facebook SDK's model manager (not served): the folder its model and rule files
 * live in.
 */
public final class ModelStore {
    private ModelStore() {}

    public static File getDirectory() {
        File dir = new File(App.instance.getFilesDir(), "facebook_ml");
        dir.mkdirs();
        return dir;
    }
}
