package com.lorrenia.mgps.dto;

import java.util.List;

/**
 * A list of home entries in the portal's reply envelope (e.g. POST /home/floatad).
 */
public class RecomDataAllBean extends ResultMainBean<List<RecomDatabean>> {
}
