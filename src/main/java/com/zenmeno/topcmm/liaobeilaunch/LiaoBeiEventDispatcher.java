/*
 * Keeps one shared list of ILiaoBeiEventHandler callbacks and passes each entity built from an
 * incoming LiaoBei reply to all of them. getInstance creates the instance lazily and reset
 * discards it, so the next call after a reset makes a new, empty one.
 */
package com.zenmeno.topcmm.liaobeilaunch;

import com.zenmeno.topcmm.liaobeilaunch.LbEntity.BaseLiaoBeiEntity;

import java.util.ArrayList;

public class LiaoBeiEventDispatcher
{
    private static LiaoBeiEventDispatcher instance;
    private ArrayList<ILiaoBeiEventHandler> handlers = new ArrayList<>();

    public static LiaoBeiEventDispatcher getInstance()
    {
        if (instance == null)
        {
            instance = new LiaoBeiEventDispatcher();
        }
        return instance;
    }

    public void register(ILiaoBeiEventHandler handler)
    {
        synchronized (handlers)
        {
            // Duplicates by equals are ignored, so a handler is called at most once per dispatch.
            if (!handlers.contains(handler))
            {
                handlers.add(handler);
            }
        }
    }

    public void dispatch(BaseLiaoBeiEntity entity)
    {
        ArrayList<ILiaoBeiEventHandler> current;
        synchronized (handlers)
        {
            // Calls run on a snapshot taken under the lock, so a handler may register or
            // unregister during rsp without disturbing the loop; such changes apply from the next
            // dispatch.
            current = new ArrayList<>(handlers);
        }
        for (int i = 0; i < current.size(); i++)
        {
            current.get(i).rsp(entity);
        }
    }

    public void reset()
    {
        handlers.clear();
        instance = null;
    }

    public void unregister(ILiaoBeiEventHandler handler)
    {
        synchronized (handlers)
        {
            if (handlers.contains(handler)) handlers.remove(handler);
        }
    }
}
