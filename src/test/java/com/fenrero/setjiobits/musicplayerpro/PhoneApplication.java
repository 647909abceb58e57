/*
 * Retrofit's Platform decides once, at class initialisation, whether it runs on Android by reading
 * java.vm.name. Loading the class here while that reads "Dalvik" fixes the choice, and finally
 * restores the property even if loading fails.
 */
package com.fenrero.setjiobits.musicplayerpro;

/**
 * The host's part: the app's own application class on a VM that names itself "Dalvik", as a phone's
 * does, so that Retrofit delivers its callbacks on the main thread. The old name is put back.
 */
public class PhoneApplication extends MainClassApplication_ {
    static {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, PhoneApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }
}
