package com.prilano.pharmacy.image;

import android.graphics.Bitmap;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes image files at the size they are shown.
 */
@Singleton
public class BitmapFactory
{
	@Inject
	static ThreadUtils _threadUtils;

	@Inject
	public BitmapFactory()
	{
	}

	/**
	 * @return the image scaled to width x height, or null when the file is not a readable image.
	 */
	public Bitmap decodeFile(String path, int width, int height)
	{
		if (_threadUtils.isMainThread())
		{
			DpsLog.w(DpsLogCategory.CONTENT, "Decoding %s on the UI thread", path);
		}
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
		{
			return null;
		}
		// Skips whole halvings the target size does not need.
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height)
		{
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap decoded = android.graphics.BitmapFactory.decodeFile(path, options);
		if (decoded == null)
		{
			return null;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
		if (scaled != decoded)
		{
			decoded.recycle();
		}
		return scaled;
	}
}
