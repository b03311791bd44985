package com.lorrenia.mgps.dto;

/**
 * A picture of the home page's banner and where it leads.
 */
public class BannerBean extends RecomDatabean {
}
