/*
 * A concrete ResultMainBean over GameOLDataBean<GameOLFirstBean>, which keeps both nested
 * arguments despite erasure.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.GameOLDataBean;
import com.lorrenia.mgps.dto.GameOLFirstBean;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_GameOLDataBean_GameOLFirstBean
    extends ResultMainBean<GameOLDataBean<GameOLFirstBean>>
{

}
