/*
 * Holds the main menu entries, built once at class initialization into a static list that keeps
 * their display order and a static map from each entry's id to that entry.
 */
package com.vallalix.emperor.gr.menudata;

import com.vallalix.emperor.gr.MenuItem;
import com.vallalix.emperor.gr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static list of main menu entries, each with a title, a description and an icon.
 */
public class MenuContent {

    public static List<MenuItem> ITEMS = new ArrayList<MenuItem>();
    public static Map<String, MenuItem> ITEM_MAP = new HashMap<>();

    static {

        // The order of these calls sets the list order, so the first entry added sits at index 0.
        addItem(new MenuItem("Ιστορία", "H ιστορία και πληροφορίες για το ποδοσφαιρικό τμήμα", R.drawable.ico_history));
        addItem(new MenuItem("Βάση Δεδομένων", "Η βάση δεδομένων με τους αγώνες του ποδοσφαίρου", R.drawable.ico_db));
        addItem(new MenuItem("Forum", "Συζητήσεις στο Fanportal.example", R.drawable.ico_news));
        addItem(new MenuItem("Gallery", "Φωτογραφίες και βίντεο από το αρχείο του Fanportal.example", R.drawable.ico_gallery));
        addItem(new MenuItem("Σύνδεσμοι", "Σύνδεσμοι για ιστοσελίδες σχετικά με τον ΑΡΗ", R.drawable.ico_links));
        addItem(new MenuItem("Περί", "Πληροφορίες για την εφαρμογή", R.drawable.ico_about));
    }

    private static void addItem(MenuItem item) {
        ITEMS.add(item);
        // An id seen twice leaves only the later entry in the map, yet the list holds both.
        ITEM_MAP.put(item.id, item);
    }

}
