/*
 * Plain data holder that the Firebase database maps comment records into and out of through its
 * getters and setters.
 */
package com.norvetor.pressurecooker;

/**
 * A comment under "Recipes/<key>/comments/<uid>": the text, the author's name and photo URL, and
 * the author's star rating. BottomSheetFragment reads the stored "rating" back when the same user
 * rates again.
 */
public class CommentsModel {

    private String comment;
    private String name;
    private String photoUrl;
    /**
     * Whole stars only, as an int; the RatingBar receives it as a float.
     */
    private int rating;

    /**
     * Firebase's DataSnapshot.getValue mapping needs this no-argument constructor to create the
     * object before filling it.
     */
    public CommentsModel() {
    }

    public CommentsModel(String comment, String name, String photoUrl, int rating) {
        this.comment = comment;
        this.name = name;
        this.photoUrl = photoUrl;
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
