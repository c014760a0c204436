/*
 * Receives the Intent the LiaoBei app sends back, turns its extras into an entity and hands it to
 * every handler registered with LiaoBeiEventDispatcher. LAUNCH_TYPE selects the entity: 0 gives a
 * LiaoBeiLaunchEntity built from the access code and state, and 1 gives a LiaoBeiForwardEntity
 * built from the share keys LiaoBeiEngine.share writes. Subclasses add and remove handlers through
 * the protected methods; the handlers are held in the shared dispatcher, not in this activity.
 */
package com.zenmeno.topcmm.liaobeilaunch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.zenmeno.topcmm.liaobeilaunch.LbEntity.BaseLiaoBeiEntity;
import com.zenmeno.topcmm.liaobeilaunch.LbEntity.LiaoBeiForwardEntity;
import com.zenmeno.topcmm.liaobeilaunch.LbEntity.LiaoBeiLaunchEntity;

public class LiaoBeiHandlerActivity extends Activity
{
    private BaseLiaoBeiEntity buildEntityFromIntent()
    {
        int entityType = getIntent().getIntExtra("LAUNCH_TYPE", -1);
        // Both extras default to -1 when absent, so a missing type matches no case.
        int resultCode = getIntent().getIntExtra("LAUNCH_RESULT_CODE", -1);

        BaseLiaoBeiEntity entity = null;
        switch (entityType)
        {
            case 0:
            {
                String code = getIntent().getStringExtra("LAUNCH_ACCESS_CODE");
                String lbState = getIntent().getStringExtra("LAUNCH_ACCESS_STATE");
                entity = new LiaoBeiLaunchEntity(code, lbState);
            }
            break;
            case 1:
            {
                Uri imageUri = getIntent().getParcelableExtra("INTENT_OUT_INTENT_IMAGE");
                String textContent = getIntent().getStringExtra("INTENT_OUT_INTENT_TEXT");
                String linkTitle = getIntent().getStringExtra("INTENT_OUT_INTENT_TITLE");

                String desc = getIntent().getStringExtra("INTENT_OUT_INTENT_DESC");
                String linkUrl = getIntent().getStringExtra("INTENT_OUT_INTENT_LINK_URL");

                // The thumbnail and image are read from the extras Bundle as Parcelable Bitmaps.
                Bundle bundle = getIntent().getExtras();
                Bitmap linkIcon = bundle.getParcelable("INTENT_OUT_INTENT_THUMBNAIL_URL");
                Bitmap image = bundle.getParcelable("INTENT_OUT_INTENT_IMAGE_BITMAP");

                entity = new LiaoBeiForwardEntity(textContent, imageUri, image, linkTitle, desc, linkUrl, linkIcon);
            }
            break;

        }
        // An unknown LAUNCH_TYPE leaves entity null, so no result code is set and onCreate
        // dispatches nothing.
        if (entity != null)
        {
            entity.setResultCode(resultCode);
        }
        return entity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        BaseLiaoBeiEntity entity = buildEntityFromIntent();

        if (null != entity)
        {
            // Dispatch runs synchronously inside onCreate, so every handler has received the
            // entity before onCreate returns.
            LiaoBeiEventDispatcher.getInstance().dispatch(entity);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    protected void registerEventHandler(ILiaoBeiEventHandler eventHandler)
    {
        LiaoBeiEventDispatcher.getInstance().register(eventHandler);
    }

    protected void unregisterEventHandler(ILiaoBeiEventHandler eventHandler)
    {
        LiaoBeiEventDispatcher.getInstance().unregister(eventHandler);
    }
}
