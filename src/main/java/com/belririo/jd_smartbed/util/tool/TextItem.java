/*
 * Deprecated holder for up to three integer values, each paired with a unit label. The pairs are
 * filled by constructors taking two, four or six arguments and read or changed through getters and
 * setters. Any pair not passed to a constructor keeps Java defaults: 0 for the value and null for
 * the unit.
 */
package com.belririo.jd_smartbed.util.tool;

@Deprecated
public class TextItem {
    /**
     * Written only by the deprecated five-argument constructor and otherwise 0. There is no
     * setter, so it keeps that value for the object's life, and nothing in the class computes it
     * from the other fields.
     */
    @Deprecated
    private int frontLength = 0;

    private int value;
    private String unit;

    private int value2;
    private String unit2;


    private int value3;
    private String unit3;


    @Deprecated
    public TextItem(int frontLength, int value, String unit, int value2, String unit2) {
        this.frontLength = frontLength;
        this.value = value;
        this.unit = unit;
        this.value2 = value2;
        this.unit2 = unit2;
    }


    public TextItem(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public TextItem(int value, String unit, int value2, String unit2) {
        this.value = value;
        this.unit = unit;
        this.value2 = value2;
        this.unit2 = unit2;
    }


    public TextItem(int value, String unit, int value2, String unit2, int value3, String unit3) {
        this.value = value;
        this.unit = unit;
        this.value2 = value2;
        this.unit2 = unit2;
        this.value3 = value3;
        this.unit3 = unit3;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public String getUnit3() {
        return unit3;
    }

    public void setUnit3(String unit3) {
        this.unit3 = unit3;
    }

    @Deprecated
    public int getFrontLength() {
        return frontLength;
    }
}
