package banner;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.cydetro.bookreader.utils.InstallReferrerHelper;

import app.startup.InitTask;

/**
 * Shared loader object of the main screen (kind 0, MainActivity keeps one in instance) and the
 * install-referrer connection listener (kind 23): once set up, the referrer is read on the
 * helper's thread; when the service drops, the connection is retried.
 */
public final class BannerLoader implements InstallReferrerStateListener {
    public static BannerLoader instance;
    public final int kind;

    public BannerLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (InstallReferrerHelper.INSTANCE.getHandler() != null) {
            InstallReferrerHelper.INSTANCE.getHandler().post(new InitTask(7));
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        if (InstallReferrerHelper.INSTANCE.getHandler() != null) {
            InstallReferrerHelper.INSTANCE.getHandler().postDelayed(InstallReferrerHelper.INSTANCE.getLock(), 5000L);
        }
    }
}
