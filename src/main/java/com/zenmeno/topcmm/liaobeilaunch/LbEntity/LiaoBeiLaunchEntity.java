/*
 * An authorization answer that carries a token code and a state.
 */
package com.zenmeno.topcmm.liaobeilaunch.LbEntity;

public class LiaoBeiLaunchEntity extends BaseLiaoBeiEntity
{
    private String mTokenCode;//授权码
    private String mState;

    public LiaoBeiLaunchEntity(String mTokenCode, String mState)
    {
        this.mTokenCode = mTokenCode;
        this.mState = mState;
    }

    @Override
    public int getEntityType()
    {
        // 0 marks an authorization answer, as opposed to 1 for a share.
        return 0;
    }

    public String getTokenCode()
    {
        return mTokenCode;
    }
}
