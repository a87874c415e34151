package storage;

import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for the Pangle ad SDK's video header store (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class VideoHeaderStore {
    public SQLiteOpenHelper dbHelper;
}
