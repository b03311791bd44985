/*
 * Fixes ResultMainBean to InformationCommentBack, so a Class object carries the payload type.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.InformationCommentBack;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_InformationCommentBack
    extends ResultMainBean<InformationCommentBack>
{

}
