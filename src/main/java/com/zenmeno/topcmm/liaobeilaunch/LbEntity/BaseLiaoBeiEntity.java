package com.zenmeno.topcmm.liaobeilaunch.LbEntity;

/**
 * An answer from LiaoBei: its entity type (0 AUTH, 1 SHARE) and its result code (0 success).
 */
public abstract class BaseLiaoBeiEntity
{
    private int resultCode;

    public abstract int getEntityType();

    public int getResultCode()
    {
        return resultCode;
    }

    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }
}
