/*
 * Holds a library folio's persisted fields and, in memory only, the operation currently changing
 * its state. Server data flows in through updateWith, which copies only non-null values that
 * differ from the current entitlement and subscriber fields and reports whether anything changed.
 * unpersist deletes the folio's articles, sections and other parts, looked up by folio id, before
 * deleting the folio row itself. The current operation also decides isDownloading.
 */
package com.prilano.pharmacy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilano.pharmacy.library.operation.BaseFolioDownload;
import com.prilano.pharmacy.library.operation.Operation;
import com.prilano.pharmacy.model.vo.FolioDescriptor;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * A folio (issue) of the library, persisted in the folio table.
 */
@DatabaseTable
public class Folio implements Operation.Owner
{
	/**
	 * Static, so one manager is shared by all folios; it must be injected before unpersist is
	 * called.
	 */
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "id", id = true)
	private String _id;
	@DatabaseField(columnName = "title")
	private String _title;
	@DatabaseField(columnName = "productId")
	private String _productId;
	@DatabaseField(columnName = "isFree")
	private boolean _isFree;
	@DatabaseField(columnName = "entitlementType")
	private String _entitlementType;
	@DatabaseField(columnName = "subscriberId")
	private String _subscriberId;
	@DatabaseField(columnName = "subscriberType")
	private String _subscriberType;
	/**
	 * -1 means not installed; isInstalled treats any value of 0 or more as installed, so version 0
	 * counts as installed.
	 */
	@DatabaseField(columnName = "installedVersion")
	private int _installedVersion = -1;

	/**
	 * Not a database field, so it is not restored when a folio is loaded; volatile so a read on
	 * another thread sees the latest operation set.
	 */
	private volatile Operation<?> _currentStateChangingOperation;

	Folio()
	{
	}

	public Folio(String id, String title, String productId, boolean free, int installedVersion)
	{
		_id = id;
		_title = title;
		_productId = productId;
		_isFree = free;
		_installedVersion = installedVersion;
	}

	public String getId()
	{
		return _id;
	}

	public String getTitle()
	{
		return _title;
	}

	public String getProductId()
	{
		return _productId;
	}

	public boolean isFree()
	{
		return _isFree;
	}

	public String getEntitlementType()
	{
		return _entitlementType;
	}

	public String getSubscriberId()
	{
		return _subscriberId;
	}

	public String getSubscriberType()
	{
		return _subscriberType;
	}

	public boolean isInstalled()
	{
		return _installedVersion > -1;
	}

	/**
	 * True only while the current operation is a BaseFolioDownload or a subclass of it; a null
	 * operation gives false.
	 */
	public boolean isDownloading()
	{
		return _currentStateChangingOperation instanceof BaseFolioDownload;
	}

	@Override
	public Operation<?> getCurrentStateChangingOperation()
	{
		return _currentStateChangingOperation;
	}

	@Override
	public void setCurrentStateChangingOperation(Operation<?> operation)
	{
		_currentStateChangingOperation = operation;
	}

	/**
	 * Applies the descriptor's entitlement type, subscriber id and subscriber type (null ones are
	 * skipped).
	 *
	 * @param key the key of the operation making the change
	 * @return whether any of them changed
	 */
	public synchronized boolean updateWith(Object key, FolioDescriptor descriptor)
	{
		boolean changed = false;
		// A null descriptor value keeps the field as it is. For example, a descriptor holding only
		// subscriberId "x", applied to a folio whose subscriberId is null, sets it and returns
		// true; applying the same descriptor again returns false.
		if (descriptor.entitlementType != null && !descriptor.entitlementType.equals(_entitlementType))
		{
			_entitlementType = descriptor.entitlementType;
			changed = true;
		}
		if (descriptor.subscriberId != null && !descriptor.subscriberId.equals(_subscriberId))
		{
			_subscriberId = descriptor.subscriberId;
			changed = true;
		}
		if (descriptor.subscriberType != null && !descriptor.subscriberType.equals(_subscriberType))
		{
			_subscriberType = descriptor.subscriberType;
			changed = true;
		}
		return changed;
	}

	/**
	 * Deletes the folio's row and the rows of its articles, sections and other parts.
	 */
	public void unpersist()
	{
		// Parts are deleted before the folio row. A database error from any delete is thrown as
		// IllegalStateException and stops here, leaving the folio row and any later parts in
		// place.
		for (Article article : _persistenceManager.findBy(Article.class, "folioId", _id))
		{
			article.unpersist();
		}
		for (Section section : _persistenceManager.findBy(Section.class, "folioId", _id))
		{
			section.unpersist();
		}
		for (OtherFolioPart part : _persistenceManager.findBy(OtherFolioPart.class, "folioId", _id))
		{
			part.unpersist();
		}
		_persistenceManager.delete(this);
	}
}
