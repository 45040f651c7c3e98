/*
 * Immutable value holder for one selectable picture: its index within a category, preview and
 * background paths, category name and pro flag. CollectData creates it and Adapter_ListItem reads
 * it. equals and hashCode cover every field, and toString labels the fields with their accessor
 * names.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.tabdata;

public final class ItemDP {
    /**
     * CollectData fills this with the same path as preview.
     */
    private final String bg;

    private final String catName;
    private final boolean isPro;
    private final int itemId;
    private final String preview;

    public ItemDP(int itemId, String preview, String bg, String catName, boolean isPro) {
        this.itemId = itemId;
        this.preview = preview;
        this.bg = bg;
        this.catName = catName;
        this.isPro = isPro;
    }

    public final ItemDP copy(int itemId, String preview, String bg, String catName, boolean isPro) {
        return new ItemDP(itemId, preview, bg, catName, isPro);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemDP)) {
            return false;
        }
        ItemDP itemDP = (ItemDP) obj;
        // The string fields are compared with equals, so a null preview, background or category
        // name on this side throws rather than returning false.
        return this.itemId == itemDP.itemId && this.preview.equals(itemDP.preview) && this.bg.equals(itemDP.bg) && this.catName.equals(itemDP.catName) && this.isPro == itemDP.isPro;
    }

    public final String getBG() {
        return this.bg;
    }

    public final String getCat_name() {
        return this.catName;
    }

    public final boolean getIsPro() {
        return this.isPro;
    }

    public final int getItemId() {
        return this.itemId;
    }

    public final String getPreview() {
        return this.preview;
    }

    @Override
    public int hashCode() {
        // The same 31-fold as Category, with nulls as 0 and the flag as 1 or 0; itemId 1, all
        // strings null and isPro true gives ((((31)*31)*31)*31)+1 = 923522.
        int i = this.itemId * 31;
        String str = this.preview;
        int i2 = 0;
        int i3 = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.bg;
        int i4 = (i3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.catName;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        int i5 = (i4 + i2) * 31;
        return i5 + (this.isPro ? 1 : 0);
    }

    @Override
    public String toString() {
        // The labels use the getter-style names (Preview, BG, cat_name, IsPro) rather than the
        // field names.
        StringBuilder a2 = new StringBuilder("Item(itemId=");
        a2.append(this.itemId);
        a2.append(", Preview=");
        a2.append(this.preview);
        a2.append(", BG=");
        a2.append(this.bg);
        a2.append(", cat_name=");
        a2.append(this.catName);
        a2.append(", IsPro=");
        a2.append(this.isPro);
        a2.append(")");
        return a2.toString();
    }
}
