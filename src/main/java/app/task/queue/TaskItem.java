/*
 * Mutable record for one queued task: its type, its URLs, a level, and the source object they are
 * filled from.
 */
package app.task.queue;

import com.bykv.vk.openvk.Lxb.Lxb.Lxb.lk.lk;

public final class TaskItem {
    public int type;
    public String primaryUrl;
    public String[] urls;
    public int level;
    public String fallbackUrl;
    public lk source;
}
