package tasks;

import com.bykv.vk.openvk.Lxb.Lxb.LD.LD.a_2;

/** Stand-in for a Pangle (bykv) video-preload internal (ad SDK, not served), with the members the bundled SDK code in this app calls: told when one preload task has finished. */
public interface TaskListener {
    void onTaskFinished(a_2 task);
}
