/*
 * Wraps one feed JSON object and reads its title, author, image URL and video URL on each call.
 */
package com.renrator.bestvines.models;

import org.json.JSONObject;

/**
 * One video post, read from the feed's JSON.
 */
public class Post {
    private final JSONObject json;

    public Post(JSONObject json) {
        this.json = json;
    }

    public String getTitle() {
        // optString returns "" for a missing key, so a post without a field shows empty text
        // instead of throwing.
        return json.optString("title");
    }

    public String getAuthor() {
        return json.optString("author");
    }

    public String getImage() {
        return json.optString("image");
    }

    public String getVideo() {
        return json.optString("video");
    }
}
