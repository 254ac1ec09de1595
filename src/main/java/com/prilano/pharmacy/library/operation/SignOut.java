/*
 * Signs the user out and then reconciles the folios held by the library model. After logout, a
 * setting chooses one of two paths. On the viewer path, running downloads are canceled and every
 * folio that is not installed is deleted. Otherwise folios are grouped by product id and some paid
 * downloads are canceled; when online, fresh entitlements are fetched and their type and
 * subscriber data are copied onto matching folios, while folios with no entitlement lose their
 * type. When offline or when the fetch fails, only "integrator" entitlement types are cleared, and
 * the model is saved only if some folio reported a change.
 */
package com.prilano.pharmacy.library.operation;

import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.entitlement.Entitlement;
import com.prilano.pharmacy.entitlement.EntitlementService;
import com.prilano.pharmacy.entitlement.exceptions.EntitlementException;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.vo.FolioDescriptor;
import com.prilano.pharmacy.persistence.PersistenceManager;
import com.prilano.pharmacy.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SignOut extends Operation<Void>
{
	@Inject AuthenticationProvider _authenticationProvider;
	@Inject LibraryModel _libraryModel;
	@Inject EntitlementService _entitlementService;
	@Inject PersistenceManager _persistenceManager;
	@Inject NetworkUtils _networkUtils;
	@Inject SettingsService _settingsService;
	
	protected SignOut()
	{
		super(true);
	}
	
	/* (non-Javadoc)
	 * @see com.prilano.pharmacy.library.operation.Operation#postConstruct()
	 */
	@Override
	public void postConstruct()
	{
		super.postConstruct();
		// This reads the injected _libraryModel, so it only works once injection has filled that
		// field.
		setOwner(_libraryModel);
	}
	
	@Override
	protected void doWork() throws Throwable
	{
		// Logout comes before either path, so any entitlements fetched below are requested after
		// the session has ended.
		_authenticationProvider.logout();
	
		if(_settingsService.isAdobeContentViewer())
		{
			doWorkForAdobeContentViewer();
		}
		else
		{
			// Records whether any updateWith call reported a change, so the model can be saved
			// once rather than once per folio.
			boolean t_persist = false;
			
			// Maps each product id to every folio that carries it, since several folios can share
			// one id; folios with a null or empty product id never enter the map and are never
			// updated.
			Multimap<String, Folio> t_pendingEntitlementUpdates = HashMultimap.create();
			for(Folio t_folio : _libraryModel.getFolios().values())
			{
				if(!Strings.isNullOrEmpty(t_folio.getProductId()))
				{
					t_pendingEntitlementUpdates.put(t_folio.getProductId(), t_folio);
					
					// Only paid folios that are downloading and already have an entitlement type
					// are considered; the instanceof check limits cancellation to downloads.
					if(!t_folio.isFree() && t_folio.isDownloading() && t_folio.getEntitlementType() != null)
					{
						Operation t_folioCreationOperation = t_folio.getCurrentStateChangingOperation();
						if(t_folioCreationOperation != null && t_folioCreationOperation instanceof BaseFolioDownload)
						{
							t_folioCreationOperation.cancel();
						}
					}
				}
			}
			
			if(_networkUtils.isOnline())
			{
				try
				{
					List<Entitlement> t_entitlements = _entitlementService.getEntitlements();
					
					if(t_entitlements != null)
					{
						for(Entitlement t_entitlement : t_entitlements)
						{
							// Multimap.get returns an empty collection, not null, for an unknown
							// product id, so the isEmpty test below is enough.
							Collection<Folio> t_folioCollection = t_pendingEntitlementUpdates.get(t_entitlement.productId);
							
							if(!t_folioCollection.isEmpty())
							{
								for(Folio t_folio : t_folioCollection)
								{
									FolioDescriptor t_descriptor = new FolioDescriptor();
									t_descriptor.id = t_folio.getId();
									t_descriptor.entitlementType = Strings.nullToEmpty(t_entitlement.type);
									t_descriptor.subscriberId = Strings.nullToEmpty(t_entitlement.subscriberId);
									t_descriptor.subscriberType = Strings.nullToEmpty(t_entitlement.subscriberType);
								
									// updateWith is placed before || so that it always runs; with
									// t_persist first, the call would be skipped once any earlier
									// folio had changed.
									t_persist = t_folio.updateWith(_key, t_descriptor) || t_persist;
								}
								
								// Removing matched ids leaves only folios without an entitlement
								// for the loop below. For example, with folios A(p1), B(p1) and
								// C(p2) and one entitlement for p1, A and B are updated and C has
								// its type cleared.
								t_pendingEntitlementUpdates.removeAll(t_entitlement.productId);
							}
							else
							{
								// This also fires when two entitlements share a product id,
								// because the first one already removed that key.
								DpsLog.e(DpsLogCategory.AUTHENTICATION, "A pending update for folio with product id %s" +
										"could not complete because the folio could not be found.", t_entitlement.productId);
							}
						}
									
						// update the remaining folios to no longer have an entitlement type
						for(Folio t_folio : t_pendingEntitlementUpdates.values())
						{
							FolioDescriptor t_descriptor = new FolioDescriptor();
							t_descriptor.id = t_folio.getId();
							t_descriptor.entitlementType = "";
						
							t_persist = t_folio.updateWith(_key, t_descriptor) || t_persist;
						}
						
						// t_persist is reset after saving so the final check does not persist the
						// model a second time.
						if(t_persist) 
						{
							_libraryModel.persist();
							t_persist = false;
						}
					}
				}
				catch (EntitlementException e)
				{
					DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "exception while trying to get entitlements.");
					
					// When the fetch fails, only folios typed "integrator" lose their type; folios
					// with any other type keep it.
					boolean t_changed = clearIntegratorEntitlements(t_pendingEntitlementUpdates.values());
					if(t_changed || t_persist)
					{
						_libraryModel.persist();
						t_persist = false;
					}
				}
			}
			else
			{
				boolean t_changed = clearIntegratorEntitlements(t_pendingEntitlementUpdates.values());
				if(t_changed)
				{
					_libraryModel.persist();
					t_persist = false;
				}
			}
			
			if(t_persist)
			{
				_libraryModel.persist();
			}
		}
	}
	
	private void doWorkForAdobeContentViewer() throws Throwable
	{
		// Deletions are collected during the loop and applied afterwards, so the model's folio map
		// is not changed while it is being iterated.
		List<Folio> t_foliosForDeletion = new ArrayList<>();
		
		// Remove all not installed magazines.
		for(Folio t_folio : _libraryModel.getFolios().values())
		{
			Operation t_folioCreationOperation = t_folio.getCurrentStateChangingOperation();
			// instanceof is false for null, so folios with no running operation are skipped
			// without a separate check.
			if(t_folioCreationOperation instanceof BaseFolioDownload) //cancel if an operation is running
			{
				t_folioCreationOperation.cancel();
			}
			
			if(!t_folio.isInstalled())
			{
				t_foliosForDeletion.add(t_folio);
			}
		}
		
		if(t_foliosForDeletion.size() > 0)
		{
			// The folios leave the model and the model is saved, and only then is each folio's own
			// stored data dropped by unpersist.
			_libraryModel.removeFolios(_key, t_foliosForDeletion);
			_libraryModel.persist(); //serialize before folios deletion
			
			for(Folio t_folio : t_foliosForDeletion)
			{
				t_folio.unpersist();
			}
		}
	}
	
	/**
	 * Returns true if at least one updateWith call reported a change. The "integrator".equals form
	 * also handles a null entitlement type, and folios of any other type are left untouched.
	 */
	private boolean clearIntegratorEntitlements(Collection<Folio> p_folioCollection)
	{
		boolean t_changed = false;
		
		for(Folio t_folio : p_folioCollection)
		{
			if("integrator".equals(t_folio.getEntitlementType()))
			{
				FolioDescriptor t_descriptor = new FolioDescriptor();
				t_descriptor.id = t_folio.getId();
				t_descriptor.entitlementType = "";
				t_changed = t_folio.updateWith(_key, t_descriptor) || t_changed;
			}
		}
		
		return t_changed;
	}
}
