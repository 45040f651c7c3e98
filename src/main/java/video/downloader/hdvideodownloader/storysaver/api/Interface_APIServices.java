/*
 * Retrofit GET declarations that return RxJava Observables, with bodies parsed by Gson into a raw
 * JsonObject or a model class. Each call supplies its own URL, Cookie header and User-Agent
 * header.
 */
package video.downloader.hdvideodownloader.storysaver.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import video.downloader.hdvideodownloader.storysaver.model.story.Model_FullDetail;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Story;

public interface Interface_APIServices {

    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<Model_Story> getStoriesApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<Model_FullDetail> getFullDetailInfoApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
