package net.ralrivel.aedu.mvp;

/**
 * Marker for the view side of the framework's MVP; activities and fragments implement it.
 */
public interface IAeduMvpView {
}
