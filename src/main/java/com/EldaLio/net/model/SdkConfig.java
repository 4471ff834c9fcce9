/*
 * Model class that declares no fields or methods.
 */
package com.EldaLio.net.model;

public class SdkConfig {
}
