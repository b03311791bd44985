/*
 * Declares a class with no fields or methods of its own.
 */
package com.lorrenia.mgps.dto;

public class DetailResultBeanV3 {
}
