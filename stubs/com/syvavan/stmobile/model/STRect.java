// Stand-in for SenseTime STMobile model: not served by Maven Central; only the members the program calls.
package com.syvavan.stmobile.model;

public class STRect {
}
