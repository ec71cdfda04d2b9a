/*
 * Plain holder for one media-store album, filled through its setters while GallaryListActivity
 * builds arrayListAlbums; AlbumsTest reads back the name and the video count.
 */
package com.calradex.removelogo.model;

/**
 * One album (bucket) of the media store, as GallaryListActivity lists it.
 */
public class GalleryPhotoAlbum {
    private long bucketId;
    private String bucket;
    private String date;
    private String data;
    private String uri;
    /**
     * Number of videos in the album: AlbumsTest expects 1 for Trips, which holds one video beside
     * a text file.
     */
    private int totalCount;

    public void setbucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getbucket() {
        return bucket;
    }

    public void setbucket(String bucket) {
        this.bucket = bucket;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public void setdata(String data) {
        this.data = data;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
