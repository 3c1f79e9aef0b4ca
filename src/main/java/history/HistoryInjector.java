/*
 * Its single method takes no argument, so there is nothing to inject.
 */
package history;

/**
 * Injector of a screen that takes no injections.
 */
public interface HistoryInjector {
    void injectHistory();
}
