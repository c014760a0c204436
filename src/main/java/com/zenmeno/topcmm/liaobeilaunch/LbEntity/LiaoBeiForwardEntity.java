/*
 * Holds the content of one share to the LiaoBei app: optional text, an image given as a Uri or a
 * Bitmap, and an optional link with a title, description, URL and thumbnail. Callers fill a
 * Builder obtained from newBuild() and call create(). LiaoBeiEngine.share reads the getters to
 * fill the launch Intent. LiaoBeiHandlerActivity calls the constructor directly with values from
 * an incoming Intent's extras. Every field may be null, and nothing changes them once the entity
 * is built.
 */
package com.zenmeno.topcmm.liaobeilaunch.LbEntity;

import android.graphics.Bitmap;
import android.net.Uri;

public class LiaoBeiForwardEntity extends BaseLiaoBeiEntity
{
    private String mTextContent;//分享的文本
    private Uri mImageUri;//分享的图片
    private Bitmap mImageBitmap;//分享的图片
    /**
     * 下面是分享链接
     */
    private String mLinkTitle;//可选
    private String mLinkDesc;//可选
    private String mLinkUrl;//可选
    private Bitmap mLinkThumbnailBitMap;//缩略图可选

    /**
     * Takes every part by position, in the same order Builder.create passes them; any argument may
     * be null.
     */
    public LiaoBeiForwardEntity(String mTextContent, Uri mImageUri, Bitmap mImageBitmap, String mLinkTitle, String mLinkDesc, String mLinkUrl, Bitmap mLinkThumbnailBitMap)
    {
        this.mTextContent = mTextContent;
        this.mImageUri = mImageUri;
        this.mImageBitmap = mImageBitmap;
        this.mLinkTitle = mLinkTitle;
        this.mLinkDesc = mLinkDesc;
        this.mLinkUrl = mLinkUrl;
        this.mLinkThumbnailBitMap = mLinkThumbnailBitMap;
    }

    public static Builder newBuild()
    {
        return new Builder();
    }

    @Override
    public int getEntityType()
    {
        // Matches the LAUNCH_TYPE code 1 that LiaoBeiEngine sends for a share and that
        // LiaoBeiHandlerActivity switches on.
        return 1;
    }

    public Bitmap getImageBitmap()
    {
        return mImageBitmap;
    }

    public Uri getImageUri()
    {
        return mImageUri;
    }

    public String getLinkDesc()
    {
        return mLinkDesc;
    }

    public String getLinkTitle()
    {
        return mLinkTitle;
    }

    public String getLinkUrl()
    {
        return mLinkUrl;
    }

    public String getTextContent()
    {
        return mTextContent;
    }

    public Bitmap getThumbnailBitmap()
    {
        return mLinkThumbnailBitMap;
    }

    /**
     * Each setter overwrites its fields and returns this for chaining; fields never set stay null
     * in the built entity, and create can be called more than once.
     */
    public static class Builder
    {
        private String bTextContent;
        private Uri bImageUri;
        private Bitmap bImageBitmap;
        private String bLinkTitle;
        private String bLinkDesc;
        private String bLinkUrl;
        private Bitmap bLinkThumbnail;

        public LiaoBeiForwardEntity create()
        {
            return new LiaoBeiForwardEntity(bTextContent, bImageUri, bImageBitmap, bLinkTitle, bLinkDesc, bLinkUrl, bLinkThumbnail);
        }


        public Builder shareImage(Bitmap imageBitmap)
        {
            this.bImageBitmap = imageBitmap;
            return this;
        }

        /**
         * Sets only the Uri field, so a Bitmap set through the other overload is kept and both are
         * sent.
         */
        public Builder shareImage(Uri imageUri)
        {
            this.bImageUri = imageUri;
            return this;
        }

        public Builder shareMixLink(String title, String desc, String linkUrl, Bitmap linkThumbnail)
        {
            this.bLinkTitle = title;
            this.bLinkDesc = desc;
            this.bLinkUrl = linkUrl;
            this.bLinkThumbnail = linkThumbnail;
            return this;
        }

        public Builder shareText(String textContent)
        {
            this.bTextContent = textContent;
            return this;
        }
    }
}
