/*
 * Holds up to three string value-and-unit pairs and turns them into one concatenated text plus
 * character counts. getResuilt joins the pairs in order. The length getters count each piece and
 * their running sums, which can locate a pair or piece inside that text for styling. Pairs not
 * given to a constructor stay null; getResuilt skips them and the lengths count them as 0.
 */
package com.belririo.jd_smartbed.util.tool;

import org.apache.commons.lang3.StringUtils;

public class TextItem2 {

    private String value;
    private String unit;

    private String value2;
    private String unit2;


    private String value3;
    private String unit3;


    public TextItem2(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public TextItem2(String value, String unit, String value2, String unit2) {
        this.value = value;
        this.unit = unit;
        this.value2 = value2;
        this.unit2 = unit2;
    }


    public TextItem2(String value, String unit, String value2, String unit2, String value3, String unit3) {
        this.value = value;
        this.unit = unit;
        this.value2 = value2;
        this.unit2 = unit2;
        this.value3 = value3;
        this.unit3 = unit3;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getUnit3() {
        return unit3;
    }

    public void setUnit3(String unit3) {
        this.unit3 = unit3;
    }

    /**
     * A pair is added only when its value is non-null. A null unit next to a non-null value
     * appends the text "null" through string concatenation. Example: ("7","h","30","min") gives
     * "7h30min".
     */
    public String getResuilt(){
       return  (this.value!=null?(this.value+this.unit):"")+(this.value2!=null?(this.value2+this.unit2):"")+(this.value3!=null?(this.value3+this.unit3):"");
    }
    /**
     * StringUtils.isEmpty treats null and "" alike, so an absent piece counts as 0 instead of
     * throwing.
     */
    public int getValueLength(){
        return StringUtils.isEmpty(this.value)?0:this.value.length();
    }
    public int getUnitLength(){
        return StringUtils.isEmpty(this.unit)?0:this.unit.length();
    }

    public int getValue2Length(){
        return StringUtils.isEmpty(this.value2) ? 0 : this.value2.length();
    }

    public int getUnit2Length(){
        return StringUtils.isEmpty(this.unit2) ? 0 : this.unit2.length();
    }

    public int getValue3Length(){
        return StringUtils.isEmpty(this.value3)?0:this.value3.length();
    }

    public int getUnit3Length(){
        return StringUtils.isEmpty(this.unit3)?0:this.unit3.length();
    }

    public int getFirstLength(){
        return getValueLength()+getUnitLength();
    }

    public int getSecondLength(){
        return getValue2Length()+getUnit2Length();
    }

    public int getThirdLength(){
        return getValue3Length()+getUnit3Length();
    }

    /**
     * These sums act as offsets into getResuilt's text while every counted pair has a non-null
     * value. For "7h30min", getFirstLength is 2 and this returns 7, so unit2 spans from
     * getFirstLength()+getValue2Length() = 4 up to 7.
     */
    public int getFirstAndSecondLength(){
        return getFirstLength()+getSecondLength();
    }

    /**
     * Total length of all three pairs, which equals the length of getResuilt's text under the same
     * condition.
     */
    public int getAllLength(){
        return getFirstAndSecondLength()+getThirdLength();
    }
}
