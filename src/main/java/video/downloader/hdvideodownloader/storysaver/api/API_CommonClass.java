package video.downloader.hdvideodownloader.storysaver.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import video.downloader.hdvideodownloader.storysaver.model.story.Model_FullDetail;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Story;

/**
 * Instagram requests over Client_Rest: each call runs on the io scheduler and reports on the main
 * thread to the observer it is given.
 */
public class API_CommonClass {
    private static final API_CommonClass mInstance = new API_CommonClass();

    /** The story tray of the logged-in account. */
    public static final String STORIES_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    /** One user's details, with the current stories in reel_feed; %s is the user's pk. */
    public static final String FULL_DETAIL_URL = "https://i.instagram.com/api/v1/users/%s/full_detail_info/";
    public static final String USER_AGENT = "Instagram 155.0.0.37.107 Android (23/6.0.1; 640dpi; 1440x2560; samsung; SM-G935F; hero2lte; samsungexynos8890; en_US)";

    private API_CommonClass() {
    }

    public static API_CommonClass getInstance() {
        return mInstance;
    }

    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(Client_Rest.getInstance().getService().callResult(url, cookie, USER_AGENT), observer);
    }

    public void getStories(DisposableObserver<Model_Story> observer, String cookie) {
        subscribe(Client_Rest.getInstance().getService().getStoriesApi(STORIES_URL, cookie, USER_AGENT), observer);
    }

    public void getFullDetailFeed(DisposableObserver<Model_FullDetail> observer, String userId, String cookie) {
        subscribe(Client_Rest.getInstance().getService().getFullDetailInfoApi(String.format(FULL_DETAIL_URL, userId), cookie, USER_AGENT), observer);
    }

    /**
     * The callers keep one DisposableObserver per kind of request, and RxJava 2 lets such an
     * observer be subscribed only once, so every call subscribes a fresh observer that passes the
     * events on. Once the caller disposes its observer, nothing more reaches it.
     */
    private static <T> void subscribe(Observable<T> observable, DisposableObserver<T> target) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        if (!target.isDisposed()) {
                            target.onNext(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!target.isDisposed()) {
                            target.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!target.isDisposed()) {
                            target.onComplete();
                        }
                    }
                });
    }
}
