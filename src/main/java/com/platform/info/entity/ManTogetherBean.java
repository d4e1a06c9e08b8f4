/*
 * Holds one person travelling with the applicant as five text fields, plus pos as the editing
 * marker. The five-argument constructor fills only the form fields, so a row built with it starts
 * with pos at -1 and counts as new. When editing an existing row, the caller sets pos to that
 * row's index so the result can replace the row instead of being added.
 */
package com.platform.info.entity;

/**
 * A person travelling with the applicant (同行人员). pos is the row being edited, -1 for a new one;
 * it is not part of the form.
 */
public class ManTogetherBean {
    private String name;
    private String relationType;
    /**
     * Stored as text exactly as given; any numeric or range check belongs to the caller.
     */
    private String age;
    private String politicalOutlook;
    /**
     * The spelling palceAndPosition carries into its getter and setter, so renaming the field
     * means renaming those as well.
     */
    private String palceAndPosition;
    /**
     * The initializer runs for both constructors, so every new object starts at -1 until setPos is
     * called.
     */
    private int pos = -1;

    public ManTogetherBean() {
    }

    public ManTogetherBean(String name, String relationType, String age, String politicalOutlook, String palceAndPosition) {
        this.name = name;
        this.relationType = relationType;
        this.age = age;
        this.politicalOutlook = politicalOutlook;
        this.palceAndPosition = palceAndPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPoliticalOutlook() {
        return politicalOutlook;
    }

    public void setPoliticalOutlook(String politicalOutlook) {
        this.politicalOutlook = politicalOutlook;
    }

    public String getPalceAndPosition() {
        return palceAndPosition;
    }

    public void setPalceAndPosition(String palceAndPosition) {
        this.palceAndPosition = palceAndPosition;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
