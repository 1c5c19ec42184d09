/*
 * Stand-in for the video helper of the Easy Java Simulations library, written for this project:
 * the simulations construct it and call nothing on it.
 */
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
