/*
 * Immutable value holder for one tab category: an id, a display name and its items. equals and
 * hashCode both cover all three fields, so two categories with the same values count as equal in
 * sets and maps.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata;

import java.util.List;

public final class Category {
    private final int categoryId;
    private final String categoryName;
    private final List<ItemDP> itemList;

    /**
     * Builds a new Category from the given values and does not read this instance's fields.
     */
    public final Category copy(int categoryId, String categoryName, List<ItemDP> itemList) {
        return new Category(categoryId, categoryName, itemList);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        // The name and list are compared with equals, so two different list instances holding
        // equal ItemDP entries still match.
        return this.categoryId == category.categoryId && this.categoryName.equals(category.categoryName) && this.itemList.equals(category.itemList);
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final List<ItemDP> getItemList() {
        return this.itemList;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold where a null field contributes 0; for example, id 2 with a
        // null name and list gives (2*31+0)*31+0 = 1922.
        int i = this.categoryId * 31;
        String str = this.categoryName;
        int i2 = 0;
        int i3 = (i + (str != null ? str.hashCode() : 0)) * 31;
        List<ItemDP> list = this.itemList;
        if (list != null) {
            i2 = list.hashCode();
        }
        return i3 + i2;
    }

    @Override
    public String toString() {
        StringBuilder a2 = new StringBuilder("Category(categoryId=");
        a2.append(this.categoryId);
        a2.append(", categoryName=");
        a2.append(this.categoryName);
        a2.append(", itemList=");
        a2.append(this.itemList);
        a2.append(")");
        return a2.toString();
    }

    public Category(int categoryId, String categoryName, List<ItemDP> itemList) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.itemList = itemList;
    }
}
