/*
 * Keeps each splash request's payload in a place that depends on kind. Configuration goes to
 * preferences through NetworkHub, and the old-app list goes to CacheManager. Only onNext acts,
 * switching on kind; the subscription, error and completion callbacks are empty.
 */
package presenters;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.CloudData;
import com.cydetro.bookreader.bean.CloudKey;
import com.cydetro.bookreader.bean.OldAppsList;
import com.google.gson.Gson;

import app.cache.CacheManager;
import app.network.NetworkHub;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps what the splash requests bring back: 0 register (nothing to keep), 1 the client
 * configuration (CloudData and the values read from it elsewhere), 2 the old-app list. A failed
 * request keeps what an earlier launch stored.
 */
public final class ResultObserver implements Observer<Object> {
    public final int kind;

    public ResultObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        NetworkHub hub = NetworkHub.getInstance(App.instance);
        switch (kind) {
            case 1: {
                CloudData data = ((CloudKey) result).data;
                // A configuration reply without data returns early, so no stored key is
                // overwritten or cleared.
                if (data == null) return;
                // The whole configuration is kept as JSON, and a few of its fields are also copied
                // to keys of their own for direct reads.
                hub.saveString("CloudData", new Gson().toJson(data));
                hub.saveInt("MaxAdPage", data.ad_reader_inter);
                // Share and voice blocks are optional; when one is absent, the values stored by an
                // earlier launch stay.
                if (data.share_info != null) {
                    hub.saveString("SHARECLOUDDESC", data.share_info.desc);
                    hub.saveString("SHARECLOUDLINK", data.share_info.link);
                }
                if (data.sound_res_v2 != null) {
                    hub.saveString("tts_resource_url", data.sound_res_v2.getTts());
                    hub.saveString("tts_md5", data.sound_res_v2.getTts_md5());
                }
                break;
            }
            case 2:
                // The whole result object is cached, not just its data, and only when data is
                // present.
                if (((OldAppsList) result).data != null) CacheManager.getInstance().put("SAVE_OLDAPPS", result);
                break;
            // Kind 0 and any unknown kind keep nothing.
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
