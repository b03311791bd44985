/*
 * A concrete ForumResponse<ForumData.ForumProfilePostsData>, whose payload type survives erasure
 * through the superclass.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumResponse;

public class ForumResponse_ForumProfilePostsData
    extends ForumResponse<ForumData.ForumProfilePostsData>
{

}
