package com.zalveren.miaolive.manager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Local animation files of the cat house, one folder per face id:
 * <pre>
 * cathouse/&lt;faceId&gt;/house.webp                 the house shown while idle
 * cathouse/&lt;faceId&gt;/action_&lt;type&gt;.webp          the animation of an action type
 * cathouse/&lt;faceId&gt;/custom_&lt;actionId&gt;/*.webp    a custom action (scene, girl and boy files)
 * </pre>
 * Callers reach it both as {@code CatHouseResources.INSTANCE} and as
 * {@code CatHouseResources.Companion}; both are the same object.
 */
public class CatHouseResources {

    public static final CatHouseResources INSTANCE = new CatHouseResources();
    public static final CatHouseResources Companion = INSTANCE;

    private static final String DIR = "cathouse";

    private volatile boolean loaded;

    private CatHouseResources() {
    }

    /**
     * Prepares the resource folder. Files that are missing make the layout hide the house.
     */
    public void load() {
        getRootDir();
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public File getRootDir() {
        return StoragePath.getDir(DIR);
    }

    private File getFaceDir(int faceId) {
        return new File(getRootDir(), String.valueOf(faceId));
    }

    /**
     * The idle house of the data's face, or null without data.
     */
    public File getHouseFile(CatHouseDataEvent data) {
        if (data == null) {
            return null;
        }
        return new File(getFaceDir(data.getNFaceId()), "house.webp");
    }

    /**
     * Never null; a file that does not exist makes the caller skip the action.
     */
    public File getActionFile(CatHouseAction action, int faceId) {
        return new File(getFaceDir(faceId), "action_" + action.getNType() + ".webp");
    }

    /**
     * The files of a custom action, sorted by name; empty when none are stored.
     */
    public ArrayList<File> getCustomActionFiles(int actionId, int faceId) {
        ArrayList<File> files = new ArrayList<>();
        File dir = new File(getFaceDir(faceId), "custom_" + actionId);
        File[] list = dir.listFiles();
        if (list != null) {
            Arrays.sort(list);
            for (File file : list) {
                if (file.isFile() && file.getName().endsWith(".webp")) {
                    files.add(file);
                }
            }
        }
        return files;
    }
}
