/*
 * Callback interface with one method that receives a File.
 */
package purchase;

import java.io.File;

public interface FileCallback {
    void accept(File file);
}
