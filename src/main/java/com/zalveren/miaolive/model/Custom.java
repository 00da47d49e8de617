package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class Custom implements Serializable {
    private List contact;

    public List getContact() {
        return contact;
    }

}
