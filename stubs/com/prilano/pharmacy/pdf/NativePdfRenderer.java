// Stand-in for the native PDF renderer that MuPdfLibrary drives. It draws a plain white page of the
// asked size; it is not a PDF parser and only checks that the page file exists.
package com.prilano.pharmacy.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileNotFoundException;

final class NativePdfRenderer
{
	private NativePdfRenderer()
	{
	}

	static void drawPage(String path, Bitmap bitmap, int pageWidth, int pageHeight, int patchX, int patchY) throws FileNotFoundException
	{
		if (path == null || !new File(path).isFile())
		{
			throw new FileNotFoundException(path);
		}
		// The page, shifted so that the patch starts at the bitmap's origin; outside it stays clear.
		bitmap.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(-patchX, -patchY, pageWidth - patchX, pageHeight - patchY);
		canvas.drawColor(Color.WHITE);
	}
}
