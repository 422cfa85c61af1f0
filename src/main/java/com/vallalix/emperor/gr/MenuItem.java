package com.vallalix.emperor.gr;

/**
 * A menu entry with an id, a display text and an icon.
 */
public class MenuItem {
    public String id;
    public String content;
    public int icon;

    public MenuItem(String id, String content, int icon) {
        this.id = id;
        this.content = content;
        this.icon = icon;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // An adapter that lists these objects shows this text, not the id.
        return content;
    }
}
