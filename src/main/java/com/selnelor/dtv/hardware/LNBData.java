/*
 * An empty class with no fields or methods.
 */
package com.selnelor.dtv.hardware;

public class LNBData {
}
