/*
 * Declares a class with no fields or methods.
 */
package com.selrono.twengix.utils;

public class DataUtil {

}
