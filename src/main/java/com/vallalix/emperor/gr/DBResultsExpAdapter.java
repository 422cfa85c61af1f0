package com.vallalix.emperor.gr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows groups of matches and their children, filtered by the group name. The filter changes the
 * caller's own list in place, since the tabs look a tapped child up by position in that list.
 */
public class DBResultsExpAdapter extends BaseExpandableListAdapter implements Filterable {
	private final Context context;
	private final ArrayList<ExpandListGroup> groups;
	/** Every group, as at the start, so that a shorter filter text can bring groups back. */
	private final ArrayList<ExpandListGroup> allGroups;

	public DBResultsExpAdapter(Context context, ArrayList<ExpandListGroup> groups, int tab) {
		this.context = context;
		this.groups = groups;
		allGroups = new ArrayList<ExpandListGroup>(groups);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent,
				groups.get(groupPosition).getName());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		return textRow(android.R.layout.simple_list_item_1, convertView, parent,
				groups.get(groupPosition).getItems().get(childPosition).getName());
	}

	private View textRow(int layout, View convertView, ViewGroup parent, String text) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false));
		row.setText(text);
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Keeps the groups whose name contains the text; an empty text keeps them all. One filter
	 * serves every call, so a later text's result is never overwritten by an earlier one's.
	 */
	private final Filter filter = new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			ArrayList<ExpandListGroup> found = new ArrayList<ExpandListGroup>();
			for (ExpandListGroup group : allGroups) {
				if (group.getName().contains(constraint)) {
					found.add(group);
				}
			}
			FilterResults results = new FilterResults();
			results.values = found;
			results.count = found.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			groups.clear();
			groups.addAll((ArrayList<ExpandListGroup>) results.values);
			notifyDataSetChanged();
		}
	};

	@Override
	public Filter getFilter() {
		return filter;
	}
}
