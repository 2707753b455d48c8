package net.ralrivel.aedu.mvp;

/**
 * Marker for the model side of the framework's MVP.
 */
public interface IAeduMvpModel {
}
