// Stand-in for PRDownloader's Error (com.downloader), which no registry serves.
package com.downloader;

/** Why a download failed: a non-2xx answer (server error) or an I/O failure (connection error). */
public class Error {
    private final boolean serverError;
    private final int responseCode;
    private final String message;

    public Error(boolean serverError, int responseCode, String message) {
        this.serverError = serverError;
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return (serverError ? "server error " + responseCode : "connection error") + ": " + message;
    }
}
