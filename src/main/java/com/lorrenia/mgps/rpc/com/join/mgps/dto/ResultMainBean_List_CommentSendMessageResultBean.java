/*
 * Fixes ResultMainBean to List<CommentSendMessageResultBean>, so the element type can be read from
 * this class.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.CommentSendMessageResultBean;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_CommentSendMessageResultBean
    extends ResultMainBean<List<CommentSendMessageResultBean>>
{

}
