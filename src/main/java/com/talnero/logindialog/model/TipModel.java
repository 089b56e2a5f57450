package com.talnero.logindialog.model;

/**
 * The security question and its answer, sent as the JSON "tip" string.
 */
public class TipModel {

    /**
     * Both stay null until set, and the setters accept any text.
     */
    private String question;
    private String answer;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
