/*
 * Stand-in for com.papa.sim.statistic, the in-house statistics SDK that no registry serves: the
 * places a visit or a download starts from.
 */
package com.papa.sim.statistic;

public enum Where {
    article, detail, detial1
}
