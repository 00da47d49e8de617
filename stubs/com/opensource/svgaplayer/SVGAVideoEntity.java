// Stand-in for SVGAPlayer-Android (not served by Maven Central): no SVGA rendering; only the members the program calls.
package com.opensource.svgaplayer;

/** A parsed animation. The stand-in parser yields empty ones. */
public class SVGAVideoEntity {
}
