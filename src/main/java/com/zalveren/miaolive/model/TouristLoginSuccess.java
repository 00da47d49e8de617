/*
 * An empty Serializable type with no fields, so only its type carries meaning.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TouristLoginSuccess implements Serializable {

}
