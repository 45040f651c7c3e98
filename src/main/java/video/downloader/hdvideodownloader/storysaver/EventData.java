package video.downloader.hdvideodownloader.storysaver;

/**
 * Pairs a string payload with an integer code.
 */
public class EventData {
    public String data;
    public int code;

    public EventData(String script,int i) {
        data = script;
        code = i;

    }

}
