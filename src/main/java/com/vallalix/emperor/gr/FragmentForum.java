package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the forum of the fan portal in a WebView.
 */
public class FragmentForum extends Fragment {
    /** The action bar title and the page; FragmentGallery sets its own. */
    int title = R.string.title_activity_forum;
    String url = "http://www.fanportal.example/forum";

    public FragmentForum() {
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_web, container, false);

        // getActionBar() exists only from API level 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) getActivity().getActionBar().setTitle(title);

        webView.loadUrl(url);
        return webView;
    }
}
