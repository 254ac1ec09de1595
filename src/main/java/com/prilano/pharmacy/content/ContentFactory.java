/*
 * Builds the displayable content for one tile of an article, choosing the kind of view from the
 * class of the tile's content asset. contentForTile is the only public entry point and hands off
 * to a raster, PDF or HTML builder. The raster and PDF builders stack AssetView layers inside a
 * CrossfadeView, and each layer gets its renderer from the injected RendererFactory. Every
 * collaborator arrives through field injection after the empty constructor runs, so the builders
 * rely on injection having finished before they are called.
 */
package com.prilano.pharmacy.content;

import android.content.Context;

import com.prilano.pharmacy.content.LoadPriority.ContentType;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.foliomodel.HtmlAsset;
import com.prilano.pharmacy.foliomodel.PdfAsset;
import com.prilano.pharmacy.foliomodel.RasterAsset;
import com.prilano.pharmacy.foliomodel.Tile;
import com.prilano.pharmacy.folioview.controller.FolioViewUtils;
import com.prilano.pharmacy.folioview.model.FolioViewModel;
import com.prilano.pharmacy.image.BitmapFactory;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.pdf.PdfManager;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.ActivityLifecycleService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory {

    @Inject
    RendererFactory     _rendererFactory;
    @Inject
    FolioViewUtils      _folioViewUtils;
    @Inject
    BitmapFactory       _bitmapFactory;
    @Inject
    PdfManager          _pdfManager;
    @Inject
    FolioViewModel      _folioViewModel;
    @Inject
    SignalFactory       _signalFactory;
    @Inject
    ActivityLifecycleService _activityLifecycleService;

    @Inject
    public ContentFactory() {
    }

    /**
     * Returns null when the tile is null or when its content is none of the three handled asset
     * classes, so callers must be ready for a null result.
     */
    public IContent contentForTile(Article article, Tile tile, Context context) {
        IContent content = null;

        if (tile != null) {
            // A browse thumbnail of any other asset class is dropped here, so each builder
            // receives either a raster thumbnail or null.
            RasterAsset thumbnail = tile.browseThumbnail instanceof RasterAsset ? (RasterAsset)tile.browseThumbnail : null;
            if (tile.content instanceof RasterAsset) {
                content = contentForRasterAsset(article, (RasterAsset)tile.content, thumbnail, context);
            } else if (tile.content instanceof PdfAsset) {
                content = contentForPdfAsset(article, (PdfAsset)tile.content, thumbnail, context);
            } else if (tile.content instanceof HtmlAsset) {
                content = contentForHtmlAsset(article, (HtmlAsset)tile.content, thumbnail, context);
            }
        }

        return content;
    }

    /**
     * Two layers sit in the crossfade: the optional thumbnail as the tile background and the full
     * raster as the foreground. The third layer is passed as null.
     */
    private CrossfadeView contentForRasterAsset(Article article, RasterAsset rasterAsset, RasterAsset thumbnailAsset, Context context) {
        // A missing thumbnail is passed as a null layer rather than skipped, so the CrossfadeView
        // always receives its layers in the same positions.
        AssetView thumbnail = thumbnailAsset == null ? null : new AssetView(context, thumbnailAsset,
                _rendererFactory.rendererForAsset(article, thumbnailAsset), ContentType.TILE_BACKGROUND, _signalFactory);
        AssetView high = new AssetView(context, rasterAsset, _rendererFactory.rendererForAsset(article, rasterAsset),
                ContentType.TILE_FOREGROUND, _signalFactory);
        return new CrossfadeView(context, ContentType.TILE_BACKGROUND, thumbnail, high, null, _signalFactory, -1);
    }

    private CrossfadeView contentForPdfAsset(Article article, PdfAsset pdfAsset, RasterAsset thumbnailAsset, Context context) {
        DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", pdfAsset.uri.toString(), thumbnailAsset == null ? null : thumbnailAsset.uri.toString());
        // This is the same optional background layer as in the raster case. The two PDF layers
        // below share one asset and differ only in their renderer flags and content type.
        AssetView placeholder = thumbnailAsset == null ? null : new AssetView(context, thumbnailAsset, _rendererFactory.rendererForAsset(article, thumbnailAsset),
                ContentType.TILE_BACKGROUND, _signalFactory);
        // Draw a low resolution version of the whole page
        AssetView pdfLoRes = new AssetView(context, pdfAsset, _rendererFactory.rendererForPdfAsset(article, pdfAsset, false, false),
                ContentType.TILE_FOREGROUND, _signalFactory);
        // Draw the portion of the page that fills the screen at full scale
        AssetView pdfHiRes = new AssetView(context, pdfAsset, _rendererFactory.rendererForPdfAsset(article, pdfAsset, false, true),
                ContentType.TILE_VIEWPORT, _signalFactory);
        // The order is placeholder, then low resolution page, then high resolution viewport, which
        // fills all three layer slots, unlike the raster case.
        return new CrossfadeView(context, ContentType.TILE_BACKGROUND, placeholder, pdfLoRes, pdfHiRes, _signalFactory, -1);
    }

    /**
     * The thumbnail argument is accepted but not used. HTML tiles get a single HtmlAssetView with
     * no crossfade layers.
     */
    private IContent contentForHtmlAsset(Article article, HtmlAsset htmlAsset, RasterAsset thumbnailAsset, Context context) {
        DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");
        return new HtmlAssetView(context, htmlAsset, ContentType.TILE_FOREGROUND, article.getAndResetNamedAnchor(),
                article.isTrustedContent(), _signalFactory, _activityLifecycleService);
    }
}
