/*
 * Declares the book service endpoints for Retrofit: each call returns an RxJava Observable for one
 * HTTP request to a fixed absolute URL, and emits the response converted to the named bean.
 * Arguments travel as query parameters, path segments, form fields or a converted body.
 * Form-encoded methods send their @Field arguments in the request body, while getCloudKey also
 * puts language in the query string.
 */
package network;

import io.reactivex.Observable;

import com.cydetro.bookreader.bean.BookContent;
import com.cydetro.bookreader.bean.BookInfos;
import com.cydetro.bookreader.bean.BookUpdateInfo;
import com.cydetro.bookreader.bean.ChapterListResponse;
import com.cydetro.bookreader.bean.CloudKey;
import com.cydetro.bookreader.bean.EndBooks;
import com.cydetro.bookreader.bean.FeedbackList;
import com.cydetro.bookreader.bean.FeedbackPost;
import com.cydetro.bookreader.bean.FeedbackPostResult;
import com.cydetro.bookreader.bean.HotWall;
import com.cydetro.bookreader.bean.MainList;
import com.cydetro.bookreader.bean.OldAppsList;
import com.cydetro.bookreader.bean.PullList;
import com.cydetro.bookreader.bean.RegisterInfo;
import com.cydetro.bookreader.bean.RelativeBooksResponse;
import com.cydetro.bookreader.bean.SearchList;
import com.cydetro.bookreader.bean.SortList;
import com.cydetro.bookreader.bean.TagBookList;
import com.cydetro.bookreader.bean.TagsList;
import com.cydetro.bookreader.bean.UploadCloudData;
import com.cydetro.bookreader.bean.UploadResPonse;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.bean.ZList;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every endpoint except getBookContent names an absolute URL, so the Retrofit base URL is ignored
 * for those; a null String query or field argument is left out of the request.
 */
public interface BookApi {

    // ── Search & Discovery ──────────────────────────────────────────
    @GET("https://api.example/query/refer")
    Observable<SearchList> search(@Query("query") String query, @Query("language") String language, @Query("number") int number);

    /**
     * Returns related results for a query and language; unlike search it sends no result count.
     */
    @GET("https://api.example/query/related")
    Observable<PullList> getRelatedBooks(@Query("query") String query, @Query("language") String language);

    @GET("https://api.example/recall/hotsearch")
    Observable<HotWall> getHotSearchWords(@Query("type") int type);

    /**
     * Besides type and language, this recall list also sends the device id as a query parameter.
     */
    @GET("https://api.example/recall/newbie")
    Observable<ZList> getNewbieBooks(@Query("type") int type, @Query("deviceId") String deviceId, @Query("language") String language);

    @GET("https://api.example/recall/readall")
    Observable<EndBooks> getEndBooks(@Query("type") int type);

    /**
     * bookId is substituted into the path and URL-encoded, so a value containing a slash stays a
     * single path segment.
     */
    @GET("https://api.example/xsrelation/{bookId}")
    Observable<RelativeBooksResponse> getRelativeBooks(@Path("bookId") String bookId, @Query("language") String language);

    // ── Book Info & Content ─────────────────────────────────────────
    @GET("https://api.example/xsinfo/{bookId}")
    Observable<BookInfos> getBookInfo(@Path("bookId") String bookId, @Query("language") String language);

    /**
     * The caller supplies the whole URL; a relative value would be resolved against the Retrofit
     * base URL instead.
     */
    @GET
    Observable<BookContent> getBookContent(@Url String url);

    /**
     * Combines the book id in the path with a cpMD5 query value.
     */
    @GET("https://api.example/xslist-v4/{bookId}")
    Observable<ChapterListResponse> getChapterList(@Path("bookId") String bookId, @Query("cpMD5") String cpMD5);

    // ── Rankings & Recall Lists ─────────────────────────────────────
    @GET("https://api.example/hot/liebiao")
    Observable<ZCubeRoot> getRankedBooks(@Query("rankid") String rankId, @Query("gender") int gender, @Query("language") String language);

    @GET("https://api.example/recall/combine")
    Observable<MainList> getMainList(@Query("type") int type, @Query("language") String language);

    // ── Tags & Categories ───────────────────────────────────────────
    @GET("https://api.example/kind/contrast")
    Observable<SortList> getSortList(@Query("language") String language);

    /**
     * Paged tag listing: start and limit are passed through unchanged, and a null major or minor
     * is left out of the query.
     */
    @GET("https://api.example/kind/liebiao")
    Observable<TagBookList> getTagBooks(@Query("gender") int gender, @Query("type") String type,
                                               @Query("major") String major, @Query("minor") String minor,
                                               @Query("start") int start, @Query("limit") int limit,
                                               @Query("language") String language);

    @GET("https://api.example/kind/leimu")
    Observable<TagsList> getTags(@Query("type") int type, @Query("language") String language);

    /**
     * Like getTagBooks, but filtered by a tags string instead of major and minor values.
     */
    @GET("https://api.example/role/liebiao")
    Observable<TagBookList> getRoleBooks(@Query("gender") int gender, @Query("type") String type,
                                                @Query("tags") String tags, @Query("start") int start,
                                                @Query("limit") int limit, @Query("language") String language);

    // ── Bookshelf ───────────────────────────────────────────────────
    @FormUrlEncoded
    @POST("https://api.example/shelf/check-v4")
    Observable<BookUpdateInfo> checkShelfUpdates(@Field("id") String bookId, @Field("language") String language, @Field("infoTime") String infoTime);

    // ── Cloud Sync ──────────────────────────────────────────────────
    @POST("https://api.example/cloud/refer")
    Observable<UploadResPonse> uploadCloudData(@Body UploadCloudData data);

    /**
     * The books uploaded under a restore code (the uploading device's id), with the chapter reached.
     */
    @GET("https://api.example/cloud/pull")
    Observable<ZList> pullCloudData(@Query("code") String code);

    // ── Registration & Auth ─────────────────────────────────────────
    @FormUrlEncoded
    @POST("https://api.example/login/reg")
    Observable<RegisterInfo> register(@Field("deviceId") String deviceId, @Field("platform") String platform,
                                                @Field("language") String language, @Field("timezone") String timezone,
                                                @Field("umengToken") String umengToken, @Field("appName") String appName,
                                                @Field("has_gms") String hasGms);

    // ── Global Config & System ───────────────────────────────────────
    @FormUrlEncoded
    @POST("https://api.example/pub/global")
    Observable<CloudKey> getCloudKey(@Field("system") String system, @Field("channel") String channel,
                                               @Field("shell") String shell, @Field("vc") String vc,
                                               @Field("vn") String vn, @Query("language") String language);

    /**
     * A POST whose only argument, type, travels in the query string rather than in a body.
     */
    @POST("https://api.example/pub/control")
    Observable<OldAppsList> getControlList(@Query("type") String type);

    // ── Feedback ────────────────────────────────────────────────────
    @POST("https://api.example/feedb/refer")
    Observable<FeedbackPostResult> postFeedback(@Body FeedbackPost feedback);

    /**
     * Neither feedback list takes arguments; the two requests differ only by path.
     */
    @GET("https://api.example/feedb/ml-cp")
    Observable<FeedbackList> getFeedbackList();

    @GET("https://api.example/feedb/ml-my")
    Observable<FeedbackList> getMyFeedbackList();
}
