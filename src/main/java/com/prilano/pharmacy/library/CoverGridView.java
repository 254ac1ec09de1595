/*
 * Shows library covers as a ListView of multi-column rows and picks the column count from
 * density-adjusted width and orientation on every measure. Construction injects the view's
 * dependencies, reads the spacing attributes and adds header rows: an optional entitlement banner
 * and a spacer as tall as the vertical spacing. A LibraryModel change handler, attached while the
 * view is in a window, shows or hides the banner when the sign-in state changes. The settings flag
 * that can hide the banner for signed-in users decides the result.
 */
package com.prilano.pharmacy.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.model.Orientation;
import com.prilano.pharmacy.model.PropertyChange;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.utils.AssetUtils;
import com.prilano.pharmacy.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView {
    @Inject DeviceUtils _deviceUtils;
    @Inject SettingsService _settingsService;
    @Inject LibraryModel _libraryModel;
    @Inject AssetUtils _assetUtils;
    private CoverAdapter _adapter;
    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    private float _dpiMultiplier;
    private EntitlementBannerView _entitlementBanner;
    /**
     * This value is checked for null before use, and null counts as not auto-hiding.
     */
    private Boolean _bannerAutoHide;
    private boolean _bannerAvailable = false;
    private Context _context;
    private AttributeSet _attrs;

    public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;

        // The injection above must come first, because processAttributes reads the settings
        // service and the asset utilities.
        processAttributes();
        // Divides xdpi by the 160-dpi baseline so the widths in onMeasure are density-independent:
        // 320 xdpi gives 2, and a measured width of 1080 pixels becomes 540.
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        // The _changeHandler field initializer has already run before this constructor body, so
        // the handler added here is not null.
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    public CoverGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;

        processAttributes();
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    private void processAttributes() {
      _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
      _bannerAvailable = _assetUtils.evaluateBannerAvailability();
      // Both spacings default to 0.
      TypedArray styled_attributes  = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
      // The spacings must be read before addHeaders, because the spacer header takes its height
      // from _verticalSpacing.
      _horizontalSpacing = styled_attributes.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
      _verticalSpacing = styled_attributes.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);

      // The headers are added during construction, before any adapter can be set.
      addHeaders();

      styled_attributes.recycle();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only a CoverAdapter is accepted, and it receives this view's spacing before it is set.
        // Any other adapter is ignored without calling super.
        if (adapter instanceof CoverAdapter) {
            CoverAdapter cover_adapter = (CoverAdapter) adapter;
            cover_adapter.setSpacing(_horizontalSpacing, _verticalSpacing );
            super.setAdapter(adapter);
            _adapter = cover_adapter;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // DPI adjusted width measurement
        float width = getMeasuredWidth() / _dpiMultiplier;
        if (_adapter != null){
            // With a width of 540, portrait falls in the 512 to 1023 band and gives 3 columns,
            // while landscape falls in the 500 to 699 band and gives 4. setNumColumns refreshes
            // the rows only when the count changes.
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
                if (width < 300) {
                    _adapter.setNumColumns(1);
                } else if (width < 512) {
                    _adapter.setNumColumns(2);
                } else if (width < 1024) {
                    _adapter.setNumColumns(3);
                } else {
                    _adapter.setNumColumns(4);
                }
            } else {
                if (width < 400) {
                    _adapter.setNumColumns(2);
                } else if (width < 500) {
                    _adapter.setNumColumns(3);
                } else if (width < 700) {
                    _adapter.setNumColumns(4);
                } else if (width < 1024) {
                    _adapter.setNumColumns(5);
                } else {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds back the handler that detaching removes, so a view re-attached to a window follows
        // sign-in changes again.
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The model outlives the screen; its handler would keep this view and its activity.
        _libraryModel.getChangedSignal().remove(_changeHandler);
        super.onDetachedFromWindow();
    }

    private void addHeaders() {
      addEntitlementBanner();
      View spacer = new View(getContext());
      spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, _verticalSpacing));
      this.addHeaderView(spacer);
    }

    private void addEntitlementBanner() {
      if (entitlementBannerConfigured()) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When configured, the banner is inflated hidden and added as a header. It becomes visible
        // only if the sign-in rule allows it now.
        View entitlementBannerView = inflater.inflate(R.layout.entitlement_reminder, null);
        _entitlementBanner = (EntitlementBannerView)entitlementBannerView.findViewById(R.id.entitlement_banner);
        _entitlementBanner.setVisibility(View.GONE);
        this.addHeaderView(entitlementBannerView);

        if(canShowEntitlementBanner()) {
          _entitlementBanner.setVisibility(View.VISIBLE);
        }
      }
    }

    private boolean canShowEntitlementBanner() {
      // The banner shows unless the user is signed in and auto-hide is true. A signed-in user with
      // a null or false flag still sees it.
      return entitlementBannerConfigured() &&
            !(_libraryModel.isSignedIn() && _bannerAutoHide != null && _bannerAutoHide);
    }

    private boolean entitlementBannerConfigured() {
        // The banner counts as configured when the asset utilities report it available and the
        // settings service's content-viewer check returns false.
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

    private boolean isShowingEntitlementBanner() {
      return entitlementBannerConfigured() &&
        _entitlementBanner.getVisibility() != View.GONE;
    }

    /**
     * This is a single instance, so the remove in onDetachedFromWindow finds the same handler that
     * was added.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler
            = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
            for (PropertyChange<LibraryModel> aChange : changes) {
                // Only sign-in changes that disagree with the current visibility post an update.
                // When the banner is not configured, both sides are false, so the null banner is
                // never touched. run() sets the state that holds when it runs on the UI thread.
                if (aChange.getPropertyName().equals("isSignedIn") &&
                    (canShowEntitlementBanner() != isShowingEntitlementBanner())) {
                        post(new Runnable() {
                          @Override
                          public void run() {
                            if (!canShowEntitlementBanner())
                              _entitlementBanner.setVisibility(View.GONE);
                            else
                              _entitlementBanner.setVisibility(View.VISIBLE);
                          }
                        });
                }
            }
        }
    };
}
