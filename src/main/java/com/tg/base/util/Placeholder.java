package com.tg.base.util;

/**
 * 占位类
 */
public class Placeholder {
}
