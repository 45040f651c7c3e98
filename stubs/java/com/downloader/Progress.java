// Stand-in for PRDownloader's Progress (com.downloader), which no registry serves.
package com.downloader;

/** Bytes written so far and the response's Content-Length (-1 when the server sends none). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
