/*
 * Plain data holder that pairs a category name with its hashtag text; the values are reachable
 * through the public fields or through the matching getters and setters.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

public class ModelSubCategory {
    public String Hashtags;
    public String Name;

    public String getHashtags() {
        return this.Hashtags;
    }

    public String getName() {
        return this.Name;
    }

    public void setHashtags(String str) {
        this.Hashtags = str;
    }

    public void setName(String str) {
        this.Name = str;
    }
}
