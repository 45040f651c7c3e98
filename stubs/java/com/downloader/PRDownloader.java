// Stand-in for PRDownloader (com.downloader), which no registry serves: only the members the app calls.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    /** Starts building a download of url into dirPath/fileName; build() gives the request. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
