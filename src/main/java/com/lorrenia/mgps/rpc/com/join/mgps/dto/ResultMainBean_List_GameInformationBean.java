/*
 * A ResultMainBean fixed to List<GameInformationBean>, as a class whose superclass names the
 * element type.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.GameInformationBean;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_GameInformationBean
    extends ResultMainBean<List<GameInformationBean>>
{

}
