/*
 * Holds a list of CustomContact entries; the getter returns the stored list itself, or null.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class Custom implements Serializable {
    private List<CustomContact> contact;

    public List<CustomContact> getContact() {
        return contact;
    }

}
