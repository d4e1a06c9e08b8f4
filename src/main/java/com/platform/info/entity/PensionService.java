/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.platform.info.entity;

public class PensionService {
}
