/*
 * Pairs a file name and a name with a selection flag, all of which can be changed through setters.
 */
package com.zalveren.miaolive.model;

public class UploadAgainInfo {

    private String fileName;
    private String name;
    private boolean isSel;

    /**
     * Leaves both strings null and isSel false until the setters run.
     */
    public UploadAgainInfo() {
    }

    public UploadAgainInfo(String fileName, String name, boolean isSel) {
        this.fileName = fileName;
        this.name = name;
        this.isSel = isSel;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
