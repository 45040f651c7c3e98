package video.downloader.hdvideodownloader.storysaver.dpcreater.data;

/**
 * One DP frame: its category id and name, the category's index in the server list, whether it is
 * a pro frame, and the URL of its picture.
 */
public class Model_Creater {

    public String cat_id;
    public int type;
    public int position;
    public String cat_name;
    public Boolean isPro = Boolean.FALSE;
    public String Preview;
}
