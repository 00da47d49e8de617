package com.zalveren.miaolive.util;

import com.opensource.svgaplayer.SVGAParser;

/**
 * The app's .svga file downloader, installed once on the shared parser by AppHolder.initSvga. It
 * keeps the library's download behaviour.
 */
public class SvgaConfig extends SVGAParser.FileDownloader {
}
