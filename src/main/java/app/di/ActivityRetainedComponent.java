package app.di;

import builders.ActivityBuilder;

import caching.CachingProviders;

import hiltsupport.RetainedLifecycleImpl;

import inject.ValueProvider;

import lifecycle.RetainedLifecycle;

public final class ActivityRetainedComponent extends ServiceComponentBase {
    public final AppComponent appComponent;
	public final ActivityRetainedComponent retainedSelf;
	public ValueProvider<RetainedLifecycle> cacheProvider;

	public ActivityRetainedComponent(final AppComponent appComponent) {
		this.retainedSelf = this;
    	this.appComponent = appComponent;
    	// The lifecycle is obtained through LazyFactory on demand rather than being created in the
    	// constructor.
    	this.cacheProvider = CachingProviders.of(new LazyFactory());
	}

    @Override
    public final RetainedLifecycle a() {
	return this.cacheProvider.get();
    }

    @Override
    public final ActivityBuilder b() {
	// Each call returns a new builder that shares this retained component.
	return new ActivityComponentBuilder(this.appComponent, this.retainedSelf);
    }

	/**
	 * Unchecked cast: get() returns a RetainedLifecycleImpl whatever T is, so use this only as a
	 * ValueProvider<RetainedLifecycle>.
	 */
	public static final class LazyFactory<T> implements ValueProvider<T> {
		@Override
		public final T get() {
			return (T) new RetainedLifecycleImpl();
		}
	}
}
