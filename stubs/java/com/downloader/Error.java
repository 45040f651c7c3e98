// Stand-in for PRDownloader's Error (com.downloader), which no registry serves.
package com.downloader;

/** Why a download failed (a non-2xx answer or an I/O failure); the app reads nothing of it. */
public class Error {
}
