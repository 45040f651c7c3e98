/*
 * A plain holder that pairs a string payload with an integer code.
 */
package video.downloader.hdvideodownloader.storysaver;

public class EventData {
    public String data;
    public int code;

    public EventData(String data, int code) {
        this.data = data;
        this.code = code;

    }

}
