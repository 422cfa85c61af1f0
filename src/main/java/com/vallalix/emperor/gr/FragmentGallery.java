package com.vallalix.emperor.gr;

/**
 * Shows the photo and video gallery of the fan portal, as FragmentForum shows its forum.
 */
public class FragmentGallery extends FragmentForum {

    public FragmentGallery() {
        title = R.string.title_activity_gallery;
        url = "http://www.fanportal.example/gallery";
    }
}
