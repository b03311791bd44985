/*
 * Binds ResultMainBean to List<ForumBannerBean.ForumAreaBannerMessagesData>, so the nested element
 * type is kept at run time.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.ForumBannerBean;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_ForumAreaBannerMessagesData
    extends ResultMainBean<List<ForumBannerBean.ForumAreaBannerMessagesData>>
{

}
