/*
 * Dagger members injector for DpsWebViewGestureListener: it fills the TrackerService field and
 * then applies the injections of its superclass. It offers no provider, so instances come from the
 * listener's own constructor.
 */
package com.prilano.pharmacy.webview;

import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.folioview.gesture.OnGestureListener;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener> implements MembersInjector<DpsWebViewGestureListener>
{
	private Binding<TrackerService> _trackerService;
	private Binding<OnGestureListener.SimpleOnGestureListener> supertype;
	
	public DpsWebViewGestureListener$$InjectAdapter()
	{
		// A null provide key registers only members injection, under the members/ key.
		super(null, "members/com.prilano.pharmacy.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		_trackerService = (Binding<TrackerService>) linker.requestBinding("com.prilano.pharmacy.analytics.TrackerService", DpsWebViewGestureListener.class);
		// Requests the superclass's members binding by its members/ key so that fields the
		// superclass injects are filled too; the two extra flags are passed to the linker as they
		// stand.
		supertype = (Binding<OnGestureListener.SimpleOnGestureListener>) linker.requestBinding("members/com.prilano.pharmacy.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false, true);
	}
	
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(_trackerService);
		injectMembersBindings.add(supertype);
	}
	
	@Override
	public void injectMembers(DpsWebViewGestureListener object)
	{
		object._trackerService = _trackerService.get();
		supertype.injectMembers(object);
	}
}
