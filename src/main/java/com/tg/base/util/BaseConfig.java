package com.tg.base.util;

/**
 * Base of the app's host table (DomainConfig): the hosts and URL builders are static members of
 * the subclass.
 */
public class BaseConfig {

    protected BaseConfig() {
    }
}
