/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.zalveren.miaolive.model.im;

import java.io.Serializable;

public class IMUserStatus implements Serializable {

}
