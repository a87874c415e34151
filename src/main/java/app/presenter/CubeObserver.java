/*
 * Applies a ranked-book response to the CubePresenter that CubePresenter.loadCube passes in and
 * drives the RecomendChildFragment view. onNext only stores a usable response and posts
 * CubeCacheTask with mode 4. The view is updated when the request completes or fails, from
 * whatever cubeRoot the presenter then holds.
 */
package app.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.ui.fragment.RecomendChildFragment;
import com.cydetro.bookreader.utils.UiThreadUtils;

public final class CubeObserver implements Observer<Object> {

        public CubeObserver(CubePresenter presenter, String type, int gender) {
            super();
            this.presenter = presenter;
            this.type = type;
            this.gender = gender;
        }
    public final CubePresenter presenter;
    /**
     * type and gender are only forwarded to CubeCacheTask.
     */
    public final String type;
    public final int gender;

            @Override
            public void onNext(Object o)  {
                        ZCubeRoot cubeRoot = (ZCubeRoot) o;
                        // A response without a books list leaves the presenter's previous cubeRoot
                        // in place.
                        if (cubeRoot != null && cubeRoot.books != null) {
                            presenter.cubeRoot = cubeRoot;
                            UiThreadUtils.runOnUiThread(new CubeCacheTask(this, type, gender, 4));
                        }
            }

            @Override
            public void onError(Throwable e) {
                        // On failure the held cubeRoot is shown if one exists, so an earlier
                        // result stays visible.
                        if (presenter.cubeRoot == null) {
                            ((RecomendChildFragment) presenter.value).showLoadError();
                        } else {
                            ((RecomendChildFragment) presenter.value).onDataLoaded(presenter.cubeRoot);
                        }
            }

            @Override
            public void onComplete() {
                        if (presenter.cubeRoot != null && presenter.cubeRoot.books != null) {
                            // An empty books list leaves the view untouched rather than showing an
                            // error; only a missing root or books list reports a load error.
                            if (presenter.cubeRoot.books.isEmpty()) {
                                // 列表为空时不更新界面
                            } else {
                                ((RecomendChildFragment) presenter.value).onDataLoaded(presenter.cubeRoot);
                            }
                        } else {
                            ((RecomendChildFragment) presenter.value).showLoadError();
                        }
            }

    /**
     * The Disposable is not kept, so this request is not cancelled through the presenter.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
