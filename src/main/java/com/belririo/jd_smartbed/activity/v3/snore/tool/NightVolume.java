/*
 * Holds one measured sound interval: its start and end values, decibel readings, snoring and
 * intervention flags, and energy statistics. Fields are public and also have bean accessors.
 * toString renders all nine values as a JSON object.
 */
package com.belririo.jd_smartbed.activity.v3.snore.tool;

import org.json.JSONException;
import org.json.JSONObject;

public class NightVolume {
    public int start_date;
    public int end_date;
    public float decibel;
    public int is_snoring;
    public int is_intervention;
    public float wav_db;
    public float max_energy;
    public float average_energy;

    public int getStart_date() {
        return start_date;
    }

    public void setStart_date(int start_date) {
        this.start_date = start_date;
    }

    public int getEnd_date() {
        return end_date;
    }

    public void setEnd_date(int end_date) {
        this.end_date = end_date;
    }

    public float getDecibel() {
        return decibel;
    }

    public void setDecibel(float decibel) {
        this.decibel = decibel;
    }

    public int getIs_snoring() {
        return is_snoring;
    }

    public void setIs_snoring(int is_snoring) {
        this.is_snoring = is_snoring;
    }

    public int getIs_intervention() {
        return is_intervention;
    }

    public void setIs_intervention(int is_intervention) {
        this.is_intervention = is_intervention;
    }

    public float getWav_db() {
        return wav_db;
    }

    public void setWav_db(float wav_db) {
        this.wav_db = wav_db;
    }

    public float getMax_energy() {
        return max_energy;
    }

    public void setMax_energy(float max_energy) {
        this.max_energy = max_energy;
    }

    public float getAverage_energy() {
        return average_energy;
    }

    public void setAverage_energy(float average_energy) {
        this.average_energy = average_energy;
    }

    public float getStd_energy() {
        return std_energy;
    }

    public void setStd_energy(float std_energy) {
        this.std_energy = std_energy;
    }

    /**
     * Declared after its accessors, but it is still included in toString like the other fields.
     */
    public float std_energy;

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds JSON text by concatenating each field, then parses it, so the returned string
            // is JSONObject's own rendering of those nine keys.
            jsonObject = new JSONObject("{\"start_date\":" + start_date + "," +
                    "\"end_date\":" + end_date + "," +
                    "\"decibel\":" + decibel + "," +
                    "\"is_snoring\":" + is_snoring + "," +
                    "\"is_intervention\":" + is_intervention + "," +
                    "\"wav_db\":" + wav_db + "," +
                    "\"max_energy\":" + max_energy + "," +
                    "\"average_energy\":" + average_energy + "," +
                    "\"std_energy\":" + std_energy + "}"
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing throws, the empty object created above is returned, so the result is "{}".
        return jsonObject.toString();

    }
}
