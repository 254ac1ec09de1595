/*
 * Builds operations by fetching them from the object graph and then calling postConstruct(). That
 * call comes after injection because overrides such as SignIn's read injected fields.
 */
package com.prilano.pharmacy.library.operation;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes operations from the application graph.
 */
@Singleton
public class OperationFactory
{
	private final ObjectGraph _graph;

	@Inject
	public OperationFactory(ObjectGraph graph)
	{
		_graph = graph;
	}

	public <O extends Operation<?>> O create(Class<O> type)
	{
		O operation = _graph.get(type);
		operation.postConstruct();
		return operation;
	}
}
