/*
 * Plain holder that Gson fills by matching JSON keys to these field names, so each field name is
 * also the key on the wire, and renaming a field leaves it null without any error. The fields are
 * package-private with no setters. The getters return the raw values, so a key missing from the
 * JSON reaches the caller as null.
 */
package com.fenrero.setjiobits.musicplayerpro;

import java.util.List;

/**
 * The remote config that SplshActivity1_ fetches, read by Gson: ad ids (str_*), progress flags and
 * the song list.
 */
public class ConfigResult {
    /**
     * There are eight ids in each of the full and fullface groups and four in each of the net and
     * netface groups. The number at the end is part of the key, so the JSON must spell str_full_1
     * to str_full_8 and the others exactly.
     */
    String str_full_1;
    String str_full_2;
    String str_full_3;
    String str_full_4;
    String str_full_5;
    String str_full_6;
    String str_full_7;
    String str_full_8;
    String str_net_1;
    String str_net_2;
    String str_net_3;
    String str_net_4;
    String str_fullface_1;
    String str_fullface_2;
    String str_fullface_3;
    String str_fullface_4;
    String str_fullface_5;
    String str_fullface_6;
    String str_fullface_7;
    String str_fullface_8;
    String str_netface_1;
    String str_netface_2;
    String str_netface_3;
    String str_netface_4;
    /**
     * Boxed Boolean: Gson reads a JSON true or false into it, and a missing key leaves null, which
     * throws NullPointerException if a caller unboxes it without a check.
     */
    Boolean progress_1;
    Boolean progress_2;
    Boolean progress_3;
    Boolean progress_4;
    /**
     * Each element is a Song read from the "data" array; this is null if the JSON has no "data"
     * key.
     */
    List<Song> data;

    public String getStr_full_1() {
        return str_full_1;
    }

    public String getStr_full_2() {
        return str_full_2;
    }

    public String getStr_full_3() {
        return str_full_3;
    }

    public String getStr_full_4() {
        return str_full_4;
    }

    public String getStr_full_5() {
        return str_full_5;
    }

    public String getStr_full_6() {
        return str_full_6;
    }

    public String getStr_full_7() {
        return str_full_7;
    }

    public String getStr_full_8() {
        return str_full_8;
    }

    public String getStr_net_1() {
        return str_net_1;
    }

    public String getStr_net_2() {
        return str_net_2;
    }

    public String getStr_net_3() {
        return str_net_3;
    }

    public String getStr_net_4() {
        return str_net_4;
    }

    public String getStr_fullface_1() {
        return str_fullface_1;
    }

    public String getStr_fullface_2() {
        return str_fullface_2;
    }

    public String getStr_fullface_3() {
        return str_fullface_3;
    }

    public String getStr_fullface_4() {
        return str_fullface_4;
    }

    public String getStr_fullface_5() {
        return str_fullface_5;
    }

    public String getStr_fullface_6() {
        return str_fullface_6;
    }

    public String getStr_fullface_7() {
        return str_fullface_7;
    }

    public String getStr_fullface_8() {
        return str_fullface_8;
    }

    public String getStr_netface_1() {
        return str_netface_1;
    }

    public String getStr_netface_2() {
        return str_netface_2;
    }

    public String getStr_netface_3() {
        return str_netface_3;
    }

    public String getStr_netface_4() {
        return str_netface_4;
    }

    public Boolean getProgress_1() {
        return progress_1;
    }

    public Boolean getProgress_2() {
        return progress_2;
    }

    public Boolean getProgress_3() {
        return progress_3;
    }

    public Boolean getProgress_4() {
        return progress_4;
    }

    public List<Song> getData() {
        return data;
    }
}
