/*
 * Integer codes for a message attachment's download state, compared by ChatAdapter.
 */
package com.valvorix.roadcast;

class DownloadStatus {
    public static final int NOT_DOWNLOADED = 0, DOWNLOADING = 1, DOWNLOADED = 2;
}
