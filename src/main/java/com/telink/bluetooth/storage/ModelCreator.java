/*
 * Produces entity objects for the DAOs' row-reading code, in place of a plain constructor.
 */
package com.telink.bluetooth.storage;

/**
 * entity creator
 */
public interface ModelCreator<T> {

    T create();
}
