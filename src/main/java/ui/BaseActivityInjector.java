/*
 * Gives a component a single no-argument method to implement and call.
 */
package ui;

/**
 * Injector of BaseActivity. BaseActivity takes no injections, so its one method sets nothing.
 */
public interface BaseActivityInjector {
    void bindNothing();
}
