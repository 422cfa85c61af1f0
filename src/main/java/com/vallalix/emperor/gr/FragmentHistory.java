/*
 * Shows a fixed block of history text, written as HTML, in a scrollable text view. When the
 * hosting activity builds the fragment's view, onCreateView inflates the layout, sets the action
 * bar title on API level 11 and up, turns the HTML string into styled text and makes the view
 * scroll it. The fragment keeps no state of its own and reads no arguments, so the empty
 * constructor is all the fragment manager needs to recreate it, for example after a screen
 * rotation.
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

/**
 * A fragment representing a history text.
 */
public class FragmentHistory extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FragmentHistory(){
    }

    /**
     * Only defers to the base class; the fragment has nothing to set up before its view is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The lint suppression covers getActionBar, which exists only from API level 11; the version
     * check below keeps older devices from ever calling it.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager, which
        // adds the returned view itself; attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        // Below API level 11 this step is skipped and the title is left unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) getActivity().getActionBar().setTitle(R.string.title_activity_history);

        // Show the club history as HTML text in a scrollable TextView.
        TextView textBox = ((TextView) rootView.findViewById(R.id.historyTextView));
        // Html.fromHtml parses the tags into styled text, so the view shows formatted text rather
        // than raw markup; each p and br becomes a line break, which is what puts every entry of
        // the titles list on its own line.
        textBox.setText(Html.fromHtml("<html><body><p>«Ιδρύεται εν Θεσσαλονίκη " +
        		"ο ποδοσφαιρικός σύλλογος υπό την επωνυμίαν «ΑΡΗΣ». Σκοπός του συλλόγου " +
        		"είναι η εκγύμνασις ισχυράς ομάδος αποτελουμένη εκ πασών των κοινωνικών " +
        		"τάξεων». Η ομάδα του ΑΡΗ ιδρύθηκε στις 25 Μαρτίου του 1914 στην περιοχή του Βότση από μια παρέα νεαρών θεσσαλονικέων που αγαπούσαν τον αθλητισμό." +
        		"Ιδρυτικά μέλη του συλλόγου ήταν οι Αγγέλου Γιάννης, Αγοραστός" +
        		" Λάζαρος, Βλαχόπουλος Γρηγόρης, Βλαχόπουλος Λάζαρος, Γκοτζαμάνης " +
        		"Πέτρος, Δήμου, Ζέγας Άγγελος, Θεοδωρίδης Θόδωρος, Ιωαννίδης Δημήτρης, " +
        		"Καραγιαννίδης Τηλέμαχος, Κοτρότσης Δημήτρης, Κρέης Πέτρος, Κυδωνάκης Μήνως, " +
        		"Κωστίδης Λάζαρος, Λάμπρου Γιώργος, Νακόπουλος Γιάννης, Παπαγεωργίου Θανάσης, " +
        		"Πλιάτσικας Γιάννης, Ρωσσιάδης Ρούσσος, Σαλούστο Κάρολος, Τσιατσιαπάς Τάσος " +
        		"και Κότσανος Πρόδρομος. Πρώτος πρόεδρος ήταν ο Μίνως Κυδωνάκης. " +
        		"Όσον αφορά το όνομα της ομάδος από την πρώτη στιγμή επικράτησε η άποψη " +
        		"ότι ο νέος σύλλογος θα έπρεπε να φέρει το όνομα ενός θεού, σε αντιπαράθεση " +
        		"με τον ημίθεο ΗΡΑΚΛΗ την μοναδική ελληνική ομάδα που υπήρχε εκείνα τα χρόνια στην Θεσσαλονίκη. " +
        		"Για χρώματα της Ομάδος επιλέχθηκαν το κίτρινο και το μαύρο, τα χρώματα της " +
        		"βυζαντινής  αυτοκρατορίας.</p><br> Ο σύλλογος αναπτύχθηκε γρήγορα και είχε γρήγορα επιτυχίες " +
        		"σε τοπικό αλλά και εθνικό επίπεδο, προκαλώντας τον θαυμασμό σε όλη την Ελλάδα. " +
        		"Πάντα πρωτοπόρος, ο ΑΡΗΣ επεκτάθηκε εκτός από το ποδόσφαιρο και σε άλλα " +
        		"ομαδικά και ατομικά αθληματα, με σημαντικές διακρίσεις σε πανελλήνιο " +
        		"αλλά και διεθνές επίπεδο. <br><br>Οι τίτλοι του ΑΡΗ στα κυριότερα " +
        		"ομαδικά αθλήματα είναι:<br><br>Ποδόσφαιρο :<br>3 " +
        		"Πρωταθλήματα Ελλάδος 1928, 1932, 1946<br>1 Κύπελλο Ελλάδος 1970<br>1 Κύπελλο " +
        		"Μεγάλης Ελλάδος (Super Cup Ελλάδος) 1971<br><br>Μπάσκετ : <br>10 " +
        		"Πρωταθλήματα Ελλάδος 1930, 1979 , 1983, 1985, 1986, 1987, 1988, 1989, 1990, "+
        		"1991" +
        		"<br>8 Κύπελλα Ελλάδος 1985, 1987, 1988, 1989, 1990 ,1992, 1998, 2004" +
        		"<br>1 Κύπελλο Κυπελλούχων 1993<br>1 Κύπελλο Κόρατς 1997<br>1 Champions Cup 2003" +
        		"<br><br><br>Βόλεϊ : <br>1 Πρωτάθλημα Ελλάδος 1997<br>1 Σούπερ Καπ 1998" +
        		"<br><br><br>Πόλο : <br>4 Πρωταθλήματα Ελλάδος 1928, 1929, 1930, 1932" +
        		"</body></html>"));
        // Without a scrolling movement method the text view would clip the long text at its own
        // height; this lets the user scroll it in place.
        textBox.setMovementMethod(new ScrollingMovementMethod());
        
        // The returned view becomes the fragment's content, which the fragment manager places into
        // the container.
        return rootView;
    }
}
