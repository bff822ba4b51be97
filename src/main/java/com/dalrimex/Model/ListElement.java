/*
 * Immutable pair of a numeric id and a line of text, exposed through getters.
 */
package com.dalrimex.Model;

public class ListElement {
    int id;
    String text;

    public ListElement(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
