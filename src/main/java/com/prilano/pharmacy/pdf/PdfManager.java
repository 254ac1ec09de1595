package com.prilano.pharmacy.pdf;

import android.graphics.Bitmap;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Renders PDF pages through the native library, one page at a time.
 */
@Singleton
public class PdfManager
{
	@Inject
	public PdfManager()
	{
	}

	/**
	 * Draws the part of the page file, laid out at pageWidth x pageHeight, that starts at (patchX, patchY).
	 */
	public synchronized void drawPage(String path, Bitmap bitmap, int pageWidth, int pageHeight, int patchX, int patchY) throws IOException
	{
		MuPdfLibrary.drawPage(path, bitmap, pageWidth, pageHeight, patchX, patchY);
	}
}
