package com.lorrenia.mgps.ptr.indicator;

/**
 * Where the header of a pull-to-refresh frame stands (offsets, the refresh line), as the
 * ultra-ptr library keeps it.
 */
public class PtrIndicator extends in.srain.cube.views.ptr.indicator.PtrIndicator {
}
