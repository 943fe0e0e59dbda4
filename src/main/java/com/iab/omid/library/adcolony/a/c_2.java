/*
 * Empty marker type for the volume listener; d casts it to the b package controller before use.
 */
package com.iab.omid.library.adcolony.a;

public interface c_2 {
}
