/*
 * An empty class with no fields, methods or declared constructor.
 */
package com.platform.info.entity;

public class ElegantDemeanour {
}
