package com.lorrenia.mgps.dto;

/**
 * The home page's "will play" entry: a game picked for today and where it leads.
 */
public class FastEntry extends RecomDatabean {
}
