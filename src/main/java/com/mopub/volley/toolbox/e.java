/*
 * Delivers all batched image results to their waiting containers, then empties the batch map and
 * clears the loader's mRunnable.
 */
package com.mopub.volley.toolbox;

final class e
    implements Runnable
{

    final ImageLoader a;

    e(ImageLoader imageloader)
    {
        a = imageloader;
    }

    @Override
    public final void run()
    {
        for(ImageLoader.BatchedImageRequest request : a.mBatchedResponses.values())
        {
            for(ImageLoader.ImageContainer imagecontainer : request.mContainers)
            {
                // Containers without a listener are skipped; on success each gets the bitmap and
                // onResponse with false, otherwise onErrorResponse with the batch's error.
                if(imagecontainer.mListener != null)
                {
                    if(request.getError() == null)
                    {
                        imagecontainer.mBitmap = request.mResponseBitmap;
                        imagecontainer.mListener.onResponse(imagecontainer, false);
                        continue;
                    }
                    imagecontainer.mListener.onErrorResponse(request.getError());
                }
            }
        }
        a.mBatchedResponses.clear();
        a.mRunnable = null;
    }
}
