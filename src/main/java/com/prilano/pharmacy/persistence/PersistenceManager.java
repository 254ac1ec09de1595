package com.prilano.pharmacy.persistence;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads, saves and deletes the persisted models through the application's database helper. A
 * database error is thrown as an IllegalStateException.
 */
@Singleton
public class PersistenceManager
{
	private final ApplicationOpenHelper _helper;

	@Inject
	PersistenceManager(ApplicationOpenHelper helper)
	{
		_helper = helper;
	}

	public <T> List<T> loadAll(Class<T> type)
	{
		try
		{
			return dao(type).queryForAll();
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public <T> List<T> findBy(Class<T> type, String column, Object value)
	{
		try
		{
			return dao(type).queryForEq(column, value);
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Creates the object's row, or updates it when one with its id exists.
	 */
	@SuppressWarnings("unchecked")
	public <T> void save(T object)
	{
		try
		{
			dao((Class<T>) object.getClass()).createOrUpdate(object);
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> void delete(T object)
	{
		try
		{
			dao((Class<T>) object.getClass()).delete(object);
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private <T> Dao<T, ?> dao(Class<T> type) throws SQLException
	{
		return _helper.getDao(type);
	}
}
