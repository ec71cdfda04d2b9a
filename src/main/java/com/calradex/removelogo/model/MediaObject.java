package com.calradex.removelogo.model;

/**
 * One item of an album: the content uri that its thumbnail is loaded from.
 */
public class MediaObject {
    /**
     * Holds a content uri for any media type, not only video.
     */
    private String videouri;

    public String getvideouri() {
        return videouri;
    }

    public void setvideouri(String videouri) {
        this.videouri = videouri;
    }
}
