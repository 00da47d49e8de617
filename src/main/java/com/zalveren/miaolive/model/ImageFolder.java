package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class represents a set of pictures which are sorted by a same factor. e.g.
 * The dir.
 */
public class ImageFolder implements Serializable {

  public ImageItem cover;
  public String path;
  public String name;
  public ArrayList<ImageItem> images;

  /**
   * Compares path and name ignoring case. A non-ImageFolder argument falls back to identity
   * comparison.
   */
  @Override
  public boolean equals(Object o) {
      try {
          ImageFolder other = (ImageFolder) o;
          return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
      } catch (ClassCastException e) {
          e.printStackTrace();
      }
      return super.equals(o);
  }
}
