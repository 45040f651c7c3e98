package video.downloader.hdvideodownloader.storysaver.dpcreater;

/**
 * One MediaStore image of the album index: its file path, album name, MediaStore id and
 * orientation, and how many times it is in the current selection.
 */
public class ImageDataModel {

    public String image_Path_sd = "";
    public String folderName = "";
    public Long longs_id;
    public Integer orientation;
    public int image_Counter = 0;
}
