/*
 * Stand-in for com.papa.sim.statistic, the in-house statistics SDK that no registry serves: what
 * the SDK asks the app for (its downloaded games, the user's id and token).
 */
package com.papa.sim.statistic;

import android.content.Context;

public interface IStatService {

    String getGameList();

    String getUid(Context context);

    String getToken(Context context);
}
