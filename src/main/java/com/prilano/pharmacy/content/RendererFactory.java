package com.prilano.pharmacy.content;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.prilano.pharmacy.foliomodel.PdfAsset;
import com.prilano.pharmacy.foliomodel.RasterAsset;
import com.prilano.pharmacy.image.BitmapFactory;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.pdf.PdfManager;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the renderers that draw an article's assets for an AssetView.
 */
@Singleton
public class RendererFactory
{
	/**
	 * Draws an asset for a view of width x height. On entry area is the part of the view that shows;
	 * on return it is the part of the view the bitmap covers.
	 */
	public interface Renderer
	{
		Bitmap render(int width, int height, Rect area) throws IOException;
	}

	private final BitmapFactory _bitmapFactory;
	private final PdfManager _pdfManager;

	@Inject
	RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager)
	{
		_bitmapFactory = bitmapFactory;
		_pdfManager = pdfManager;
	}

	/**
	 * Decodes the raster's image file to the view's whole size.
	 */
	public Renderer rendererForAsset(final Article article, final RasterAsset asset)
	{
		return new Renderer()
		{
			@Override
			public Bitmap render(int width, int height, Rect area) throws IOException
			{
				Bitmap bitmap = _bitmapFactory.decodeFile(asset.uri.getPath(), width, height);
				if (bitmap == null)
				{
					throw new IOException("Cannot decode " + asset.uri + " of " + article);
				}
				area.set(0, 0, width, height);
				return bitmap;
			}
		};
	}

	/**
	 * Renders the PDF page laid out at the view's size; a viewport render covers only the part of
	 * the page the view shows.
	 */
	public Renderer rendererForPdfAsset(Article article, final PdfAsset asset, final boolean thumbnail, final boolean viewportOnly)
	{
		return new Renderer()
		{
			@Override
			public Bitmap render(int width, int height, Rect area) throws IOException
			{
				if (!viewportOnly || !area.intersect(0, 0, width, height))
				{
					area.set(0, 0, width, height);
				}
				Bitmap bitmap = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
				_pdfManager.drawPage(asset.uri.getPath(), bitmap, width, height, area.left, area.top);
				return bitmap;
			}
		};
	}
}
