/*
 * Declares no fields or methods, so an instance holds nothing at all.
 */
package com.dorrivan.integrate.bean;

public class PariseParams {
}
