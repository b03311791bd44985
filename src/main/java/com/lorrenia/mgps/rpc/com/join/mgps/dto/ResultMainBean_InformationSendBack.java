/*
 * A ResultMainBean bound to InformationSendBack, whose superclass records that argument.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.InformationSendBack;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_InformationSendBack
    extends ResultMainBean<InformationSendBack>
{

}
