/*
 * A single callback, rsp, receives each answer as an entity.
 */
package com.zenmeno.topcmm.liaobeilaunch;

import com.zenmeno.topcmm.liaobeilaunch.LbEntity.BaseLiaoBeiEntity;

public interface ILiaoBeiEventHandler
{
    void rsp(BaseLiaoBeiEntity entity);
}
