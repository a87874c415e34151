/*
 * Runs chapter downloads as a foreground service. onCreate posts a placeholder notification under
 * id 100001, builds a single-thread executor and its scheduler, and registers a receiver for the
 * "CLEAR" broadcast. Work arrives as onStartCommand actions: APPENDTASK builds a numbered
 * ChapterQueue for a ChapterDown not already held, DOWN broadcasts the chapter of each entry in
 * tasks, and DELETETASK cancels the first entry whose book id matches. updateNotification swaps in
 * a progress view under the same id. The notification's close button, a null action or a timeout
 * stops the service, and onDestroy cancels each queue and shuts the executor down.
 */
package com.cydetro.bookreader.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.page.data.CacheChapter;
import com.cydetro.bookreader.widget.page.data.ChapterDown;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.ChapterQueue;

public class DownService extends Service {
    /**
     * Static flag that onCreate sets and onDestroy clears, so other code can test whether a
     * service instance exists without holding a reference to it.
     */
    public static boolean isRunning;

    /**
     * Entries are read back as ChapterQueue through valueAt. Every loop in this class walks them
     * from the highest index down to 0.
     */
    public final SparseArray tasks = new SparseArray();
    /**
     * A fixed pool of one thread runs submitted work one item at a time, in submission order.
     */
    public ExecutorService executor;
    public ExecutorScheduler scheduler;
    /**
     * Incremented before each new ChapterQueue is built, so the first queue gets 1.
     */
    public int taskCounter = 0;
    public long lastNotifyTime;
    public ButtonReceiver clearReceiver;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Puts the chapter under the "DOWNSINGLE" extra, the same key onStartCommand reads for
     * APPENDTASK.
     */
    public final void sendDownBroadcast(String action, ChapterDown down) {
        Intent intent = new Intent(action);
        intent.putExtra("DOWNSINGLE", down);
        sendBroadcast(intent);
    }

    /**
     * Matches with equals against each queue's chapterDown, so ChapterDown.equals decides what
     * counts as a duplicate. It locks on the service, the same lock onStartCommand holds around
     * its check-and-create step.
     */
    public final synchronized boolean containsTask(ChapterDown task) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            ChapterQueue queue = (ChapterQueue) tasks.valueAt(i);
            if (queue.chapterDown.equals(task)) return true;
        }
        return false;
    }

    // True when no queued task is currently running.
    public final boolean isIdle() {
        // An empty tasks array leaves count at 0, so the method returns true.
        int count = 0;
        for (int i = tasks.size() - 1; i >= 0; i--) {
            ChapterQueue queue = (ChapterQueue) tasks.valueAt(i);
            if (queue.running) {
                count++;
            }
        }
        return count < 1;
    }

    public final synchronized void updateNotification(CacheChapter book, ChapterDown chapterDown) {
        if (book != null) {
            // Example: 3 chapters done out of 8 gives 3 / 8 * 100 = 37.5, which the "0.00" pattern
            // formats as "37.50". Both operands are float, so a total of 0 yields NaN or Infinity
            // instead of an exception.
            float curNumber = (float) chapterDown.getSuccSize();
            float totalNumber = chapterDown.getTotal();
            float progress = curNumber / totalNumber * 100.0F;
            DecimalFormat df = new DecimalFormat("0.00");
            String format = df.format(progress);
            String text;
            // A missing book name leaves only the percentage, with a leading space.
            if(book.getBookName()==null){
                text = " "+ format+"%" ;
            }else{
                text = book.getBookName() + " "+ format+"%" ;
            }

            RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_down);
            views.setTextViewText(R.id.notification_text, text);

            // The close button fires the "CLEAR" action that clearReceiver listens for. Request
            // code 1 with FLAG_UPDATE_CURRENT means each update reuses one PendingIntent.
            Intent buttonIntent = new Intent("CLEAR");
            PendingIntent buttonPendingIntent;
            // From Android 12 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ (S)
                buttonPendingIntent = PendingIntent.getBroadcast(
                        this, 1, buttonIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
            } else {
                // Android 12 以下版本
                buttonPendingIntent = PendingIntent.getBroadcast(
                        this, 1, buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }
            views.setOnClickPendingIntent(R.id.notification_close, buttonPendingIntent);

            // Sound and vibration are set to null so progress posts are silent. The same
            // RemoteViews serves the collapsed, expanded and legacy content.
            Notification notification = new NotificationCompat
                    .Builder(this, "DOWNCHANNEL")
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.icon_notification)
                    .setSound(null)
                    .setVibrate(null)
                    .setCustomBigContentView(views)
                    .setCustomContentView(views)
                    .setContent(views)
                    .build();

            // Uses id 100001, the same as onCreate, so the progress view goes to the same
            // notification slot as the placeholder.
            CommonUtils.startForegroundCompat(this, 100001, notification);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;

        // Posts a placeholder foreground notification before any task exists. updateNotification
        // later replaces it under the same id.
        Notification notification = new NotificationCompat.Builder(this, "DOWNCHANNEL")
                .setSmallIcon(R.mipmap.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_notification))
                .setOngoing(false)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_hint))
                .build();
        CommonUtils.startForegroundCompat(this, 100001, notification);

        executor = Executors.newFixedThreadPool(1);
        scheduler = new ExecutorScheduler(executor, false);

        // The null check, together with clearing the field in onDestroy, keeps the receiver
        // registered once per service instance.
        if (clearReceiver == null) {
            clearReceiver = new ButtonReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("CLEAR");
            ContextCompat.registerReceiver(this, clearReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            String cmd = intent.getAction();
            // An intent with no action is a stop request: listeners get "FINISH" and the service
            // stops itself. A null intent, which the platform passes when it restarts a sticky
            // service, skips the switch entirely.
            if (cmd == null) {
                sendBroadcast(new Intent("FINISH"));
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            switch (cmd) {
                case "APPENDTASK":
                    ChapterDown task = intent.getParcelableExtra("DOWNSINGLE");
                    if (null != task) {
                        // The duplicate check and the creation run under the service lock that
                        // containsTask also takes. For a duplicate, the break leaves the whole
                        // switch and no queue is built.
                        synchronized (this) {
                            if (containsTask(task)) {
                                break;
                            }
                            taskCounter++;
                            ChapterQueue chapterQueue = new ChapterQueue(this, taskCounter, task, task);
                        }
                    }
                    break;
                case "DOWN": {
                    // Collects each queued chapter, highest index first, and broadcasts the list
                    // under "DOWNLIST" with action "DOWN". Nothing is sent when tasks is empty.
                    ArrayList<ChapterDown> items = new ArrayList<>();
                    for (int i = tasks.size() - 1; i >= 0; i--) {
                        ChapterQueue queue = (ChapterQueue) tasks.valueAt(i);
                        items.add(queue.chapterDown);
                    }
                    if (!items.isEmpty()) {
                        Intent downIntent = new Intent("DOWN");
                        downIntent.putParcelableArrayListExtra("DOWNLIST", items);
                        sendBroadcast(downIntent);
                    }
                }
                break;
                case "DELETETASK":
                    // The DOWNURL value is compared with each queue's getBookId, scanning from the
                    // end. Only the first match is cancelled, and a missing extra does nothing.
                    String downUrl = intent.getStringExtra("DOWNURL");
                    if (null == downUrl) break;
                    for (int i = tasks.size() - 1; i >= 0; i--) {
                        ChapterQueue queue = (ChapterQueue) tasks.valueAt(i);
                        if (TextUtils.equals(downUrl, queue.chapterDown.getBookId())) {
                            queue.cancel();
                            break;
                        }
                    }
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    /**
     * Both onTimeout overloads stop the service when the platform reports that a
     * foreground-service time limit has run out.
     */
    @Override
    public final void onTimeout(int startId) {
        super.onTimeout(startId);
        stopSelf();
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        stopSelf();
    }

    @Override
    public final void onDestroy() {
        // Teardown order: unregister the CLEAR receiver, cancel each queue, clear isRunning, shut
        // the executor down, remove the foreground notification, then call super.
        if (clearReceiver != null) {
            unregisterReceiver(clearReceiver);
            clearReceiver = null;
        }
        for (int i = tasks.size() - 1; i >= 0; i--) {
            ChapterQueue queue = (ChapterQueue) tasks.valueAt(i);
            queue.cancel();
        }
        isRunning = false;
        // shutdown lets work already submitted finish but accepts no new work.
        executor.shutdown();
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    /**
     * Stops the service when the notification's close button sends "CLEAR". Before stopping, it
     * logs the click and broadcasts "FINISH", as the null-action path in onStartCommand does.
     */
    public class ButtonReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("CLEAR".equals(intent.getAction())) {
                // 按钮点击事件处理代码
                AppUtils.trackEventWithOneParam("devno_down_click","can","close");
                sendBroadcast(new Intent("FINISH"));
                stopSelf();
            }
        }
    }

}
