/*
 * Base proxy with an empty init hook that subclasses may override.
 */
package com.mivatia.proxy;

public class CommonProxy {
    public void init() {}
}
