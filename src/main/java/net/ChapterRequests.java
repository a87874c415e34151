package net;

import com.cydetro.bookreader.bean.BookContent;

import network.ApiClient;
import network.BookApi;

/**
 * Fetches one chapter's text from the server (BookApi.getBookContent), blocking the calling
 * thread.
 */
public final class ChapterRequests {

    public static BookContent fetch(String url) {
        return ApiClient.getRetrofit().create(BookApi.class).getBookContent(url).blockingFirst();
    }
}
