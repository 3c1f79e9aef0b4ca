/*
 * Component that lives above each activity component. It lazily creates a single retained
 * lifecycle object and hands out activity component builders bound to itself and to the app
 * component.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.DoubleCheck;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public final AppComponent appComponent;
	public final ActivityRetainedComponent retainedSelf;
	public Provider<ActivityRetainedLifecycle> lifecycleProvider;

	public ActivityRetainedComponent(final AppComponent appComponent) {
		this.retainedSelf = this;
    	this.appComponent = appComponent;
    	// DoubleCheck memoizes the factory, so the first get() creates the RetainedLifecycleImpl
    	// and every later call returns that same instance.
    	this.lifecycleProvider = DoubleCheck.provider(new LazyFactory());
	}

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
	// Every call returns the one memoized lifecycle of this component.
	return this.lifecycleProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
	// A new builder is made on each call; because retainedSelf is this instance, every activity
	// component made from here shares this retained component.
	return new app.di.ActivityComponentBuilder(this.appComponent, this.retainedSelf);
    }

	/**
	 * Unchecked cast: get() returns a RetainedLifecycleImpl whatever T is, so use this only as a
	 * Provider<ActivityRetainedLifecycle>.
	 */
	public static final class LazyFactory<T> implements Provider<T> {
		@Override
		public final T get() {
			return (T) new RetainedLifecycleImpl();
		}
	}
}
