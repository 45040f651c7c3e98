/*
 * Shows an auto-cycling image slider whose items come from Adapter_Insta_Slider, which is built
 * with this activity. onCreate inflates slider_activitry, and init wires the back button, sets a
 * one-second depth transition with back-and-forth cycling, attaches the adapter and sets a
 * worm-style indicator animation.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.os.Bundle;

import com.smarteist.autoimageslider.SliderView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;

import app.handlers.InstaSliderBackClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_Insta_Slider;

public class Activity_Insta_Slider extends AppCompatActivity {
    
    public SliderView sliderView;


    public void init() {
        this.sliderView = (SliderView) findViewById(R.id.imageSlider);
        findViewById(R.id.back).setOnClickListener(new InstaSliderBackClickListener(this));
        this.sliderView.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        // 1000 ms means each slide transition takes one second.
        this.sliderView.setSliderAnimationDuration(1000);
        this.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        Adapter_Insta_Slider adapter_insta_slider = new Adapter_Insta_Slider(this);
        this.sliderView.setSliderAdapter(adapter_insta_slider);
        this.sliderView.setIndicatorAnimation(IndicatorAnimations.WORM);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_activitry);
        init();
    }
}
