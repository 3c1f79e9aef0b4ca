/*
 * Its single method takes no argument, so there is nothing to inject.
 */
package dtt;

/**
 * Injector of a screen that takes no injections.
 */
public interface DttScreenInjector {
    void injectDttScreen();
}
