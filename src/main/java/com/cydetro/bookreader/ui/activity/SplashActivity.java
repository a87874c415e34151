/*
 * Launch screen. initView runs only when this activity is the task root. It then sends three
 * background requests (register, cloud key and control list) whose results reach ResultObserver
 * cases 0, 1 and 2 on the main thread. initData reads the "FIRSTENTER" flag from the
 * SharedPreferences behind NetworkHub. On first entry it shows a guide for choosing gender and
 * language, with a privacy link; otherwise it hands off to a delayed SplashNavigationTask. Leaving
 * the guide through toMain clears the flag, then either opens MainActivity or first syncs with a
 * code.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.bean.RegisterInfo;
import com.cydetro.bookreader.widget.ItemSplash;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.UiThreadUtils;
import app.util.AppUtils;
import context.AppContextProvider;
import app.holder.BasePresenter;
import network.ApiClient;
import network.BookApi;
import network.BookRepository;
import app.network.NetworkHub;
import presenters.ResultObserver;
import presenters.SplashPresenter;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> {
    @BindView(R.id.splashGuide)
    RelativeLayout splashGuide;
    @BindView(R.id.man)
    ItemSplash man;
    @BindView(R.id.woman)
    ItemSplash woman;
    @BindView(R.id.tvCN)
    TextView tvCN;
    @BindView(R.id.tvTw)
    TextView tvTw;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    public static final int DEFAULT_COUNT = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SplashPresenter(0);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    public final void initView() {
        // When another activity is below this one in the task, no requests are sent.
        if (!isTaskRoot()) {
            return;
        }
        Observable<RegisterInfo> registerCall = ApiClient.getRetrofit().create(BookApi.class)
                .register(CommonUtils.getDeviceId(), "android", CommonUtils.language,
                        TimeZone.getDefault().getID(), "TOKEN", "com.xzxs.readxsnbds", App.gmsAvailable ? "1" : "0");
        Scheduler io = Schedulers.io();
        registerCall.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver(0));
        BookApi bookApi = ApiClient.getRetrofit().create(BookApi.class);
        String clientInfo = CommonUtils.getAppVersionCode();
        String versionName;
        // If the package lookup throws, an empty version name is sent instead.
        try {
            versionName = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        bookApi.getCloudKey("android", "store-google", "com.xzxs.readxsnbds", clientInfo, versionName, CommonUtils.language)
                .subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver(1));
        ApiClient.getRetrofit().create(BookApi.class).getControlList("delxsapp")
                .subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver(2));
    }

    @Override
    public final void initData() {
        Spanned spanned = Html.fromHtml(getResources().getString(R.string.git_the_notice_item_desp));
        tvPrivacy.setText(spanned);
        man.setSelected(true);
        tvTw.setSelected(true);
        // The flag defaults to true, so the guide shows until the toMain button sets it to false.
        if (((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean("FIRSTENTER", true)) {
            //首次进入APP
            AppUtils.trackEvent("newus_tp_show");
            long date = System.currentTimeMillis();
            // The first-run time is saved in milliseconds.
            NetworkHub.getInstance(App.instance).saveLong("FIRSTSTARTDATE", date);
            splashGuide.setVisibility(View.VISIBLE);
            boolean isEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();
            // Notification permission is requested, with request code 100, only when notifications
            // are currently off.
            if (!isEnable) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
            }
            // Returning here means "FIRSTBEGINAPP" is written only on later launches.
            return;
        } else {
            //否则进入APP
            splashGuide.setVisibility(View.GONE);
            // When not the task root, case 0 runs after 1000 ms. Otherwise "start_count" goes up
            // by one (for example 3 becomes 4) and case 1 runs after 1500 ms.
            if (!isTaskRoot()) {
                UiThreadUtils.postDelayed(1000, new SplashNavigationTask(this, 0));
            } else {
                int count = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("start_count", 0);
                count++;
                NetworkHub.getInstance(App.instance).saveInt("start_count", count);
                UiThreadUtils.postDelayed(1500, new SplashNavigationTask(this, 1));
            }
        }
        NetworkHub.getInstance(App.instance).saveBoolean("FIRSTBEGINAPP", false);
    }

    @OnClick({R.id.man, R.id.woman, R.id.toMain, R.id.tvCN, R.id.tvTw,
            R.id.tvPrivacy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.man:
                AppUtils.trackEventWithOneParam("newus_tp_click", "can", "M");
                man.setItemSelected(true);
                woman.setItemSelected(false);
                // true marks a male reader; the woman button saves false.
                NetworkHub.getInstance(App.instance).saveBoolean("USERGMAN", true);//男用户
                break;
            case R.id.woman:
                AppUtils.trackEventWithOneParam("newus_tp_click", "can", "F");
                woman.setItemSelected(true);
                man.setItemSelected(false);
                NetworkHub.getInstance(App.instance).saveBoolean("USERGMAN", false);//女用户
                break;
            case R.id.toMain:
                AppUtils.trackEvent("newus_tp_start");
                // Cleared before any navigation, so the next launch skips the guide.
                NetworkHub.getInstance(App.instance).saveBoolean("FIRSTENTER", false);
                String synCode = AppPrefs.getSyncStatus();
                // "-1" skips syncing.
                if (synCode.equals("-1")) {//直接进入主页面
                    startMainActivity();
                    return;
                }
                // An empty status falls back to a code extracted from AppContextProvider content.
                // If that is empty too, the main screen opens without syncing.
                if (synCode.isEmpty()) {//当synCode等于空时
                    synCode = CommonUtils.extractCode(AppContextProvider.getContent());//提取同步码
                }
                if (synCode.isEmpty()) {//直接进入主页面
                    startMainActivity();
                    return;
                }
                String nowCode = CommonUtils.getDeviceId();//等于当前设备ID时直接进入主页面
                // A code equal to this device's own id needs no sync.
                if (synCode.equals(nowCode)) {
                    startMainActivity();
                    return;
                }
                // Any other code is synced in the background, and the result goes to
                // SplashBookSyncObserver on the main thread.
                BookRepository.syncWithCode(synCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SplashBookSyncObserver(this));
                break;
            case R.id.tvCN:
                AppUtils.trackEventWithOneParam("newus_tp_click", "can", "zh_cn");
                tvCN.setSelected(true);
                tvTw.setSelected(false);
                // Each language button selects itself, deselects the other and applies its
                // language code.
                CommonUtils.setLanguage(this, "zh_cn");
                break;
            case R.id.tvTw:
                AppUtils.trackEventWithOneParam("newus_tp_click", "can", "zh_tw");
                tvTw.setSelected(true);
                tvCN.setSelected(false);
                CommonUtils.setLanguage(this, "zh_tw");
                break;
            case R.id.tvPrivacy:
                AppUtils.trackEventWithOneParam("newus_tp_click", "can", "policy");
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("URL", WebActivity.POLICY_URL);
                startActivity(intent);
                break;
        }
    }

    public final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash means back from the main screen does not return here.
        finish();
    }

}
