/*
 * The element type of DetailResultBean's tp_down_url; it declares no fields or methods.
 */
package com.lorrenia.mgps.dto;

import java.io.Serializable;

public class DownloadUrlBean implements Serializable {
}
