// Stand-in for the auto image slider's IndicatorAnimations (com.smarteist.autoimageslider), which no
// registry serves: how SliderView's page indicator moves between dots.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    /** The selected dot stretches towards the next dot, then its tail follows. */
    WORM
}
