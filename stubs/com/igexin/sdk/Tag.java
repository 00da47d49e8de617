// Stand-in for the Getui push SDK (not served by Maven Central): no push service; only the members the program calls.
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
