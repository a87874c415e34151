package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydetro.bookreader.bean.BookContent;
import com.cydetro.bookreader.bean.ChapterListResponse;
import com.cydetro.bookreader.bean.SearchList;
import com.cydetro.bookreader.bean.UploadCloud;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.bean.ZList;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.page.data.Chapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.network.interceptor.SignErrorInterceptor;
import bookserver.BookServer;

/** The app's requests go through ApiClient's interceptors to the replacement book server. */
@RunWith(RobolectricTestRunner.class)
public class BookApiTest {
    private static BookServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("bookreader.signkey", "test-key");
        server = BookServer.start(0);
        System.setProperty("bookreader.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("bookreader.server");
        System.clearProperty("bookreader.signkey");
    }

    @After
    public void restoreKey() {
        System.setProperty("bookreader.signkey", "test-key");
    }

    private static BookApi api() {
        return ApiClient.getRetrofit().create(BookApi.class);
    }

    /** A signed ranking request is answered and the bean holds the male books, most read first. */
    @Test
    public void rankingFillsTheBean() {
        ZCubeRoot root = api().getRankedBooks("hotxs", 0, "zh_cn").blockingFirst();
        assertEquals(5, root.books.size());
        assertEquals("星河剑主", root.books.get(0).xsTitle);
        assertTrue(root.books.get(0).cover.startsWith(server.baseUrl() + "/cover/"));
    }

    /** Signed with another key, a request gets code 1001; SignErrorInterceptor flags it and shows the message. */
    @Test
    public void badSignatureIsRejectedAndShown() {
        System.setProperty("bookreader.signkey", "not-the-server-key");
        ZCubeRoot root = api().getRankedBooks("hotxs", 0, "zh_cn").blockingFirst();
        assertEquals(1001, root.code);
        assertTrue(SignErrorInterceptor.Companion.getSignErrorActive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
    }

    /** Search pages by start: a match on a tag finds its books, and a start past them gives none. */
    @Test
    public void searchFiltersAndPages() {
        SearchList found = api().search("医术", "zh_cn", 0).blockingFirst();
        assertEquals(Arrays.asList("都市神医", "医女倾城"), Arrays.asList(found.books.get(0).xsTitle, found.books.get(1).xsTitle));
        assertEquals(0, api().search("医术", "zh_cn", 20).blockingFirst().books.size());
    }

    /** The chapter list comes in full, then as 304 for the cpMD5 the app holds; a chapter's text comes from its request URL, whose query is signed as sent. */
    @Test
    public void chapterListAndText() {
        ChapterListResponse list = api().getChapterList("b1001", "").blockingFirst();
        assertEquals(0, list.getCode());
        assertEquals(304, api().getChapterList("b1001", list.getData().getCpMD5()).blockingFirst().getCode());
        Chapter chapter = new Chapter();
        chapter.setChapterBaseUrl(list.getData().getCpUrl());
        chapter.setRemoteId(list.getData().getCps().get(1).getNum());
        BookContent content = api().getBookContent(chapter.getRequestUrl()).blockingFirst();
        assertEquals("第二章 山门", content.getData().getTit());
        assertEquals("第二章 山门", api().getBookContent(chapter.getRequestUrl() + "&full&v=a==").blockingFirst().getData().getTit());
    }

    /** Shelf changes uploaded to the cloud come back by restore code (the device id), removals left out. */
    @Test
    public void cloudShelfIsRestoredByCode() {
        BookRepository.uploadCloud(Arrays.asList(cloud("b1002", 2, 0), cloud("g2001", 4, 0))).blockingFirst();
        BookRepository.uploadCloud(Arrays.asList(cloud("b1002", 0, 1))).blockingFirst();
        ZList restored = BookRepository.syncWithCode(CommonUtils.getDeviceId()).blockingFirst();
        assertEquals(1, restored.data.size());
        assertEquals("锦绣良缘", restored.data.get(0).xsTitle);
        assertEquals(4, restored.data.get(0).cpRead);
    }

    /** Only the placeholder hosts are pointed at the configured server; without a setting URLs stay. */
    @Test
    public void placeholderHostsMapToTheSetting() {
        assertEquals(server.baseUrl() + "/tts/all.zip?v=1", ApiClient.resolveHost("https://downloads.example/tts/all.zip?v=1"));
        assertEquals("https://docs.example/privacy", ApiClient.resolveHost("https://docs.example/privacy"));
        System.clearProperty("bookreader.server");
        try {
            assertEquals("https://api.example/pub/global", ApiClient.resolveHost("https://api.example/pub/global"));
        } finally {
            System.setProperty("bookreader.server", server.baseUrl());
        }
    }

    private static UploadCloud cloud(String id, int chapter, int type) {
        UploadCloud c = new UploadCloud();
        c.zs_id = id;
        c.chapter = chapter;
        c.type = type;
        return c;
    }
}
