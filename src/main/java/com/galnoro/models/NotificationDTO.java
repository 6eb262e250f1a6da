/*
 * Serializable model of one account notification: title, text and creation time.
 */
package com.galnoro.models;

import java.io.Serializable;

/**
 * Fields start as "", so a key absent from the reply, or a setter never called, reads as empty
 * text and not null.
 */
public class NotificationDTO implements Serializable {
    String title = "";
    String text = "";
    String created_at = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Kept as the text it arrived in; nothing here parses it.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
