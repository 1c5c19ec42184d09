/*
 * Stand-in for an external application of the Easy Java Simulations library, written for this
 * project. The models name the type in their _external... methods and configure none.
 */
package org.colos.ejs.library.external;

public interface ExternalApp {
}
