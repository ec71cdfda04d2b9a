/*
 * Names the three kinds of media handled: video, photo and audio.
 */
package com.calradex.removelogo.model;

public enum MediaType {
    VIDEO,
    PHOTO,
    AUDIO
}
