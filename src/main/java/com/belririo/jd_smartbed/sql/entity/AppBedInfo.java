/*
 * Plain bean for one bed device's identity and settings. Gson's SerializedName maps each field to
 * a snake_case JSON key, and Realm's PrimaryKey marks deviceId as the record key. Getters and
 * setters store and return values as given, with no validation and no defaults beyond Java's zero
 * and null.
 */
package com.belririo.jd_smartbed.sql.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

public class AppBedInfo {
    /**
     * Serialized as device_id. As the primary key, this is the value that identifies one stored
     * bed record.
     */
    @SerializedName("device_id")
    @PrimaryKey
    private String deviceId;
    /**
     * The JSON key bind_flag differs from the field name, so renaming the field leaves the wire
     * format unchanged, while changing the key breaks parsing.
     */
    @SerializedName("bind_flag")
    private int bedFlag;
    /**
     * Carried under anti_snore_level and stored as received, with no range check.
     */
    @SerializedName("anti_snore_level")
    private int antiSnore;
    @SerializedName("hardware_version")
    private String hardwareVersion;
    @SerializedName("software_version")
    private String softwareVersion;
    @SerializedName("ip_address")
    private String ipAddress;
    @SerializedName("custom_name")
    private String customName;
    @SerializedName("bed_side")
    private int bedSide;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getBedFlag() {
        return bedFlag;
    }

    public void setBedFlag(int bedFlag) {
        this.bedFlag = bedFlag;
    }

    public int getAntiSnore() {
        return antiSnore;
    }

    public void setAntiSnore(int antiSnore) {
        this.antiSnore = antiSnore;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int getBedSide() {
        return bedSide;
    }

    public void setBedSide(int bedSide) {
        this.bedSide = bedSide;
    }

    /**
     * Debug text that uses the Java field names rather than the JSON keys, and lists the fields in
     * a different order from their declaration.
     */
    @Override
    public String toString() {
        return "AppBedInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", bedFlag=" + bedFlag +
                ", ipAddress='" + ipAddress + '\'' +
                ", antiSnore=" + antiSnore +
                ", bedSide =" + bedSide +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", customName='" + customName +
                '}';
    }
}
