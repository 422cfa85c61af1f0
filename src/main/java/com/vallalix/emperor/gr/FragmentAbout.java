/*
 * Shows a fixed about text: onCreateView inflates the layout, sets the action-bar title when the
 * platform has an action bar, and renders a hard-coded HTML string into a scrolling TextView.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentAbout extends Fragment {
    public static final String ARG_ITEM_ID = "item_id";

    public FragmentAbout() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // The action bar exists only from Honeycomb on, so the title is set only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getActionBar().setTitle(R.string.title_activity_about);
        }

        TextView textBox = (TextView)rootView.findViewById(R.id.aboutTextView);
        String aboutMessage = "<html><body bgcolor=\"black\"><font color=\"white\"><p>" +
        		"Το περιεχόμενο της εφαρμογής (κείμενα, δεδομένα) παρέχεται από το fansite.example, " +
        		"το οποίο και διατηρεί τα σχετικά πνευματικά δικαιώματα. " +
        		"Ο σχεδιασμός και η ανάπτυξη της εφαρμογής έγινε από τον Νίκο Παπαδάκη και την Sample Software." +
        		"</p><p>" +
        		"Οι γραμματοσειρές BPNeon και BPPong είναι δημιουργία του John Doe." +
        		"</p><p>" +
        		"Η μουσική του εισαγωγικού βίντεο προέρχεται από την ARC-3 productions" +
        		"</p></font></body></html>";
        // Html.fromHtml turns the paragraph and font tags into styled text, with each paragraph
        // starting on its own line.
        textBox.setText(Html.fromHtml(aboutMessage));
        // Lets the text scroll within the TextView when it is taller than the view.
        textBox.setMovementMethod(new ScrollingMovementMethod());

        return rootView;
    }
}
