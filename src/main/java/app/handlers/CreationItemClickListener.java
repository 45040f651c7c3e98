/*
 * Opens the photo list for the folder tapped on the creation screen and passes that folder's name
 * as the "Name" extra.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Creation;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_MyPhotoCreation;

public final class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity_Creation activity;

    public CreationItemClickListener(Activity_Creation activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Intent i = new Intent(activity.getApplicationContext(), Activity_MyPhotoCreation.class);
        // index is the tapped row and is looked up in folder_itemArrayList. That list and the
        // adapter behind the view must keep the same order, or another folder's name is sent.
        i.putExtra("Name", activity.folder_itemArrayList.get(index).getFoldername());
        activity.startActivity(i);
    }
}
