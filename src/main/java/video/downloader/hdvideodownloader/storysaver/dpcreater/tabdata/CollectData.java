/*
 * Builds the tab categories from the parent items held in MyApplication.objectList. The first pass
 * collects titles, and the second turns each parent's children into ItemDP entries and wraps them
 * in a Category. Categories are numbered from 0 in list order.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.dpcreater.data.Model_Creater;
import video.downloader.hdvideodownloader.storysaver.dpcreater.data.Model_ParentItem;

public final class CollectData {

    public static final CollectData DATA = new CollectData();

    private CollectData() {
    }

    public List fetchData() {
        ArrayList titles = new ArrayList();
        ArrayList categoryIds = new ArrayList();
        // Walks stringArrayList by the same index as objectList, so it needs at least as many
        // entries or get(i2) throws.
        for (int i2 = 0; i2 < MyApplication.objectList.size(); i2++) {
            titles.add(((Model_ParentItem) MyApplication.objectList.get(i2)).getParentItemTitle());
            categoryIds.add(MyApplication.stringArrayList.get(i2));
        }

        int i3 = 0;
        ArrayList<Category> arrayList = new ArrayList<>();
        int item_Size = titles.size();
        for (int i6 = 0; i6 < item_Size; i6++) {
            String txt_name = titles.get(i6).toString();
            // The id is assigned before the increment: with three parents the categories get ids
            // 0, 1 and 2.
            int itemIdMy = i3 + 1;
            ArrayList<ItemDP> arrayItem = new ArrayList<>();
            List<Model_Creater> childItemList = ((Model_ParentItem) MyApplication.objectList.get(i6)).getChildItemList();
            int listChild = childItemList.size();
            Log.e("var16 ", "" + listChild);

            for (int j = 0; j < listChild; j++) {
                Model_Creater singleModel = childItemList.get(j);
                // The item id is the child's index within its parent, so ids restart at 0 in each
                // category. Preview fills both the preview and background slots. isPro is unboxed,
                // so a null flag throws here.
                arrayItem.add(new ItemDP(j, singleModel.Preview, singleModel.Preview, singleModel.cat_name, singleModel.isPro.booleanValue()));
            }

            arrayList.add(new Category(i3, txt_name, arrayItem));
            i3 = itemIdMy;
        }
        return arrayList;
    }
}
