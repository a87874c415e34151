/*
 * Builds one DatabaseHolder with argument 2 when the class loads, calls its k method, and exposes
 * it as the static worker field.
 */
package app.task.queue;

import app.database.DatabaseHolder;

import java.util.HashMap;

public abstract class WorkerHolder {
    public static final DatabaseHolder worker;

    static {
        DatabaseHolder dh = new DatabaseHolder(2);
        new HashMap();
        dh.k();
        worker = dh;
    }
}
