/*
 * Shows one row per story tray with the user's full name and profile picture. Tapping a row passes
 * its position and Model_Tray to the Interface_UserList callback given at construction.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.interfaces.Interface_UserList;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Tray;

public class Adapter_UserList extends RecyclerView.Adapter<Adapter_UserList.ViewHolder> {

    private final Context mContext;

    private final ArrayList<Model_Tray> mTrayModelArrayList;

    /**
     * Receives row taps; the adapter does no navigation itself.
     */
    private final Interface_UserList mUserListInterface;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView txt_real_name;

        public final CircleImageView mStory_icon;

        public final RelativeLayout rr_RLStoryLayout;

        public ViewHolder(View view) {
            super(view);
            this.txt_real_name = view.findViewById(R.id.real_name);
            this.mStory_icon = view.findViewById(R.id.story_icon);
            this.rr_RLStoryLayout = view.findViewById(R.id.RLStoryLayout);
        }
    }

    public Adapter_UserList(Context context, ArrayList<Model_Tray> arrayList, Interface_UserList interface_UserList) {
        this.mContext = context;
        this.mTrayModelArrayList = arrayList;
        this.mUserListInterface = interface_UserList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return this.mTrayModelArrayList == null ? 0 : this.mTrayModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // Binding assumes a non-null user on every tray.
        viewHolder.txt_real_name.setText(this.mTrayModelArrayList.get(position).getUser().getFull_name());
        // thumbnail(0.2f) has Glide first display the same image at 20% size, then swap in the
        // full-size load.
        Glide.with(this.mContext).load(this.mTrayModelArrayList.get(position).getUser().getProfile_pic_url()).thumbnail(0.2f).into(viewHolder.mStory_icon);
        // The lambda keeps the position from bind time and looks the tray up again on tap, so it
        // passes whatever the list holds at that index then. The SuppressLint on the parameter
        // silences the lint warning about this use.
        viewHolder.rr_RLStoryLayout.setOnClickListener(view -> Adapter_UserList.this.mUserListInterface.userListClick(position, Adapter_UserList.this.mTrayModelArrayList.get(position)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_user_list, viewGroup, false));
    }
}
