/*
 * Holds process-wide state that every activity reaches by casting getApplication() to this class:
 * twenty-four ID strings in four groups (Mobfull1-8, fullface1-8, ntv1-4, face_ntv1-4), four
 * Boolean flags and the current song list. Screens read the values through the getters.
 * MenuSelectActivity8_ uses getFullface7, getFace_ntv3, getNtv3 and getMobfull8 as ad placement or
 * unit IDs, and getProgress_4 to decide whether its wait dialog appears. onCreate fills none of
 * the fields, so setters must run before any screen reads them. The values live only as long as
 * the process.
 */
package com.fenrero.setjiobits.musicplayerpro;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.List;

public class MainClassApplication_ extends MultiDexApplication {
    /**
     * Every ID string starts empty rather than null, so callers can test length() > 0 to mean
     * "configured" without a null check. Passing null to a setter breaks that test with a
     * NullPointerException in the caller.
     */
    String Mobfull1 = "",Mobfull2 ="",Mobfull3 = "",Mobfull4 = "",Mobfull5 ="",Mobfull6 = ""
            ,Mobfull7 = "",Mobfull8 = "";
    /**
     * The fullface group is read the same way as the Mobfull group; MenuSelectActivity8_ treats an
     * empty fullface7 as "no Facebook interstitial".
     */
    String fullface1 = "",fullface2 ="",fullface3 = "",fullface4 = "",fullface5 ="",
            fullface6 = "",fullface7 = "",fullface8 = "";
    
    /**
     * An empty face_ntv3 makes MenuSelectActivity8_ fall back from the Facebook native ad to the
     * Google template loaded with ntv3.
     */
    String ntv1 = "",ntv2 = "",ntv3 ="",ntv4 = "";
    String face_ntv1 ="",face_ntv2 ="",face_ntv3 ="",face_ntv4="";
    
    /**
     * These are boxed Booleans defaulting to true. A setter given null makes the getter return
     * null, and a caller that unboxes it, such as showdialog's if, then throws.
     */
    Boolean isProgress_1 = true, isProgress_2 = true, isProgress_3 = true, isProgress_4 = true;
    /**
     * Starts as an empty list, so getSongs returns null only after setSongs(null).
     */
    List<Song> songs = new ArrayList<>();
    
    public List<Song> getSongs() {
        return songs;
    }

    /**
     * This stores the caller's list reference, not a copy, so later changes by the caller show
     * through getSongs.
     */
    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }



    public String getMobfull1() {
        return Mobfull1;
    }

    public void setMobfull1(String mobfull1) {
        Mobfull1 = mobfull1;
    }

    public String getMobfull2() {
        return Mobfull2;
    }

    public void setMobfull2(String mobfull2) {
        Mobfull2 = mobfull2;
    }

    public String getMobfull3() {
        return Mobfull3;
    }

    public void setMobfull3(String mobfull3) {
        Mobfull3 = mobfull3;
    }

    public String getMobfull4() {
        return Mobfull4;
    }

    public void setMobfull4(String mobfull4) {
        Mobfull4 = mobfull4;
    }

    public String getMobfull5() {
        return Mobfull5;
    }

    public void setMobfull5(String mobfull5) {
        Mobfull5 = mobfull5;
    }

    public String getMobfull6() {
        return Mobfull6;
    }

    public void setMobfull6(String mobfull6) {
        Mobfull6 = mobfull6;
    }

    public String getMobfull7() {
        return Mobfull7;
    }

    public void setMobfull7(String mobfull7) {
        Mobfull7 = mobfull7;
    }

    public String getMobfull8() {
        return Mobfull8;
    }

    public void setMobfull8(String mobfull8) {
        Mobfull8 = mobfull8;
    }

    public String getFullface1() {
        return fullface1;
    }

    public void setFullface1(String fullface1) {
        this.fullface1 = fullface1;
    }

    public String getFullface2() {
        return fullface2;
    }

    public void setFullface2(String fullface2) {
        this.fullface2 = fullface2;
    }

    public String getFullface3() {
        return fullface3;
    }

    public void setFullface3(String fullface3) {
        this.fullface3 = fullface3;
    }

    public String getFullface4() {
        return fullface4;
    }

    public void setFullface4(String fullface4) {
        this.fullface4 = fullface4;
    }

    public String getFullface5() {
        return fullface5;
    }

    public void setFullface5(String fullface5) {
        this.fullface5 = fullface5;
    }

    public String getFullface6() {
        return fullface6;
    }

    public void setFullface6(String fullface6) {
        this.fullface6 = fullface6;
    }

    public String getFullface7() {
        return fullface7;
    }

    public void setFullface7(String fullface7) {
        this.fullface7 = fullface7;
    }

    public String getFullface8() {
        return fullface8;
    }

    public void setFullface8(String fullface8) {
        this.fullface8 = fullface8;
    }

    public String getNtv1() {
        return ntv1;
    }

    public void setNtv1(String ntv1) {
        this.ntv1 = ntv1;
    }

    public String getNtv2() {
        return ntv2;
    }

    public void setNtv2(String ntv2) {
        this.ntv2 = ntv2;
    }

    public String getNtv3() {
        return ntv3;
    }

    public void setNtv3(String ntv3) {
        this.ntv3 = ntv3;
    }

    public String getNtv4() {
        return ntv4;
    }

    public void setNtv4(String ntv4) {
        this.ntv4 = ntv4;
    }

    public String getFace_ntv1() {
        return face_ntv1;
    }

    public void setFace_ntv1(String face_ntv1) {
        this.face_ntv1 = face_ntv1;
    }

    public String getFace_ntv2() {
        return face_ntv2;
    }

    public void setFace_ntv2(String face_ntv2) {
        this.face_ntv2 = face_ntv2;
    }

    public String getFace_ntv3() {
        return face_ntv3;
    }

        public void setFace_ntv3(String face_ntv3) {
            this.face_ntv3 = face_ntv3;
        }

        public String getFace_ntv4() {
            return face_ntv4;
        }

        public void setFace_ntv4(String face_ntv4) {
            this.face_ntv4 = face_ntv4;
        }

        /**
         * The getter is named getProgress_N rather than isProgress_N. For N = 4, true lets
         * MenuSelectActivity8_.showdialog show its progress dialog.
         */
        public Boolean getProgress_1() {
            return isProgress_1;
        }

        public void setProgress_1(Boolean progress_1) {
            isProgress_1 = progress_1;
        }

        public Boolean getProgress_2() {
            return isProgress_2;
        }

        public void setProgress_2(Boolean progress_2) {
            isProgress_2 = progress_2;
        }

        public Boolean getProgress_3() {
            return isProgress_3;
        }

        public void setProgress_3(Boolean progress_3) {
            isProgress_3 = progress_3;
        }

        public Boolean getProgress_4() {
            return isProgress_4;
        }

        public void setProgress_4(Boolean progress_4) {
            isProgress_4 = progress_4;
        }

        /**
         * Only calls through to the superclass. Every field relies on its initializer, so a fresh
         * process starts with empty IDs, true flags and an empty song list.
         */
        @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Android does not call onTerminate on production devices, so nothing that must run at
     * shutdown can go here.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
