/*
 * Builds a fixed set of link entries once, when the class is first initialized, and stores them in
 * two shared static collections: an ordered list and a map from each entry's id to the same entry
 * object. The static block routes every entry through addItem, which keeps the two collections in
 * step.
 */
package com.vallalix.emperor.gr.menudata;

import com.vallalix.emperor.gr.MenuItem;
import com.vallalix.emperor.gr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static list of link entries, each with a title, a URL and an icon.
 */
public class LinksContent {

    /**
     * Holds entries in insertion order. It is public and non-final, so any caller can change or
     * replace it.
     */
    public static List<MenuItem> ITEMS = new ArrayList<MenuItem>();
    public static Map<String, MenuItem> ITEM_MAP = new HashMap<>();

    static {

        addItem(new MenuItem("AΣ ΑΡΗΣ", "http://www.arisac.gr", R.drawable.lnk_aris));
        addItem(new MenuItem("ΠΑΕ ΑΡΗΣ", "http://www.arisfc.gr", R.drawable.lnk_arisfc));
        addItem(new MenuItem("ΚΑΕ ΑΡΗΣ", "http://www.arisbc.gr", R.drawable.lnk_arisbc));
        addItem(new MenuItem("ΚΟΙΝΩΝΙΑ ΜΕΛΩΝ ΑΡΗ", "http://www.arismembers.gr", R.drawable.lnk_arislfa));
        addItem(new MenuItem("Fanportal.example", "http://www.fanportal.example", R.drawable.lnk_emperor));
        addItem(new MenuItem("ΙΕΡΟΛΟΧΙΤΕΣ", "http://www.ierolohites1970.gr", R.drawable.lnk_ierolo));
        addItem(new MenuItem("SUPER 3", "http://www.super3.gr", R.drawable.lnk_super));
        addItem(new MenuItem("ΦΙΛΟΙ ΑΡΗ ΑΘΗΝΑΣ", "http://www.aris-athens.gr", R.drawable.lnk_athens));
        addItem(new MenuItem("ΣΦ ΑΡΗ ΓΕΡΜΑΝΙΑΣ", "http://www.arisclub.de", R.drawable.lnk_germany));
    }

    private static void addItem(MenuItem item) {
        ITEMS.add(item);
        // A repeated id replaces the earlier map entry while the list keeps both, so the two sizes
        // can differ.
        ITEM_MAP.put(item.id, item);
    }


}
