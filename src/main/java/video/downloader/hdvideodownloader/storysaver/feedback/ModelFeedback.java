/*
 * Carries a feedback reply's success flag and message text, read through plain getters with no
 * logic of their own.
 */
package video.downloader.hdvideodownloader.storysaver.feedback;

/**
 * Answer of ServiceVideoStatus.sendfeedback: {"status":..,"message":".."}.
 */
public class ModelFeedback {

    public boolean status;
    public String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
