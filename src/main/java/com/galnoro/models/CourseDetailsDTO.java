/*
 * Serializable holder for one course's details: scalar values as strings, plus lists of
 * CommentsDTO, EnglishDTO and HindiDTO items. It only stores and returns values, with nothing
 * computed or checked. Every string and every list starts empty, so getters return non-null values
 * unless a setter was given null.
 */
package com.galnoro.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * member stops previously serialized instances from being read back.
 */
public class CourseDetailsDTO implements Serializable {
    /**
     * Counts, ratings and the price are all strings. Callers parse them and must treat the default
     * empty string as absent.
     */
    String result = "";
    String course_id = "";
    String coursetype = "";
    String title = "";
    String image = "";
    String price = "";
    String lessons = "";
    String tests = "";
    String duration = "";
    String disclaimer = "";
    String orderId = "";
    String avgrating = "";
    /**
     * The five rating fields, rating_5 down to rating_1, are independent of each other. Nothing
     * here ties them to avgrating or to one another.
     */
    String rating_5 = "";
    String rating_4 = "";
    String rating_3 = "";
    String rating_2 = "";
    String rating_1 = "";
    String countMembers = "";
    String countComments = "";
    String avgratingUsers = "";
    String favouriteStatus = "";
    String countLesson = "";
    /**
     * This field is capitalized, unlike the others. Renaming it changes the serialized form,
     * because Java serialization records field names.
     */
    ArrayList<CommentsDTO> Comments = new ArrayList<>();
    /**
     * The English and Hindi lists use separate item classes of the same shape, so each list
     * accepts only its own type.
     */
    ArrayList<EnglishDTO> includesenglish = new ArrayList<>();
    ArrayList<HindiDTO> includeshindi = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLessons() {
        return lessons;
    }

    public void setLessons(String lessons) {
        this.lessons = lessons;
    }

    public String getTests() {
        return tests;
    }

    public void setTests(String tests) {
        this.tests = tests;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAvgrating() {
        return avgrating;
    }

    public void setAvgrating(String avgrating) {
        this.avgrating = avgrating;
    }

    public String getRating_5() {
        return rating_5;
    }

    public void setRating_5(String rating_5) {
        this.rating_5 = rating_5;
    }

    public String getRating_4() {
        return rating_4;
    }

    public void setRating_4(String rating_4) {
        this.rating_4 = rating_4;
    }

    public String getRating_3() {
        return rating_3;
    }

    public void setRating_3(String rating_3) {
        this.rating_3 = rating_3;
    }

    public String getRating_2() {
        return rating_2;
    }

    public void setRating_2(String rating_2) {
        this.rating_2 = rating_2;
    }

    public String getRating_1() {
        return rating_1;
    }

    public void setRating_1(String rating_1) {
        this.rating_1 = rating_1;
    }

    public String getCountMembers() {
        return countMembers;
    }

    public void setCountMembers(String countMembers) {
        this.countMembers = countMembers;
    }

    public String getCountComments() {
        return countComments;
    }

    public void setCountComments(String countComments) {
        this.countComments = countComments;
    }

    public String getAvgratingUsers() {
        return avgratingUsers;
    }

    public void setAvgratingUsers(String avgratingUsers) {
        this.avgratingUsers = avgratingUsers;
    }

    public String getFavouriteStatus() {
        return favouriteStatus;
    }

    public void setFavouriteStatus(String favouriteStatus) {
        this.favouriteStatus = favouriteStatus;
    }

    public String getCountLesson() {
        return countLesson;
    }

    public void setCountLesson(String countLesson) {
        this.countLesson = countLesson;
    }

    public ArrayList<CommentsDTO> getComments() {
        // Returns the live list, so changes the caller makes show up in this object.
        return Comments;
    }

    public void setComments(ArrayList<CommentsDTO> comments) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list are
        // visible here.
        Comments = comments;
    }

    public ArrayList<EnglishDTO> getIncludesenglish() {
        return includesenglish;
    }

    public void setIncludesenglish(ArrayList<EnglishDTO> includesenglish) {
        this.includesenglish = includesenglish;
    }

    public ArrayList<HindiDTO> getIncludeshindi() {
        return includeshindi;
    }

    public void setIncludeshindi(ArrayList<HindiDTO> includeshindi) {
        this.includeshindi = includeshindi;
    }
}
