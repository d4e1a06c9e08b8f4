/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.platform.info.entity;

public class Version {
}
