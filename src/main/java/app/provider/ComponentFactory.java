/*
 * An object factory whose create returns a new Component on every call. The instance field is a
 * shared static slot.
 */
package app.provider;

import component.Component;

import factory.ObjectFactory;

import shape.ShapeHolder;

public class ComponentFactory implements ObjectFactory {
	public static ComponentFactory instance;

	@Override
	public final Object create() {
		return new Component();
	}

	public void onMove(ShapeHolder holder, float fromX, float fromY) {
		throw null;
	}
}
