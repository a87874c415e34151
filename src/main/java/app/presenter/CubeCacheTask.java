package app.presenter;

import app.cache.CacheManager;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.ui.fragment.RecomendChildFragment;

/**
 * The ranking cache, one entry per rank type and gender. Kind 3 (target CubePresenter, before the
 * request) shows the cached ranking; kind 4 (target CubeObserver, after a result) stores the new
 * one.
 */
public final class CubeCacheTask implements Runnable {
    public final Object target;
    public final String type;
    public final int gender;
    public final int kind;

    public CubeCacheTask(Object target, String type, int gender, int kind) {
        this.target = target;
        this.type = type;
        this.gender = gender;
        this.kind = kind;
    }

    @Override
    public void run() {
        String key = "SAVECUBE" + gender + type;
        if (kind == 3) {
            CubePresenter presenter = (CubePresenter) target;
            ZCubeRoot cached = (ZCubeRoot) CacheManager.getInstance().get(key);
            if (cached != null && cached.books != null && !cached.books.isEmpty()) {
                presenter.cubeRoot = cached;
                ((RecomendChildFragment) presenter.value).onDataLoaded(cached);
            }
        } else {
            CacheManager.getInstance().put(key, ((CubeObserver) target).presenter.cubeRoot);
        }
    }
}
