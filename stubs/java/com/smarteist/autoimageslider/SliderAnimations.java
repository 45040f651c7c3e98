// Stand-in for the auto image slider's SliderAnimations (com.smarteist.autoimageslider), which no
// registry serves: the page transformations the app picks (SliderView applies them).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    DEPTHTRANSFORMATION
}
