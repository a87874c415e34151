package network;

import com.cydetro.bookreader.App;

import java.util.Arrays;
import java.util.List;

import app.network.interceptor.RequestSignInterceptor;
import app.network.interceptor.SignErrorInterceptor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of BookApi. Its OkHttp chain logs failures, points the placeholder hosts at
 * the configured server, adds the client parameters and headers, signs the request and reacts to
 * a rejected signature.
 */
public final class ApiClient {
    /** The code's placeholder hosts, which the setting "bookreader.server" replaces. */
    private static final List<String> PLACEHOLDER_HOSTS =
            Arrays.asList("api.example", "downloads.example", "tts.example", "log.example");

    private static Retrofit retrofit;
    private static App builtFor;

    private ApiClient() {
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null || builtFor != App.instance) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor(0))
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(resolveHost(chain.request().url().toString())).build()))
                    .addInterceptor(new RequestInterceptor(1))
                    .addInterceptor(new RequestSignInterceptor())
                    .addInterceptor(new SignErrorInterceptor(App.instance))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            builtFor = App.instance;
        }
        return retrofit;
    }

    /**
     * The one place where the placeholder hosts meet a real server: with the system property
     * bookreader.server set (a base URL such as http://127.0.0.1:8080), a URL on api.example,
     * downloads.example, tts.example or log.example keeps its path and query and takes that
     * server's scheme, host and port. Any other URL, or any URL without the setting, is returned
     * as it is.
     */
    public static String resolveHost(String url) {
        String server = System.getProperty("bookreader.server");
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null || !PLACEHOLDER_HOSTS.contains(parsed.host())) {
            return url;
        }
        HttpUrl base = HttpUrl.get(server);
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
