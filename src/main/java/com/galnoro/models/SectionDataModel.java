/*
 * Serializable model of one section: nine private strings, a package-private showtest string and a
 * list of SingleItemModel items, all reached through getters and setters. The two constructors
 * fill different subsets of fields, so which getters return null depends on how the instance was
 * made.
 */
package com.galnoro.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionDataModel implements Serializable {
    /**
     * With no initializers, every string is null unless a constructor or setter assigns it.
     */
    private String answersheet,lessonactivity,TestID,video,category_name,slug,headerTitle,Clickyes,Pid;
    /**
     * This field is package-private rather than private, so other classes in
     * com.galnoro.models can read or write it without getShowtest or setShowtest.
     */
    String showtest;
    private ArrayList<SingleItemModel> allItemsInSection;

    /**
     * Leaves every field null, including allItemsInSection, so getAllItemsInSection returns null
     * until setAllItemsInSection runs.
     */
    public SectionDataModel() {

    }

    /**
     * Sets seven fields and leaves answersheet, lessonactivity, TestID and showtest null. Some
     * parameter names differ from the fields: cname goes to category_name and id goes to Pid, so
     * arguments must follow this signature's order.
     */
    public SectionDataModel(String headerTitle, String video, String clickyes, String cname, String slug, String id, ArrayList<SingleItemModel> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.video = video;
        this.Clickyes = clickyes;
        this.category_name = cname;
        this.slug = slug;
        this.Pid=id;
        // The list reference is stored as passed, so later changes the caller makes appear in this
        // section.
        this.allItemsInSection = allItemsInSection;

    }

    public String getAnswersheet() {
        return answersheet;
    }

    public void setAnswersheet(String answersheet) {
        this.answersheet = answersheet;
    }

    public String getLessonactivity() {
        return lessonactivity;
    }

    public void setLessonactivity(String lessonactivity) {
        this.lessonactivity = lessonactivity;
    }

    public String getShowtest() {
        return showtest;
    }

    public void setShowtest(String showtest) {
        this.showtest = showtest;
    }

    public String getTestID() {
        return TestID;
    }

    public void setTestID(String testID) {
        TestID = testID;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getClickyes() {
        return Clickyes;
    }

    public void setClickyes(String clickyes) {
        this.Clickyes = clickyes;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        this.Pid = pid;
    }

    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

}
