package video.downloader.hdvideodownloader.storysaver;

/**
 * Holds one folder entry, with TotalItem kept as a string. Every field is public as well as
 * exposed through a getter and setter.
 */
public class Model_Folder_Item
{
    public String FolderImage;
    public String FolderPath;
    public String Foldername;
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

    public void setFolderImage(String paramString)
    {
        this.FolderImage = paramString;
    }

    public void setFolderPath(String paramString)
    {
        this.FolderPath = paramString;
    }

    public void setFoldername(String paramString)
    {
        this.Foldername = paramString;
    }

    public void setTotalItem(String paramString)
    {
        this.TotalItem = paramString;
    }
}
