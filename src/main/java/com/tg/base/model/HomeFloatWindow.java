/*
 * Serializable type with no fields or methods of its own.
 */
package com.tg.base.model;

import java.io.Serializable;

public class HomeFloatWindow implements Serializable {

}
