/*
 * Builds one ViewPager page per path string. Each page shows the picture with Glide, or a
 * headphone drawable for audio. instantiateItem inflates and attaches each page and returns that
 * View as the page key, which isViewFromObject compares by identity and destroyItem removes. Taps
 * on a page go to CreationItemClickListener with its position.
 */
package video.downloader.hdvideodownloader.storysaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.listeners.CreationItemClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.interfaces.VideoClick;

/**
 * ViewPager adapter over path strings. Tapping a video page hands its path to videoClick; an mp3
 * opens in an external player.
 */
public class Creation_Pager_Adapter extends PagerAdapter {
    public final ArrayList<String> allImages;
    public final Context context;
    public final VideoClick videoClick;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Creation_Pager_Adapter(ArrayList<String> arrayList, Context context, VideoClick videoClick) {
        this.allImages = arrayList;
        this.context = context;
        this.videoClick = videoClick;
    }

    /**
     * obj is the page View from instantiateItem, not a path, so indexOf finds no match and every
     * page reports POSITION_NONE. As a result, notifyDataSetChanged rebuilds all pages after
     * allImages changes.
     */
    @Override
    public int getItemPosition(Object obj) {
        int indexOf = this.allImages.indexOf(obj);
        return indexOf == -1 ? POSITION_NONE : indexOf;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }


    @Override
    public int getCount() {
        return this.allImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        View inflate = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.picture_browser_pager, viewGroup, false);
        ImageView imageView = inflate.findViewById(R.id.img);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rrmain);
        ImageView playButton = inflate.findViewById(R.id.playbtn);
        // The page is added to the container here, and destroyItem later removes this same View.
        viewGroup.addView(inflate);
        // The video test matches "mp4" anywhere in the path, without a dot, while audio needs
        // ".mp3". Both show the play button.
        if (this.allImages.get(position).contains("mp4") || this.allImages.get(position).contains(".mp3")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        // Audio has no frame to show, so a fixed headphone drawable stands in as the picture.
        if (this.allImages.get(position).contains(".mp3")) {
            Glide.with(context)
                    .load(R.drawable.headphone)
                    .apply(new RequestOptions().fitCenter())
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(this.allImages.get(position))
                    .apply(new RequestOptions().fitCenter())
                    .into(imageView);
        }

        relativeLayout.setOnClickListener(new CreationItemClickListener(this, position));
        return inflate;
    }


}
