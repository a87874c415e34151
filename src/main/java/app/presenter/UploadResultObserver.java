/*
 * Receives cloud upload responses. Every callback does nothing for every type. onNext only casts
 * the item to UploadResPonse, so an item of another class throws ClassCastException; otherwise the
 * response is discarded.
 */
package app.presenter;

import com.cydetro.bookreader.bean.UploadResPonse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class UploadResultObserver implements Observer<Object> {
    /**
     * Selects a branch in each callback, but all branches behave alike.
     */
    public final int type;

    public UploadResultObserver(int i) {
        this.type = i;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.type) {
            case 0:
                UploadResPonse uploadResPonse = (UploadResPonse) obj;
                break;
            case 1:
                UploadResPonse uploadResPonse2 = (UploadResPonse) obj;
                break;
            default:
                UploadResPonse uploadResPonse3 = (UploadResPonse) obj;
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                return;
        }
    }
}
