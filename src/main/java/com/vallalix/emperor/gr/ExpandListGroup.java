package com.vallalix.emperor.gr;

import java.util.ArrayList;

/**
 * A group of an expandable list: its name and its child rows.
 */
public class ExpandListGroup {
	private String name;
	private ArrayList<ExpandListChild> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ExpandListChild> getItems() {
		return items;
	}

	public void setItems(ArrayList<ExpandListChild> items) {
		this.items = items;
	}
}
