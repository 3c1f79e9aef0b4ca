/*
 * Declares one no-argument injection method for a component to implement.
 */
package ui;

/**
 * Injector of a screen that takes no injections.
 */
public interface CurrentPageInjector {
    void injectCurrentPage();
}
