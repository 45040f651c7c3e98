/*
 * A mutable bean for one media folder: its cover image, path, display name and item count, all
 * stored as strings with plain getters and setters.
 */
package video.downloader.hdvideodownloader.storysaver;

public class Model_Folder_Item
{
    public String FolderImage;
    public String FolderPath;
    public String Foldername;
    /**
     * The item count is held as a String, not as a number.
     */
    public String TotalItem;

    public String getFolderImage()
    {
        return this.FolderImage;
    }

    public String getFolderPath()
    {
        return this.FolderPath;
    }

    public String getFoldername()
    {
        return this.Foldername;
    }

    public String getTotalItem()
    {
        return this.TotalItem;
    }

    public void setFolderImage(String value)
    {
        this.FolderImage = value;
    }

    public void setFolderPath(String value)
    {
        this.FolderPath = value;
    }

    public void setFoldername(String value)
    {
        this.Foldername = value;
    }

    public void setTotalItem(String value)
    {
        this.TotalItem = value;
    }
}
