package com.vallalix.emperor.gr;

/**
 * A child row of an expandable list: the text shown and the tag, the _id of its match.
 */
public class ExpandListChild {
	private String name;
	private String tag;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
