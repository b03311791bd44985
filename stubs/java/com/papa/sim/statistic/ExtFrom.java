/*
 * Stand-in for com.papa.sim.statistic, the in-house statistics SDK that no registry serves: the
 * pages a click is counted from.
 */
package com.papa.sim.statistic;

public enum ExtFrom {
    home
}
