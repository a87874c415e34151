package network;

import com.cydetro.bookreader.bean.UploadCloud;
import com.cydetro.bookreader.bean.UploadCloudData;
import com.cydetro.bookreader.bean.UploadResPonse;
import com.cydetro.bookreader.bean.ZList;

import java.util.List;

import io.reactivex.Observable;

/**
 * The cloud shelf: uploads shelf changes and restores the shelf saved under a code.
 */
public final class BookRepository {

    private BookRepository() {
    }

    /** The books uploaded under this code (another device's id), each with the chapter reached in cpRead. */
    public static Observable<ZList> syncWithCode(String code) {
        return ApiClient.getRetrofit().create(BookApi.class).pullCloudData(code);
    }

    public static Observable<UploadResPonse> uploadCloud(List<UploadCloud> list) {
        return ApiClient.getRetrofit().create(BookApi.class).uploadCloudData(new UploadCloudData(list));
    }
}
