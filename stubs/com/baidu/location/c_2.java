// Stand-in for the Baidu Location SDK (not served by Maven Central; called by its obfuscated member names): no location is ever reported; only the members the program calls.
package com.baidu.location;

/** The location listener base (obfuscated name); c receives a location. */
public abstract class c_2 {
    public abstract void c(BDLocation location);
}
