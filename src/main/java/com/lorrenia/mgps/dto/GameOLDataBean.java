/*
 * Declares a generic class with type parameter T and an empty body.
 */
package com.lorrenia.mgps.dto;

public class GameOLDataBean<T> {

}
