package com.prilano.pharmacy.pdf;

import android.graphics.Bitmap;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import java.io.IOException;

import javax.inject.Inject;

/**
 * The native PDF library's entry points.
 */
public class MuPdfLibrary
{
	@Inject
	static ThreadUtils _threadUtils;

	/**
	 * Draws the part of a page of pageWidth x pageHeight that starts at (patchX, patchY) into the bitmap.
	 */
	static void drawPage(String path, Bitmap bitmap, int pageWidth, int pageHeight, int patchX, int patchY) throws IOException
	{
		if (_threadUtils.isMainThread())
		{
			DpsLog.w(DpsLogCategory.PDF, "Drawing %s on the UI thread", path);
		}
		NativePdfRenderer.drawPage(path, bitmap, pageWidth, pageHeight, patchX, patchY);
	}
}
