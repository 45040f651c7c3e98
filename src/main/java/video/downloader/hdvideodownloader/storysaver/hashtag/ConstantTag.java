/*
 * Intent extra keys shared by the hashtag screens for category, tag name and tag detail.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

public class ConstantTag {
    public static final String mStrCATEGORY = "category";
    public static final String mStrTAG_NAME_DETAIL = "tag_name_detail";
    public static final String mStrTAG_NAME = "tag_name";
}
