/*
 * A concrete ResultMainBean<ClassifyBean>, whose superclass keeps the payload type readable at run
 * time.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.ClassifyBean;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_ClassifyBean
    extends ResultMainBean<ClassifyBean>
{

}
