/*
 * Feeds a SliderViewAdapter from a fixed array of four drawables, each loaded with Glide and
 * scaled with fitCenter. getCount returns the array length, so adding or removing an entry in
 * mSliderItems changes the page count with no other edits. Each bind gives the page's close image
 * a new SliderCloseClickListener that holds this adapter.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.listeners.SliderCloseClickListener;

import video.downloader.hdvideodownloader.storysaver.R;

/**
 * The how-to pages of the Instagram screen, one picture each, in this order. Every page's close
 * button finishes the slider, so mContext must be the slider activity.
 */
public class Adapter_Insta_Slider extends SliderViewAdapter<Adapter_Insta_Slider.SliderAdapterVH> {

    public final Context mContext;
    public final int[] mSliderItems = new int[]{R.drawable.insta1, R.drawable.insta2, R.drawable.insta3, R.drawable.insta4};

    public Adapter_Insta_Slider(Context context) {
        this.mContext = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so layout parameters set on the item layout's root are not
        // applied.
        return new SliderAdapterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_slider_layout, null));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // Glide.with(itemView) ties the load to that view's lifecycle.
        Glide.with(viewHolder.itemView).load(this.mSliderItems[position]).fitCenter().into(viewHolder.imageViewBackground);
        // The listener is replaced on every bind, so a recycled holder never keeps a stale one.
        viewHolder.img_finish.setOnClickListener(new SliderCloseClickListener(this));
    }

    @Override
    public int getCount() {
        return this.mSliderItems.length;
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        public final ImageView imageViewBackground;
        public final ImageView img_finish;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            this.imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.img_finish = itemView.findViewById(R.id.tv_auto_image_slider);
        }
    }
}
