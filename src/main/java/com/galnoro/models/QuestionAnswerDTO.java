/*
 * Serializable pair of strings, ask_doubts and answer, both empty by default. An entry that was
 * never given an answer returns "" rather than null.
 */
package com.galnoro.models;

import java.io.Serializable;

public class QuestionAnswerDTO implements Serializable {

    String ask_doubts = "";
    String answer = "";

    public String getAsk_doubts() {
        return ask_doubts;
    }

    public void setAsk_doubts(String ask_doubts) {
        this.ask_doubts = ask_doubts;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
