/*
 * Carries one message's data as twelve plain strings, with getters and setters and no other logic.
 * There is no declared constructor, so an instance starts with every field null and is filled
 * through setters or by a tool that sets fields by name.
 */
package com.melnemex.huaxiang.im.bean;

public class DaZongMessageBean {

    private String breedCode;
    private String breedName;
    /**
     * flag and flagcontent are both free strings, and nothing here ties one to the other or limits
     * their values.
     */
    private String flag;
    private String flagcontent;
    /**
     * Stored already formatted; no date parsing or formatting happens in this class.
     */
    private String formattedDateTime;
    private String indexCode;
    /**
     * percentStr and percentStrSx are text, not numbers, so any arithmetic needs parsing by the
     * caller.
     */
    private String percentStr;
    private String percentStrSx;
    private String scName;
    private String text;
    private String unitName;
    /**
     * No setter validates its argument, so null or empty values pass straight through.
     */
    private String userId;

    public String getBreedCode() {
        return breedCode;
    }

    public String getBreedName() {
        return breedName;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagcontent() {
        return flagcontent;
    }

    public String getFormattedDateTime() {
        return formattedDateTime;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public String getPercentStr() {
        return percentStr;
    }

    public String getPercentStrSx() {
        return percentStrSx;
    }

    public String getScName() {
        return scName;
    }

    public String getText() {
        return text;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserId() {
        return userId;
    }

    public void setBreedCode(String breedCode) {
        this.breedCode = breedCode;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlagcontent(String flagcontent) {
        this.flagcontent = flagcontent;
    }

    public void setFormattedDateTime(String formattedDateTime) {
        this.formattedDateTime = formattedDateTime;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public void setPercentStr(String percentStr) {
        this.percentStr = percentStr;
    }

    public void setPercentStrSx(String percentStrSx) {
        this.percentStrSx = percentStrSx;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
