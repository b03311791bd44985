/*
 * A concrete ResultMainBean<PopupAdBean>, whose superclass keeps the payload type.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.PopupAdBean;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_PopupAdBean
    extends ResultMainBean<PopupAdBean>
{

}
