/*
 * Feeds ModelSubCategory entries to a GridView: getView inflates a cell for a position, writes the
 * entry's name into it and sizes its clickable layout relative to the screen. Odd positions align
 * right and even ones left. Each cell gets a SublistClickListener holding this adapter and the
 * position, and the SubListAdapterListener passed in, which Activity_SubCategory implements, is
 * kept in a public field.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.hashtag.SublistClickListener;

import java.util.ArrayList;

import video.downloader.hdvideodownloader.storysaver.R;

public class Adapter_SubList extends BaseAdapter {

    public final SubListAdapterListener subListAdapterListener;
    /**
     * Held by reference, so changes the caller makes to the list show in getCount and getView.
     */
    public ArrayList<ModelSubCategory> modelSubCategories;
    private final Context context;
    private LayoutInflater layoutInflater;

    public Adapter_SubList(Context context, ArrayList<ModelSubCategory> modelSubCategories, SubListAdapterListener subListAdapterListener) {
        this.context = context;
        this.subListAdapterListener = subListAdapterListener;
        this.modelSubCategories = modelSubCategories;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return modelSubCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused; with a null root,
        // the layout's root params are not applied.
        View sub_list_itemView = layoutInflater.inflate(R.layout.layout_game_list1, null);
        RelativeLayout mainlayout = sub_list_itemView.findViewById(R.id.click);


        TextView titleText = (TextView) sub_list_itemView.findViewById(R.id.txtName);
        titleText.setText(modelSubCategories.get(position).getName());

        RelativeLayout.LayoutParams params;
        // Position 0 aligns left, 1 right, 2 left, and so on.
        if (position % 2 == 1) {
            // Size scales from 577 by 132 on a 1080 by 1920 screen: a 720 by 1280 screen gives
            // 720*577/1080 = 384 and 1280*132/1920 = 88 pixels, with integer division truncating.
            params = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * (577) / (1080), context.getResources().getDisplayMetrics().heightPixels * (132) / (1920));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * (577) / (1080), context.getResources().getDisplayMetrics().heightPixels * (132) / (1920));
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        // Margins are raw pixels, not scaled to density.
        params.setMargins(8, 8, 8, 8);
        mainlayout.setLayoutParams(params);

        mainlayout.setBackgroundResource(R.drawable.hashtag_back);
        // The position is captured per cell, so each listener knows its own entry.
        sub_list_itemView.setOnClickListener(new SublistClickListener(this, position));
        return sub_list_itemView;
    }

    public interface SubListAdapterListener {

        void onSublistSelected(int position, View v);
    }
}
