/*
 * A ResultMainBean with EverydayNewGameResponse fixed, so the payload type is recorded in the
 * superclass.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.EverydayNewGameResponse;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_EverydayNewGameResponse
    extends ResultMainBean<EverydayNewGameResponse>
{

}
