/*
 * Binds ResultMainBean to GameSignleCompanyListbean as a concrete class that keeps the argument.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.GameSignleCompanyListbean;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_GameSignleCompanyListbean
    extends ResultMainBean<GameSignleCompanyListbean>
{

}
