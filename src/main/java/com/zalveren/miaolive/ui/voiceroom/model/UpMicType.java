/*
 * Three constants, UP, DOWN and WAIT, with no fields or methods.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

public enum UpMicType {
    UP, DOWN, WAIT
}
