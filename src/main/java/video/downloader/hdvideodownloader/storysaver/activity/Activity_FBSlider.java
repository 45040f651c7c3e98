/*
 * Shows four fixed drawable images in an auto-cycling image slider with a depth transition that
 * runs back and forth. onCreate inflates activity_slider, then init looks up the slider, wires the
 * back button and installs the nested SliderAdapterExample. The adapter keeps a reference to the
 * activity's myImageList array and reports its length as the item count, so slider positions run
 * from 0 to 3. Each bound item loads its drawable through Glide and gets a listener on its finish
 * image built around the adapter.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.handlers.SliderBackClickListener;
import app.handlers.SliderCloseClickListener;

import video.downloader.hdvideodownloader.storysaver.R;

public class Activity_FBSlider extends AppCompatActivity {

    public SliderView mImageSlider;

    /**
     * Drawable resource ids in display order; getCount returns this array's length, so adding or
     * removing an entry changes the number of slides.
     */
    public final int[] myImageList = new int[]{R.drawable.fb1, R.drawable.more, R.drawable.copy, R.drawable.fb4};


    /**
     * Must run after setContentView, because every findViewById here looks in the activity_slider
     * layout.
     */
    public void init() {
        this.mImageSlider = (SliderView) findViewById(R.id.imageSlider);
        findViewById(R.id.back).setOnClickListener(new SliderBackClickListener(this));
        SliderAdapterExample example = new SliderAdapterExample(this, this.myImageList);
        this.mImageSlider.setSliderAdapter(example);
        this.mImageSlider.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        // Transition length in milliseconds: 1000 means each slide change animates for one second.
        this.mImageSlider.setSliderAnimationDuration(1000);
        this.mImageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
    }

    /**
     * Adapts a plain int array of drawable ids to the slider, with one slide per array entry.
     */
    public static class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

        public final int[] mSliderItems;
        public final Context context;


        public SliderAdapterExample(Context context2, int[] sliderDataArrayList) {
            this.context = context2;
            this.mSliderItems = sliderDataArrayList;
        }

        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            // Inflating with a null parent means the item root's layout params are not resolved
            // against the slider container.
            return new SliderAdapterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_slider_layout, null));
        }

        @Override
        public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
            // A drawable resource id, which Glide loads as a local
            // resource. Position must stay below getCount().
            int drawableId = this.mSliderItems[position];
            Glide.with(viewHolder.itemView).load(drawableId).fitCenter().into(viewHolder.imageViewBackground);
            // A new listener is created on every bind and is given the adapter, not the activity.
            viewHolder.img_finish.setOnClickListener(new SliderCloseClickListener(this));
        }

        @Override
        public int getCount() {
            return this.mSliderItems.length;
        }

        /**
         * Holds its own reference to the inflated view, which onBindViewHolder passes to
         * Glide.with so each image load is tied to that view's lifecycle.
         */
        public class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
            public final ImageView imageViewBackground;
            public final ImageView img_finish;
            public final View itemView;


            public SliderAdapterVH(View itemView2) {
                super(itemView2);
                this.imageViewBackground = itemView2.findViewById(R.id.iv_auto_image_slider);
                this.img_finish = itemView2.findViewById(R.id.tv_auto_image_slider);
                this.itemView = itemView2;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        init();
    }
}
