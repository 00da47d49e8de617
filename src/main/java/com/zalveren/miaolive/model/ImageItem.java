/*
 * Holds one image path in a public field with no accessors; the path is null by default.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;

}
