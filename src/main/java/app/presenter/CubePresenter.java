package app.presenter;

import app.holder.ValueHolder;
import app.rx.android.MainThreadScheduler;
import app.rx.schedulers.IoScheduler;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.UiThreadUtils;
import network.ApiClient;
import network.BookApi;

public final class CubePresenter extends ValueHolder {

    /**
     * The last received ranking, kept so a later error can fall back to it.
     */
    public ZCubeRoot cubeRoot;


    /**
     * The UI-thread task is posted before the request starts; the response is observed on the main
     * thread by CubeObserver.
     */
    public final void loadCube(int gender, String type) {
        UiThreadUtils.runOnUiThread(new androidx.activity.f(this, type, gender, 3));
        ApiClient.getInstance().create(BookApi.class)
                .getRankedBooks(type, gender, CommonUtils.language)
                .subscribeOn(IoScheduler.INSTANCE)      // 指定被观察者的线程
                .observeOn(MainThreadScheduler.getInstance())// 指定观察者的线程
                .subscribe(new CubeObserver(this, type, gender));
    }

    public CubePresenter(int i) {
        super(i);
    }
}
