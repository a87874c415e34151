/*
 * Worker thread that takes TaskItems from an incoming queue, fills their URL fields from the
 * source, moves them to a ready queue and dispatches each one by type. Type 0 passes the http(s)
 * URLs to e_2.c().a. Type 1 runs a UrlTask for the primary URL. Types 2 to 4 run a TaskWrapper,
 * where 3 also resets the proxy environment and 4 ends the loop. Every handled item is cleared and
 * offered back to a ten-slot pool. The loop holds this thread's monitor while it works and waits
 * on it between rounds, so it wakes only when something calls notify on this object or interrupts
 * it.
 */
package app.task.queue;

import android.os.Handler;
import android.text.TextUtils;

import com.bykv.vk.openvk.Lxb.Lxb.LD.LD.e_2;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.socket.SocketUtils;
import app.tasks.ProxyHolder;
import app.tasks.TaskWrapper;
import app.tasks.UrlTask;
import appevents.ProxyEnvironment;

public final class TaskQueueThread extends Thread {
    /**
     * Items already converted from their source and waiting to be dispatched by run.
     */
    public final LinkedBlockingQueue readyQueue;
    /**
     * Loop flag. Type 4 clears it from inside run.
     */
    public boolean running;
    /**
     * Holds up to ten reset items for reuse.
     */
    public final ArrayBlockingQueue itemPool;
    /**
     * Items that still hold a source, and that drainIncoming converts.
     */
    public final LinkedBlockingQueue incomingQueue;

    public TaskQueueThread() {
        super();
        ArrayBlockingQueue pool = new ArrayBlockingQueue(10);
        this.itemPool = pool;
        LinkedBlockingQueue ready = new LinkedBlockingQueue();
        this.readyQueue = ready;
        this.incomingQueue = new LinkedBlockingQueue();
        this.running = true;
    }

    /**
     * Converts each incoming item: primaryUrl and the single-element urls come from source.NXR(),
     * the level from Lxb() with a fallback, and fallbackUrl from STP(). The item then goes to
     * readyQueue. It must be called while holding this thread's lock, because notify throws
     * IllegalMonitorStateException otherwise; run calls it inside its synchronized block.
     */
    public final void drainIncoming() {
        TaskItem i;
        while ((i = (TaskItem) this.incomingQueue.poll()) != null) {
            i.primaryUrl = i.source.NXR();
            String[] s = new String[1];
            s[0] = i.source.NXR();
            i.urls = s;
            int level = i.source.Lxb();
            // A level of zero or less counts as unset; for example, Lxb() returning 0 while lk()
            // returns 3 gives level 3.
            if (level <= 0) {
                level = i.source.lk();
            }
            i.level = level;
            i.fallbackUrl = i.source.STP();
            // A non-empty STP() value replaces primaryUrl, while urls still holds the NXR() value.
            if (!TextUtils.isEmpty((CharSequence)i.source.STP())) {
                i.primaryUrl = i.source.STP();
            }
            // The source reference is dropped once its values have been copied.
            i.source = null;
            this.readyQueue.offer(i);
            this.notify();
        }
    }

    @Override
    public final void run() {
        while (this.running) {
            synchronized (this) {
                // Draining inside the lock keeps conversion and dispatch from interleaving with
                // other code synchronized on this thread.
                if (!this.incomingQueue.isEmpty()) {
                    drainIncoming();
                }
                while (!this.readyQueue.isEmpty()) {
                    TaskItem i = (TaskItem)this.readyQueue.poll();
                    if (i != null) {
                        switch (i.type) {
                            case 0: {
                                String[] urls = i.urls;
                                // Null or empty urls skip dispatch, but the item is still reset
                                // and pooled below.
                                if (urls != null && urls.length > 0) {
                                    // keep only http(s) addresses
                                    ArrayList list = new ArrayList();
                                    for (String s : i.urls) {
                                        Handler handler = SocketUtils.handler;
                                        if (s != null && (s.startsWith("http://") || s.startsWith("https://"))) {
                                            list.add(s);
                                        }
                                    }
                                    String[] filtered = (String[]) list.toArray(new String[list.size()]);
                                    // A non-empty fallbackUrl makes the first argument true.
                                    boolean hasFallback = !TextUtils.isEmpty(i.fallbackUrl);
                                    e_2.c().a(hasFallback, i.level, i.primaryUrl, filtered);
                                }
                                break;
                            }
                            case 1: {
                                e_2 e = e_2.c();
                                String url = i.primaryUrl;
                                e.getClass();
                                // A null or empty primary URL queues no task.
                                if (!TextUtils.isEmpty(url)) {
                                    SocketUtils.execute(new UrlTask(e, url));
                                }
                                break;
                            }
                            case 2: {
                                e_2 e = e_2.c();
                                e.getClass();
                                SocketUtils.execute(new TaskWrapper(e));
                                break;
                            }
                            case 3: {
                                e_2 e = e_2.c();
                                e.getClass();
                                SocketUtils.execute(new TaskWrapper(e));
                                ProxyEnvironment environment = ProxyHolder.environment;
                                // Reset happens only when an environment has been set.
                                if (ProxyHolder.environment != null) {
                                    ProxyHolder.environment.reset();
                                }
                                break;
                            }
                            case 4: {
                                e_2 e = e_2.c();
                                e.getClass();
                                SocketUtils.execute(new TaskWrapper(e));
                                // Clearing the flag does not stop at once: the remaining ready
                                // items are still handled, and the outer loop exits only after the
                                // following wait returns.
                                this.running = false;
                                break;
                            }
                        }
                        // reset the item and return it to the pool
                        i.urls = null;
                        i.primaryUrl = null;
                        i.type = -1;
                        i.source = null;
                        // When the pool already holds ten items, offer returns false and this item
                        // is simply discarded.
                        this.itemPool.offer(i);
                    }
                }
                try {
                    // Blocks until notified or interrupted. An interrupt is swallowed and the loop
                    // then checks running again.
                    this.wait();
                }
                catch (InterruptedException g) {
                }
            }
        }
    }
}
