/*
 * Serializable holder for one live course batch entry. It has ten string fields, which the
 * no-argument constructor sets to the empty string, a getter and setter for each, and no other
 * logic.
 */
package com.galnoro.models;

import java.io.Serializable;

public class LiveCourseDetailsDTO implements Serializable
{
    /**
     * All ten fields share one declaration without initializers, and only the constructor below
     * gives them values. A field added here, or an added constructor that skips the assignments,
     * leaves fields null.
     */
    String id, batch_date, batch_time, batch_duration, batch_status,
            meeting_id, passcode, user_status, batch_pdf, batch_video;

    /**
     * Assigning "" here means getters return empty strings rather than null right after
     * construction.
     */
    public LiveCourseDetailsDTO() {

        id  = "";
        batch_date  = "";
        batch_time  = "";
        batch_duration = "";
        batch_status = "";
        meeting_id = "";
        passcode = "";
        user_status = "";
        batch_pdf = "";
        batch_video = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * batch_date and batch_time are separate plain strings. No parsing or format check happens
     * here, so callers must handle whatever format arrives.
     */
    public String getBatch_date() {
        return batch_date;
    }

    public void setBatch_date(String batch_date) {
        this.batch_date = batch_date;
    }

    public String getBatch_time() {
        return batch_time;
    }

    public void setBatch_time(String batch_time) {
        this.batch_time = batch_time;
    }

    public String getBatch_duration() {
        return batch_duration;
    }

    public void setBatch_duration(String batch_duration) {
        this.batch_duration = batch_duration;
    }

    public String getBatch_status() {
        return batch_status;
    }

    public void setBatch_status(String batch_status) {
        this.batch_status = batch_status;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getBatch_pdf() {
        return batch_pdf;
    }

    public void setBatch_pdf(String batch_pdf) {
        this.batch_pdf = batch_pdf;
    }

    public String getBatch_video() {
        return batch_video;
    }

    public void setBatch_video(String batch_video) {
        this.batch_video = batch_video;
    }
}
