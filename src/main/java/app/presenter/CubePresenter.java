/*
 * Starts a ranked-book load. It posts CubeCacheTask mode 3 to the UI thread, then requests books
 * on the io scheduler and delivers them on the main thread to a CubeObserver, which shares
 * cubeRoot with this presenter.
 */
package app.presenter;

import app.holder.ValueHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.UiThreadUtils;
import network.ApiClient;
import network.BookApi;

public final class CubePresenter extends ValueHolder {

    /**
     * Written by CubeObserver and read by it to choose between the data view and the load error.
     */
    public ZCubeRoot cubeRoot;


    public final void loadCube(int gender, String type) {
        UiThreadUtils.runOnUiThread(new CubeCacheTask(this, type, gender, 3));
        ApiClient.getRetrofit().create(BookApi.class)
                .getRankedBooks(type, gender, CommonUtils.language)
                .subscribeOn(Schedulers.io())      // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .subscribe(new CubeObserver(this, type, gender));
    }

    public CubePresenter(int i) {
        super(i);
    }
}
