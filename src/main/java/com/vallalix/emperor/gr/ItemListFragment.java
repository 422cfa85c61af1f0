package com.vallalix.emperor.gr;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.vallalix.emperor.gr.menudata.MenuContent;

/**
 * The main menu: a list of MenuContent.ITEMS. A tap hands the row's id to the activity, which
 * must implement {@link Callbacks}.
 */
public class ItemListFragment extends ListFragment {

    /**
     * The interface that the activity of this fragment implements to hear of item selections.
     */
    public interface Callbacks {
        public void onItemSelected(String id);
    }

    private Callbacks mCallbacks;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new EmperorMenuAdapter(getActivity(), R.layout.list_row, MenuContent.ITEMS));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        mCallbacks.onItemSelected(MenuContent.ITEMS.get(position).id);
    }

    /**
     * In two-pane mode a tapped row stays marked as the one shown in the detail pane.
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        getListView().setChoiceMode(
                activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }
}
