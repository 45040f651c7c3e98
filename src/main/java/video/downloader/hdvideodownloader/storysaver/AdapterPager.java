/*
 * A ViewPager adapter with one page per media path in the list. Each page inflates a layout, shows
 * the media through Glide, marks audio and video with a play icon, and opens the media on tap
 * through MediaOpenListener, which gets this adapter and the page index. instantiateItem adds each
 * page to the container and returns the page view itself, which is why isViewFromObject can
 * compare by identity and destroyItem can remove the object as a View.
 */
package video.downloader.hdvideodownloader.storysaver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.tasks.MediaOpenListener;

import java.util.ArrayList;

public class AdapterPager extends PagerAdapter {
    /**
     * Media paths in page order. getCount and every page read this list, so the pager must be told
     * about changes through notifyDataSetChanged.
     */
    public final ArrayList<String> stringArrayList;
    public final Context context;

    public AdapterPager(ArrayList<String> arrayList, Context ctx) {
        this.stringArrayList = arrayList;
        this.context = ctx;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.stringArrayList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and recreate the page.
        int indexOf = this.stringArrayList.indexOf(object);
        if (indexOf == -1) {
            return POSITION_NONE;
        }
        return indexOf;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View inflate = ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.picture_browser_pager, container, false);
        ImageView imageView = inflate.findViewById(R.id.img);
        RelativeLayout rrmain = inflate.findViewById(R.id.rrmain);
        ImageView playbtn = inflate.findViewById(R.id.playbtn);
        container.addView(inflate);
        // Type is detected by substring, not by extension: a path containing "mp4" or "mp3"
        // anywhere, such as ".../clip.mp4", gets a visible play button.
        if (this.stringArrayList.get(position).contains("mp4") || this.stringArrayList.get(position).contains("mp3")) {
            playbtn.setVisibility(View.VISIBLE);
        } else {
            playbtn.setVisibility(View.GONE);
        }
        Glide.with(this.context).load(this.stringArrayList.get(position)).apply(new RequestOptions().fitCenter()).into(imageView);
        // For paths containing "mp3", the headphone drawable replaces the path as the image
        // source.
        if (stringArrayList.get(position).contains("mp3")) {
            Glide.with(this.context).load(R.drawable.headphone).placeholder(R.drawable.headphone).apply(new RequestOptions().fitCenter()).into(imageView);
        } else {
            Glide.with(this.context).load(this.stringArrayList.get(position)).apply(new RequestOptions().fitCenter()).into(imageView);
        }
        // The tap target is the whole page root, not just the play button.
        rrmain.setOnClickListener(new MediaOpenListener(this, position));
        return inflate;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the inflated view as the page key.
        return view == object;
    }
}
