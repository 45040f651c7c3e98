/*
 * Pairs a frame category title with its list of frames; both are fixed at construction.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.data;

import java.util.List;

/**
 * A frame category: its title and its frames.
 */
public class Model_ParentItem {

    private final String parentItemTitle;
    private final List<Model_Creater> childItemList;

    public Model_ParentItem(String parentItemTitle, List<Model_Creater> childItemList) {
        this.parentItemTitle = parentItemTitle;
        // Keeps the caller's list itself, so later changes to that list show through
        // getChildItemList.
        this.childItemList = childItemList;
    }

    public String getParentItemTitle() {
        return parentItemTitle;
    }

    public List<Model_Creater> getChildItemList() {
        return childItemList;
    }
}
