/*
 * Declares an interface with no methods, usable only as a marker type.
 */
package com.lorrenia.mgps.dto;

public interface CommonRequestBeanInterface {
}
