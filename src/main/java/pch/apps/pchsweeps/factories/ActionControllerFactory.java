/*
 * Empty interface with no methods; getController is declared only on the implementation.
 */
package pch.apps.pchsweeps.factories;

public interface ActionControllerFactory {
}
