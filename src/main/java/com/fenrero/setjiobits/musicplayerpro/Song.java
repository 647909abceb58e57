/*
 * Gson fills name and link from JSON keys of the same names; link is the URL the song is played
 * and downloaded from.
 */
package com.fenrero.setjiobits.musicplayerpro;

import java.io.Serializable;

/**
 * One song of the remote config, read by Gson. The song list passes it to MenuSelectActivity8_ in
 * an Intent, so it is Serializable.
 */
public class Song implements Serializable {
    String name;
    String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
